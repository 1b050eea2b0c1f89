/*
 * Carries a Throwable inside a coroutine context as an element stored under the shared KEY. Every
 * instance reports that same key, so adding a second one to a context with plus replaces the
 * first, and context.get(KEY) yields the one added last. fold, get, minusKey and plus all defer to
 * the Kotlin standard element defaults, which treat the element as a one-entry context.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThrowableContextElement implements CoroutineContext.Element {
    @NotNull
    public final Throwable exception;
    @NotNull
    public final CoroutineContext.Key<?> key;
    @NotNull
    public static final Key KEY = new Key(null);

    public ThrowableContextElement(@NotNull Throwable exception) {
        this.exception = exception;
        // Every instance shares the single static key, which is what lets a lookup by KEY find
        // whichever one the context holds.
        this.key = KEY;
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    public <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    @Nullable
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    @NotNull
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override // kotlin.coroutines.CoroutineContext.Element
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    public static final class Key implements CoroutineContext.Key<ThrowableContextElement> {
        public Key() {
        }

        /**
         * Constructor taking the Kotlin marker parameter, which the KEY initializer calls with
         * null; it only runs the no-argument constructor.
         */
        public Key(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
