package unnamed;

import android.graphics.Matrix;

/**
 * A basic shape with its own transform.
 */
public abstract class Shape2 extends Node2 implements HasTransform, Renderable {
    public Matrix transform;

    @Override
    public void setTransform(Matrix matrix) {
        this.transform = matrix;
    }
}
