/*
 * Pairs an element with the continuation of the caller waiting to hand it over. tryResume asks
 * that continuation to resume with Unit and, on success, returns RESUME_TOKEN. The caller must
 * then pass that token back through completeResume to finish the resumption. resumeOnClosed
 * instead resumes the waiting caller with a failure carrying the close cause taken from its
 * argument.
 */
package unnamed;

import kotlin.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SendElement2<E> extends SendElement {
    public final E element;
    @NotNull
    public final CancellableContinuation<Unit> continuation;

    public SendElement2(E element, @NotNull CancellableContinuation<? super Unit> cancellableContinuation) {
        this.element = element;
        this.continuation = (CancellableContinuation<Unit>) cancellableContinuation;
    }

    @Override
    @Nullable
    public SymbolMarker tryResume(@Nullable SelectInstance.Token token) {
        // A non-null token is rejected with a NullPointerException
        if (token != null) {
            throw null;
        }
        Object result = this.continuation.tryResume(Unit.INSTANCE, null);
        // A null from the continuation means it did not accept the resume; null is passed back, so
        // no completeResume should follow.
        if (result == null) {
            return null;
        }
        // The token is checked to be RESUME_TOKEN only when coroutine debugging is enabled.
        if (CoroutineDebugKt.isEnabled() && result != ContinuationTokens.RESUME_TOKEN) {
            throw new AssertionError();
        }
        if (token != null) {
            throw null;
        }
        return ContinuationTokens.RESUME_TOKEN;
    }

    @Override
    @NotNull
    public String toString() {
        return DebugStrings.classSimpleName(this) + '@' + DebugStrings.identityHash(this) + "(" + getElement() + ')';
    }

    @Override
    public void completeResume() {
        this.continuation.completeResume(ContinuationTokens.RESUME_TOKEN);
    }

    @Override
    public E getElement() {
        return this.element;
    }

    @Override
    public void resumeOnClosed(@NotNull ReceiveSend<?> cn) {
        Continuation<Unit> continuation = this.continuation;
        Throwable closeCause = cn.getCloseCause();
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(closeCause)));
    }
}
