package unnamed;

/**
 * A text child laid out along a path.
 */
public interface TextChildNode {
    TextRootElement getPathInfo();

    String getNodeName();
}
