package unnamed;

/**
 * Marks nodes that establish a viewport (defs, view, marker).
 */
public interface Marker {
}
