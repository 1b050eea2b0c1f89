package unnamed;

/**
 * Marks the static provide factories of the hand-kept graph (the form Dagger gives them). It
 * declares no members; AppComponent calls the factories' static methods.
 */
public interface IdSource {
}
