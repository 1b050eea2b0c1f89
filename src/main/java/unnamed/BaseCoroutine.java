/*
 * Base for a coroutine that is both a job and its own continuation. The constructor can link it to
 * the parent job found in the given context, then stores the parent context combined with itself;
 * both context getters return that value. A result arrives through resumeWith, which moves the job
 * toward completion once and passes a final state to onResultReady. onCompletionInternal splits a
 * final state into onCompleted with a value or onCompletedExceptionally with a cause; both are
 * empty hooks for subclasses.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseCoroutine<T> extends JobCore implements JobHandle, CoroutineContinuation<T>, CoroutineScopeHolder {

    @NotNull
    public final CoroutineContext context;

    public BaseCoroutine(@NotNull CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(active);
        if (initParentJob) {
            // The parent link uses the parent context's JobHandle entry and is made before context
            // is assigned.
            initParentJob(parentContext.get(JobHandle.KEY));
        }
        this.context = parentContext.plus(this);
    }

    @Override
    @NotNull
    public String cancellationMessage() {
        return RuntimeChecks.concat(DebugNames.simpleClassName(this), " was cancelled");
    }

    public void onResultReady(@Nullable Object result) {
        afterCompletion(result);
    }

    public final <R> void startCoroutine(@NotNull CoroutineStart start, R receiver, @NotNull BinaryFunction<? super R, ? super CoroutineContinuation<? super T>, ? extends Object> block) {
        start.invoke(block, receiver, this);
    }

    @Override
    public final void handleCompletionException(@NotNull Throwable cause) {
        ExceptionHandling.handle(context, cause);
    }

    @Override
    @NotNull
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    @NotNull
    public String nameString() {
        String name = ContextNames.coroutineName(this.context);
        if (name == null) {
            return super.nameString();
        }
        // Example: a context named load gives "load": followed by the base name string.
        return "\"" + name + "\":" + super.nameString();
    }

    @Override
    public final void onCompletionInternal(@Nullable Object state) {
        // An ExceptionalCompletion state carries the cause and its handled flag; any other state
        // is cast to T without a check.
        if (state instanceof ExceptionalCompletion) {
            ExceptionalCompletion completedState = (ExceptionalCompletion) state;
            onCompletedExceptionally(completedState.cause, completedState.isHandled());
        } else {
            onCompleted((T) state);
        }
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    public void onCompletedExceptionally(@NotNull Throwable throwable, boolean rethrew) { }

    public void onCompleted(T t) { }

    @Override
    public final void resumeWith(@NotNull Object result) {
        Object state = makeCompletingOnce(CompletionStates.toStateDefault(result, null, 1, null));
        // When makeCompletingOnce returns WAITING_MARKER, nothing is delivered from this call.
        boolean waitingForChildren = state == ResultValueHelper.WAITING_MARKER;
        if (waitingForChildren) {
            return;
        }
        onResultReady(state);
    }
}
