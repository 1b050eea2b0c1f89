package unnamed;

import dagger.internal.Preconditions;

/**
 * The null checks the static providers pass their values through: a provider that hands out null
 * fails at once with Dagger's message.
 */
public final class IdFormatter {
    private IdFormatter() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T requireProvided(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T format(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }
}
