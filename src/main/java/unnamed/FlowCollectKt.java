package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlowCollectKt {
    @Nullable
    public static final Object collectFlow(@NotNull Flow<?> flow, @NotNull Continuation<? super Unit> continuation) {
        Object collect = flow.collect(UnitCollector.INSTANCE, continuation);
        // The suspension marker is passed through so the caller suspends; any other result becomes
        // Unit.
        return collect == CoroutineIntrinsics.COROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

    @Nullable
    public static final <T> Object emitAllTo(@NotNull FlowCollector<? super T> flowCollector, @NotNull Flow<? extends T> flow, @NotNull Continuation<? super Unit> continuation) {
        // The collector is checked before it is handed to the flow.
        FlowOperators.assertCollector(flowCollector);
        Object collect = flow.collect(flowCollector, continuation);
        return collect == CoroutineIntrinsics.COROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }

    @Nullable
    public static final <T> Object collectTransformed(@NotNull Flow<? extends T> flow, @NotNull TwoArgFunction<? super T, ? super Continuation<? super Unit>, ? extends Object> action, @NotNull Continuation<? super Unit> continuation) {
        // The transformed flow is buffered with capacity 0, and the other buffer arguments keep
        // their defaults.
        Object collect = FlowOperators.collect(FlowOperators.buffer$default(FlowOperators.transform(flow, action), 0, null, 2, null), continuation);
        return collect == CoroutineIntrinsics.COROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
