package unnamed;

/**
 * The context a selector is matched in.
 */
public class MatchContext implements Element2 {
}
