package unnamed;

import android.graphics.Matrix;

/**
 * A node that takes a transform attribute.
 */
public interface HasTransform extends TextRootElement {
    void setTransform(Matrix matrix);
}
