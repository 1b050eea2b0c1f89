package unnamed;

/**
 * A length with its unit ("px", "pt", "percent", ...).
 */
public class FontSize implements Cloneable {
    public float value;
    public String unit;

    public FontSize(float value) {
        this(value, "px");
    }

    public FontSize(float value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    /**
     * The length in user units; a percentage is taken of the given reference length.
     */
    public float toUserUnits(float reference) {
        switch (unit) {
            case "percent": return value * reference / 100f;
            case "pt": return value * 1.25f;
            case "pc": return value * 15f;
            case "in": return value * 90f;
            case "cm": return value * 35.43307f;
            case "mm": return value * 3.543307f;
            case "em": return value * 16f;
            case "ex": return value * 8f;
            default: return value;
        }
    }

    @Override
    public Object clone() {
        return new FontSize(value, unit);
    }

    @Override
    public String toString() {
        return value + unit;
    }
}
