/*
 * Holds one clip-to-rectangle operation: the four edges as public floats, set in the order the
 * constructor takes them.
 */
package unnamed;

/**
 * Clips to a rectangle.
 */
public class ClipRectOp extends BasePathEntry {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public ClipRectOp(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
