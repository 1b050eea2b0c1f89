package unnamed;

/**
 * An undo entry: the node it changed, with value grouping the entries of one gesture.
 */
public class BaseNode extends IntValue {
    public Node2 node;

    public BaseNode(Node2 node, int value) {
        super(value);
        this.node = node;
    }
}
