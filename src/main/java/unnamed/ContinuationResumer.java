/*
 * Acts as a cancellation handler tied to a parent job. When invoked, it reads the parent's final
 * state and resumes a stored continuation with it: a failure if the parent completed
 * exceptionally, otherwise the unboxed value. The cause handed to the handler does not shape the
 * result; only the parent's state does.
 */
package unnamed;

import kotlin.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationResumer<T> extends CancelHandler {
  @NotNull
  public final CancellableContinuationImpl<T> continuation;

  public ContinuationResumer(@NotNull CancellableContinuationImpl<? super T> continuation) {
    // Unchecked cast from the `? super T` continuation so that resumeWith can take the unboxed
    // state typed as T.
    this.continuation = (CancellableContinuationImpl<T>) continuation;
  }

  @Override
  public Object invoke(Object cause) {
    // The cause is cast to Throwable, and a null cause passes through the cast unchanged.
    onCancellation((Throwable) cause);
    return UnitValue.INSTANCE;
  }

  // Resumes the waiting continuation with the parent's final state
  @Override
  public void onCancellation(@Nullable Throwable cause) {
    // Expects the parent to have already finished. With debug checks enabled, a still-incomplete
    // state fails with AssertionError.
    Object state = getParent().getState();
    if (CoroutineDebugKt.isEnabled() && state instanceof IncompleteState) {
      throw new AssertionError();
    }

    if (state instanceof CompletedExceptionally) {
      Throwable failure = ((CompletedExceptionally) state).cause;
      continuation.resumeWith(Result.constructor_impl(ResultFailures.createFailure(failure)));
    } else {
      continuation.resumeWith(Result.constructor_impl(JobStates.unboxState(state)));
    }
  }
}
