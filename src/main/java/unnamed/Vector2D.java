/*
 * Holds two public, mutable floats, dx and dy, set by the constructor, as a BasePathEntry
 * subclass.
 */
package unnamed;

public class Vector2D extends BasePathEntry {
    public float dx;
    public float dy;

    public Vector2D(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
