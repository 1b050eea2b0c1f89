package unnamed;

import android.graphics.Matrix;

/**
 * A container whose children are drawn (svg, g, a, switch, symbol through use).
 */
public class NodeGroup extends ArtworkBase implements HasTransform {
    public Matrix transform;

    @Override
    public void setTransform(Matrix matrix) {
        this.transform = matrix;
    }
}
