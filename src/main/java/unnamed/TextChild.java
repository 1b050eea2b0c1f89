package unnamed;

/**
 * A node inside a text element.
 */
public interface TextChild {
    TextRootElement getTextRoot();
}
