package unnamed;

/**
 * A solid colour paint; toString gives the CSS form "#RRGGBB".
 */
public class ColorStop extends FillSource {
    public static final ColorStop DEFAULT = new ColorStop(0xFF000000);

    public int color;

    public ColorStop(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int colorValue() {
        return color;
    }

    @Override
    public String toString() {
        return "#" + ResourceUtils.toHex(color);
    }
}
