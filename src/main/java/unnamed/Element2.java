package unnamed;

/**
 * The context a CSS selector is matched in.
 */
public interface Element2 {
}
