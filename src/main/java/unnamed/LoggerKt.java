package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import logcat.LogPriority;
import logcat.LogcatLogger;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless logging helpers.
 */
public final class LoggerKt {
    /**
     * Logs to a [Logger].
     * This lazily computes the message: the message computation is guarded behind [Logger.isLoggable].
     */
    public static final void logLazily(
            @NotNull String tag,
            @NotNull LogPriority priority,
            @NotNull Function0<String> message
            ) {
        LogcatLogger logger = LogcatLogger.Companion.getLogger();

        // message is invoked only after isLoggable passes, and at most once per call.
        if (logger.isLoggable(priority)) {
            logger.log(priority, tag, message.invoke());
        }
    }

    /**
     * Returns a logging tag derived from the receiver's class name; falls back to the full class
     * name when the derived name is empty.
     */
    @NotNull
    public static final String tagOf(@NotNull Object obj) {
        // getName returns the binary name, for example a.b.Outer$Inner for a nested class.
        String name = obj.getClass().getName();
        String outerName = StringsKt.substringBefore(name, '$', name);
        String className = StringsKt.substringAfterLast(outerName, '.', outerName);
        if (!(className.length() == 0)) {
            return StringsKt.removeSuffix(className, "Kt");
        }

        return name;
    }
}
