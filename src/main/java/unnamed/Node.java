package unnamed;

/**
 * A styled node as the SVG updater reads it: its id, its style as parsed and its current style.
 */
public interface Node {
    String getId();

    Style fillStyle();

    Style strokeStyle();
}
