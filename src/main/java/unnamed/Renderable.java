package unnamed;

/**
 * A node that draws something itself.
 */
public interface Renderable {
}
