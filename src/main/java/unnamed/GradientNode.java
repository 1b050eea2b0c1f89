/*
 * Radial gradient node labelled radialGradient. Centre and radius default to 50 percent, while fx
 * and fy start null.
 */
package unnamed;

/**
 * A radial gradient.
 */
public class GradientNode extends GradientElement {
    public FontSize cx = new FontSize(50f, "percent");
    public FontSize cy = new FontSize(50f, "percent");
    public FontSize radius = new FontSize(50f, "percent");
    public FontSize fx;
    public FontSize fy;

    @Override
    public String getLabel() {
        return "radialGradient";
    }
}
