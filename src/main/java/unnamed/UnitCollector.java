/*
 * The single shared INSTANCE serves where a flow must be collected but its values are not needed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Drops every value and returns Unit at once, without suspending.
 */
public final class UnitCollector implements FlowCollector<Object> {
    @NotNull
    public static final UnitCollector INSTANCE = new UnitCollector();

    @Override
    @Nullable
    public Object emit(@Nullable Object value, @NotNull Continuation<? super Unit> continuation) {
        // emit ignores the continuation and returns Unit.INSTANCE directly, so the emit completes
        // at once.
        return Unit.INSTANCE;
    }
}
