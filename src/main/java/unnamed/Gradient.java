package unnamed;

/**
 * A gradient paint.
 */
public abstract class Gradient extends FillSource {
}
