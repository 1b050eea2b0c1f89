/*
 * Holds one matrix-concatenation operation; the constructor stores the Matrix reference it is
 * given.
 */
package unnamed;

import android.graphics.Matrix;

/**
 * Concatenates a matrix.
 */
public class ConcatOp extends BasePathEntry {
    public Matrix matrix;

    public ConcatOp(Matrix matrix) {
        this.matrix = matrix;
    }
}
