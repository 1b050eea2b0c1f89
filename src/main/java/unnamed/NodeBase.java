package unnamed;

/**
 * A node of the parsed artwork that reports its SVG tag name.
 */
public interface NodeBase {
    String getTagName();
}
