/*
 * A final Flow implementation that adds no members, fields or behaviour.
 */
package unnamed;

public final class EmptyMarker implements Flow {
}
