package unnamed;

import android.graphics.Matrix;

/**
 * A gradient: its stops are its children.
 */
public abstract class GradientElement extends ArtworkBase {
    public Boolean gradientUnitsAreUser;
    public Matrix gradientTransform;
    public String spreadMethod;
    public String href;
}
