/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy by reflection once, when the class
 * loads, and keeps it in removeOnCancelMethod, or null if the lookup failed. trySetRemoveOnCancel
 * then calls that method on an executor only when the executor is a ScheduledThreadPoolExecutor.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScheduledExecutorCompat {

    @Nullable
    public static final Method removeOnCancelMethod;

    static {
        Method m = null;
        try {
            // Any Throwable from the lookup leaves the method null, so every later call simply
            // returns false.
            m = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable ignored) {
            m = null;
        }
        removeOnCancelMethod = m;
    }


    // Turns on removal of cancelled tasks when the executor supports it; returns whether it was applied.
    public static final boolean trySetRemoveOnCancel(@NotNull Executor executor) {
        try {
            ScheduledThreadPoolExecutor scheduledPool = executor instanceof ScheduledThreadPoolExecutor
                    ? (ScheduledThreadPoolExecutor) executor
                    : null;
            if (scheduledPool == null) {
                return false;
            }
            Method m = ScheduledExecutorCompat.removeOnCancelMethod;
            if (m == null) {
                return false;
            }
            // Passing TRUE makes the pool remove cancelled tasks from its work queue right away.
            m.invoke(scheduledPool, Boolean.TRUE);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

}
