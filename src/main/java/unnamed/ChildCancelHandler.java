package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChildCancelHandler extends JobImplementation {
    public ChildCancelHandler(@Nullable CoroutineJob parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        // Returns false for every cause a child reports.
        return false;
    }
}
