package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Drops every value and returns VoidResult at once, without suspending.
 */
public final class UnitCollector implements DataCollector<Object> {
    @NotNull
    public static final UnitCollector INSTANCE = new UnitCollector();

    @Override
    @Nullable
    public Object emit(@Nullable Object value, @NotNull CoroutineContinuation<? super VoidResult> continuation) {
        return VoidResult.INSTANCE;
    }
}
