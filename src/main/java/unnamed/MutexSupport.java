/*
 * Holds shared marker symbols for mutex lock state and creates mutexes. Four SymbolMarker
 * constants name lock outcomes and states. The static block wraps the locked and unlocked symbols
 * in LockStateMarker objects, and it runs after their field initializers because it comes later in
 * the text.
 */
package unnamed;

import kotlinx.coroutines.sync.MutexImpl;

import org.jetbrains.annotations.NotNull;

public final class MutexSupport {
    @NotNull
    public static final LockStateMarker lockedMarker;
    @NotNull
    public static final LockStateMarker unlockedMarker;
    @NotNull
    public static final SymbolMarker lockFail = new SymbolMarker("LOCK_FAIL");
    @NotNull
    public static final SymbolMarker unlockFail = new SymbolMarker("UNLOCK_FAIL");
    @NotNull
    public static final SymbolMarker locked = new SymbolMarker("LOCKED");
    @NotNull
    public static final SymbolMarker unlocked = new SymbolMarker("UNLOCKED");

    @NotNull
    public static final MutexLock createMutex(boolean locked) {
        // The new MutexImpl starts locked or unlocked as requested.
        return new MutexImpl(locked);
    }

    // Default-argument bridge: bit 0x1 of the mask leaves the mutex unlocked.
    public static MutexLock createMutexDefault(boolean locked, int mask, Object ignored) {
        // Example: mask 1 with locked true still gives an unlocked mutex; mask 0 keeps the
        // argument.
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    public static final SymbolMarker getLocked() {
        return locked;
    }

    public static final SymbolMarker getUnlocked() {
        return unlocked;
    }

    public static final LockStateMarker getLockedMarker() {
        return lockedMarker;
    }

    public static final SymbolMarker getUnlockFail() {
        return unlockFail;
    }

    public static final LockStateMarker getUnlockedMarker() {
        return unlockedMarker;
    }

    static {
        lockedMarker = new LockStateMarker(locked);
        unlockedMarker = new LockStateMarker(unlocked);
    }
}
