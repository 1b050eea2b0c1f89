package unnamed;

/**
 * A gradient paint drawn through the style's fillShader.
 */
public class GradientFill extends Gradient {
    @Override
    public String toString() {
        return "gradient";
    }
}
