package unnamed;

/**
 * A node of the artwork tree. dirty marks a node whose current fill has changed since it was
 * last drawn.
 */
public class Node2 extends StyledNode {
    public boolean dirty;

    public Style getStyle() {
        return strokeStyle;
    }
}
