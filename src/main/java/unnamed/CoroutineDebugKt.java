/*
 * Reads the coroutine debug system properties once, in the static initializer, and exposes the
 * resulting flags and a shared sequence counter through getters.
 */
package unnamed;

import kotlinx.coroutines.internal.SystemPropsKt;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

public final class CoroutineDebugKt {
    public static final boolean enabled;
    public static final boolean debugEnabled;
    public static final boolean recoveryEnabled;

    @NotNull
    public static final AtomicLong sequenceNumber;

    static {
        // enabled is fixed at false, so an unset property or "auto" leaves debugging off.
        enabled = false;
        String value = SystemPropsKt.systemProp("kotlinx.coroutines.debug");
        boolean debug;
        // An unset property or "auto" falls back to isEnabled(); "" counts as "on"
        if (value == null || value.equals("auto")) {
            debug = isEnabled();
        } else if (value.equals("on") || value.equals("")) {
            debug = true;
        } else if (value.equals("off")) {
            debug = false;
        } else {
            // This is thrown during static initialization, so the first use of the class fails
            // with ExceptionInInitializerError.
            throw new IllegalStateException("System property 'kotlinx.coroutines.debug' has unrecognized value '" + value + "'");
        }
        debugEnabled = debug;
        // Stack-trace recovery needs debug to be on and also needs its own property, which counts
        // as true when it is unset.
        recoveryEnabled = debug && SystemPropsKt.systemProp("kotlinx.coroutines.stacktrace.recovery", true);
        // Starts at zero and is the one counter shared by every caller of getSequenceNumber.
        sequenceNumber = new AtomicLong(0L);
    }

    public static final boolean isEnabled() {
        return enabled;
    }

    @NotNull
    public static final AtomicLong getSequenceNumber() {
        return sequenceNumber;
    }

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static final boolean isRecoveryEnabled() {
        return recoveryEnabled;
    }
}
