package unnamed;

/**
 * Optional extra data attached to a node.
 */
public interface ExtraData {
}
