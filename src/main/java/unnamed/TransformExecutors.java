/*
 * Provides one shared ExecutorService, created when the class loads from zap.zaa() with a thread
 * factory named GAC_Transform and the argument 1.
 */
package unnamed;

import com.google.android.gms.internal.base.zap;

import java.util.concurrent.ExecutorService;

public final class TransformExecutors {
    public static final ExecutorService executor;

    static {
        zap executorFactory = zap.zaa();
        sN threadFactory = new sN("GAC_Transform");
        executor = executorFactory.zaa(threadFactory, 1);
    }

    public static ExecutorService getExecutor() {
        return executor;
    }
}
