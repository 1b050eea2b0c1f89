/*
 * Produces an id string by formatting the current Clock.now() value with IdFormatter.
 */
package unnamed;

public final class IdGenerator implements IdSource {
    public static String generateId()
    {
        return IdFormatter.format(Clock.now());
    }
}
