package unnamed;

/**
 * Hex colour strings of the palettes ("FF8800" or "#FF8800") as colour ints.
 */
public class ColorUtils {
    public static int parseColor(String hex) {
        return ResourceUtils.parseColor(hex);
    }

    public static int[] parseColors(String[] hexColors) {
        int[] colors = new int[hexColors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = parseColor(hexColors[i]);
        }
        return colors;
    }
}
