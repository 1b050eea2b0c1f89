package unnamed;

/**
 * The element that text positioned along a path or in a span belongs to.
 */
public interface TextRootElement {
}
