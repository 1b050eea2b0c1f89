/*
 * Declares no members of its own; its instances are Tn0 values with no added state.
 */
package unnamed;

public final class PlaceholderMarker implements Tn0 {
}
