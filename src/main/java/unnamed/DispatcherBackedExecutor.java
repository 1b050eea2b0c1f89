/*
 * Adapts a CoroutineDispatcher to Executor: each command is dispatched with an empty coroutine
 * context, and toString reports the dispatcher's text.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class DispatcherBackedExecutor implements Executor {
    @NotNull
    public CoroutineDispatcher dispatcher;

    @Override
    public void execute(@NotNull Runnable command) {
        CoroutineDispatcher coroutineDispatcher = this.dispatcher;
        // dispatcher has no initializer and must be set before execute runs.
        coroutineDispatcher.dispatch(EmptyCoroutineContext.INSTANCE, command);
    }

    @Override
    @NotNull
    public String toString() {
        return this.dispatcher.toString();
    }
}
