/*
 * Wraps flow collectors so that their emissions run in a given coroutine context without being
 * dispatched. asUndispatched delegates to undispatchedCollector, which wraps the collector in
 * UndispatchedContextCollector unless it is a NopCollector or ForwardingFlowCollector.
 * withUndispatchedContext installs the context's thread-context elements, starts the block
 * directly on the current stack, and restores the earlier thread state afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

internal fun <T> FlowCollector<T>.asUndispatched(context: CoroutineContext): FlowCollector<T> = undispatchedCollector(
    context
)

// Runs the block with newContext's thread context installed, without dispatching.
internal suspend fun <T, V> withUndispatchedContext(
    newContext: CoroutineContext,
    value: V,
    oldState: Any = threadContextElements(
        newContext
    ),
    block: suspend (V) -> T
): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val savedState = updateThreadContext(newContext, oldState)
        try {
            // The block starts on the caller's thread, and StackFrameContinuation carries
            // newContext as the block's context. If the block suspends, its COROUTINE_SUSPENDED
            // result passes straight back and suspends this call.
            block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, newContext))
        } finally {
            // Restoring in finally keeps the installed thread-local state from leaking into the
            // calling thread when the block throws or suspends.
            restoreThreadContext(
                newContext,
                savedState
            )
        }
    }

internal fun <T> FlowCollector<T>.undispatchedCollector(context: CoroutineContext): FlowCollector<T> =
    if (this is NopCollector || this is ForwardingFlowCollector) this else UndispatchedContextCollector(
        this,
        context
    )
