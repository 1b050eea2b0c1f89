package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Simple terminal flow collector which forwards each emitted value to the function.
 */
public final class ForwardingFlowCollector<T> implements FlowCollector<T> {
    @NotNull
    public final SuspendingConsumer<T> action;

    public ForwardingFlowCollector(@NotNull SuspendingConsumer<? super T> action) {
        super();
        // This is an unchecked cast, which holds because a consumer of a supertype of T accepts
        // every T.
        this.action = (SuspendingConsumer<T>)action;
    }

    @Override
    @Nullable
    public Object emit(T value, @NotNull Continuation<? super Unit> continuation) {
        Object result = this.action.accept(value, continuation);
        // The suspended marker is passed back unchanged so the caller suspends. Any other result
        // becomes Unit.
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
