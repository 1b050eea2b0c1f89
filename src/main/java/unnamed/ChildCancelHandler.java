/*
 * Job whose childCancelled always returns false, so a failing child does not cancel this job, as
 * in a supervisor.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChildCancelHandler extends JobImpl {
    public ChildCancelHandler(@Nullable Job parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        return false;
    }
}
