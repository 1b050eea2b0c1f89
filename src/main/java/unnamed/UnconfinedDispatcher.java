package unnamed;

import kotlinx.coroutines.YieldContext;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Dispatcher that never schedules work: resumed coroutines keep running on whatever thread resumes
 * them. One shared INSTANCE is used.
 */
public final class UnconfinedDispatcher extends CoroutineDispatcher {
    @NotNull
    public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

    @Override
    public boolean isDispatchNeeded(@NotNull CoroutineContext context) {
        // Returning false makes every resumption run in place, so dispatch is reached only by
        // direct callers.
        return false;
    }

    // Only a yield call may dispatch here: the block is not run, the context element is just flagged.
    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        YieldContext eventLoop = context.get(YieldContext.Key);
        if (eventLoop != null) {
            eventLoop.dispatcherWasUnconfined = true;
        } else {
            // With no YieldContext in the context there is nothing to flag, so the call is rejected.
            throw new UnsupportedOperationException("Dispatchers.Unconfined.dispatch function can only be used by the yield function. If you wrap Unconfined dispatcher in your code, make sure you properly delegate isDispatchNeeded and dispatch calls.");
        }
    }

    @Override
    @NotNull
    public String toString() {
        return "Dispatchers.Unconfined";
    }
}
