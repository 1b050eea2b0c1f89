/*
 * Implements DataFlow with no members of its own.
 */
package unnamed;

public final class EmptyCollector implements DataFlow {
}
