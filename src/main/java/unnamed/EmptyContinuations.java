/*
 * A shared zero-length Continuation array, so callers need not allocate their own empty ones.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public final class EmptyContinuations {

    @NotNull
    public static final Continuation<Unit>[] EMPTY = new Continuation[0];
}
