/*
 * A path entry holding one matrix, which the constructor stores unchanged.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * Replaces the matrix.
 */
public class SetMatrixOp extends BasePathEntry {
    public Matrix matrix;

    public SetMatrixOp(Matrix matrix) {
        this.matrix = matrix;
    }
}
