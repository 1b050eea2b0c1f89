package unnamed;

/**
 * Restores the last saved canvas state.
 */
public class RestoreOp extends BasePathEntry {
}
