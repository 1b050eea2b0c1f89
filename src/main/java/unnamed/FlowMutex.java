/*
 * Acts as a single-slot signal for a StateFlowImpl. _state is null when free, the none marker when
 * held with nothing pending, the pending marker when a signal arrived with no waiter, or a
 * suspended waiter's continuation. tryAcquire claims a free slot, and lock suspends until signal
 * wakes it or returns at once if a signal is already pending. consumeSignal resets the slot to
 * none and reports whether a signal was pending, and unlock frees it. Each change that involves a
 * waiter or the pending marker goes through compare-and-set on STATE_UPDATER, so each waiter is
 * resumed by exactly one caller.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

import kotlinx.coroutines.flow.StateFlowImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlowMutex extends MutexBase<StateFlowImpl<?>> {
  /**
   * Gives atomic compareAndSet and getAndSet on the volatile _state field. newUpdater fails at
   * class initialization if that field is renamed or is not volatile.
   */
  public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(FlowMutex.class, Object.class,
      "_state");

  // null while free, otherwise a state marker or the suspended waiter
  @NotNull
  public volatile Object _state = null;

  @Override
  public boolean tryAcquire(@NotNull StateFlowImpl<?> owner) {
    // Any non-null state means the slot is taken, so the caller is refused. A free slot becomes
    // none: held, with no signal pending.
    if (_state != null) {
      return false;
    }
    _state = StateMarkers.none();
    return true;
  }

  // Suspends until a pending signal is delivered
  @Nullable
  public final Object lock(@NotNull Continuation<? super UnitValue> continuation) {
    CancellableContinuationImpl cont = new CancellableContinuationImpl<>(IntrinsicsKt__IntrinsicsJvmKt.c(continuation), 1);
    // Cancellability is set up before the continuation is published to _state, where signal may
    // resume it from another thread.
    cont.initCancellability();
    if (CoroutineDebugKt.isEnabled() && _state instanceof CancellableContinuationImpl) {
      throw new AssertionError();
    }
    // The continuation is installed only if the slot is none. If the CAS fails, the state can only
    // be pending (asserted in debug mode), so the signal has already happened and the continuation
    // is resumed immediately.
    if (!STATE_UPDATER.compareAndSet(this, StateMarkers.none(), cont)) {
      if (CoroutineDebugKt.isEnabled() && _state != StateMarkers.pending()) {
        throw new AssertionError();
      }
      cont.resumeWith(Result.constructor_impl(UnitValue.INSTANCE));
    }
    // getResult returns the suspended marker if no resume has happened yet; the marker is returned
    // so the caller suspends. Otherwise the call completes with Unit.
    Object result = cont.getResult();
    if (result == Suspension.coroutineSuspended()) {
      SuspensionProbes.probeSuspended(continuation);
    }
    if (result == Suspension.coroutineSuspended()) {
      return result;
    }
    return UnitValue.INSTANCE;
  }

  @Override
  @NotNull
  public Continuation<UnitValue>[] unlock(@NotNull StateFlowImpl<?> owner) {
    // Frees the slot with a plain write and wakes nobody, returning the shared empty array.
    _state = null;
    return ContinuationArrays.EMPTY;
  }

  // Marks the slot as pending, or resumes the waiter if one is suspended
  public final void signal() {
    // The loop repeats only when a CAS loses a race. For example, state none fails to become
    // pending because lock installed its waiter meanwhile; the next pass sees that waiter and
    // resumes it.
    while (true) {
      Object state = _state;
      // A free slot has no holder, so the signal is dropped. An already-pending slot absorbs
      // duplicate signals into one.
      if (state == null) {
        return;
      }
      if (state == StateMarkers.pending()) {
        return;
      }
      if (state == StateMarkers.none()) {
        if (STATE_UPDATER.compareAndSet(this, state, StateMarkers.pending())) {
          return;
        }
        continue;
      }
      // Any other value is a waiter. Swapping it back to none first means only the thread that
      // wins the CAS resumes it.
      if (STATE_UPDATER.compareAndSet(this, state, StateMarkers.none())) {
        Continuation waiter = (CancellableContinuationImpl) state;
        waiter.resumeWith(Result.constructor_impl(UnitValue.INSTANCE));
        return;
      }
    }
  }

  // Resets the slot and reports whether a signal was pending
  public final boolean consumeSignal() {
    // Resets to none whatever the prior state was. The method returns true only for pending→none,
    // and false for none→none.
    Object previous = STATE_UPDATER.getAndSet(this, StateMarkers.none());
    if (CoroutineDebugKt.isEnabled() && previous instanceof CancellableContinuationImpl) {
      throw new AssertionError();
    }
    return previous == StateMarkers.pending();
  }
}
