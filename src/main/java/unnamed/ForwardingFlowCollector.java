/*
 * Adapts a two-argument suspend function into a FlowCollector. emit hands each value and the
 * continuation to that function and reports either suspension or Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Simple terminal flow collector which forwards each emitted value to the function.
 */
public final class ForwardingFlowCollector<T> implements FlowCollector<T> {
    @NotNull
    public final Function2<T, Continuation<? super Unit>, Object> action;

    public ForwardingFlowCollector(@NotNull Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> action) {
        super();
        // Unchecked cast that narrows the wildcard types so invoke accepts T and the continuation.
        this.action = (Function2<T, Continuation<? super Unit>, Object>)action;
    }

    @Override
    @Nullable
    public Object emit(T value, @NotNull Continuation<? super Unit> continuation) {
        Object result = this.action.invoke(value, continuation);
        // The suspension marker is passed through so the caller suspends; any other return value
        // is replaced by Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
