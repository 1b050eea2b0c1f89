/*
 * Declares a final Flow of Long values with no members of its own.
 */
package unnamed;

public final class LongSerializer implements Flow<Long> {
}
