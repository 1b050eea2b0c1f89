package unnamed;

/**
 * One recorded canvas command.
 */
public abstract class BasePathEntry {
}
