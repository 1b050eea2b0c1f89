package unnamed;

/**
 * A node whose character data is kept as text children.
 */
public interface TextContainer {
}
