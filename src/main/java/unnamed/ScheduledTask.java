/*
 * Base for tasks with an optional node: isBefore orders two tasks by node priority, and subclasses
 * supply getNode and process.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ScheduledTask {
    public final boolean isBefore(@NotNull ScheduledTask task) {
        NodeRef<?> p = getNode();
        if (p == null) {
            return false;
        }
        NodeRef t = task.getNode();
        if (t == null) {
            return false;
        }
        // Strictly less: equal priorities, or a missing node on either side, give false.
        return p.getPriority() < t.getPriority();
    }

    @Nullable
    public abstract NodeRef<?> getNode();

    @Override
    @NotNull
    public String toString() {
        return DebugStrings.classSimpleName(this) + '@' + DebugStrings.identityHash(this);
    }

    @Nullable
    public abstract Object process(@Nullable Object obj);
}
