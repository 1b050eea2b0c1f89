package unnamed;

/**
 * A pattern paint.
 */
public class PatternFill extends FillSource {
}
