package unnamed;

/**
 * The look of the neighbouring palette that a navigation button shows: its type ("color" or
 * "radial_gradient") and its colours.
 */
public class NavigationColor {
    public String type;
    public String[] colors;

    public NavigationColor(String type, String[] colors) {
        this.type = type;
        this.colors = colors;
    }
}
