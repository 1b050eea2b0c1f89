/*
 * Runs a coroutine job around an existing Channel and forwards every send, receive, close and
 * iteration call to that channel unchanged. Cancellation reaches both at once: cancelInternal
 * turns the cause into a CancellationException, cancels the channel with it, then cancels this
 * coroutine with the same exception. cancel does nothing once the job is already cancelled. When
 * the caller passes no cause, cancel builds a JobCancellationException that names this job.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobCancellationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChannelWrapper<E> extends AbstractCoroutine<Unit> implements Channel<E> {
   @NotNull
   public final Channel<E> channel;

   /**
    * initParentJob and active go to AbstractCoroutine unchanged. The channel is the single
    * delegate for all channel calls.
    */
   public ChannelWrapper(@NotNull CoroutineContext parentContext, @NotNull Channel<E> channel, boolean initParentJob, boolean active) {
      super(parentContext, initParentJob, active);
      this.channel = channel;
   }

   @Override
   public void cancelInternal(@NotNull Throwable cause) {
      CancellationException cancellationException = Coroutin.toCancellationException(this, cause, null, 1, null);
      this.channel.cancel(cancellationException);
      this.cancelCoroutine(cancellationException);
   }

   @NotNull
   public final Channel<E> getChannel() {
      return this.channel;
   }

   @Override
   public final void cancel(@Nullable CancellationException cause) {
      if (!this.isCancelled()) {
         this.cancelInternal(cause != null ? cause : new JobCancellationException(Coroutin.cancellationExceptionMessage(this), null, this));
      }
   }

   @Override
   @NotNull
   public Object tryReceive() {
      return this.channel.tryReceive();
   }

   @Override
   @Nullable
   public Object receiveCatching(@NotNull Continuation<? super ChannelResult<? extends E>> $completion) {
      // Returns whatever the delegate returns, including its suspension marker, so this call
      // suspends exactly when the channel's call does.
      Object result = this.channel.receiveCatching($completion);
      CoroutineIntrinsics.getCoroutineSuspended();
      return result;
   }

   @Override
   @NotNull
   public ChannelIterator<E> iterator() {
      return this.channel.iterator();
   }

   @Override
   public boolean close(@Nullable Throwable cause) {
      return this.channel.close(cause);
   }

   @Override
   @NotNull
   public Object trySend(E e) {
      return this.channel.trySend(e);
   }

   @Override
   @Nullable
   public Object send(E e, @NotNull Continuation<? super Unit> $completion) {
      return this.channel.send(e, $completion);
   }
}
