/*
 * Builds a new IdentityService on every get. The identity and clock providers are resolved right
 * away, while the other two providers are handed to LazyFactory.lazy and passed on as LazyValue
 * objects. The casts to Identity and Clock fail if those providers return objects of other types.
 */
package unnamed;

public final class IdentityServiceProvider implements ValueProvider {
    public final ValueProvider identityProvider;
    public final ValueProvider lazyProvider;
    public final ValueProvider clockProvider;
    public final ValueProvider secondLazyProvider;

    public IdentityServiceProvider(ValueProvider identityProvider, ValueProvider lazyProvider, ValueProvider clockProvider, ValueProvider secondLazyProvider) {
        this.identityProvider = identityProvider;
        this.lazyProvider = lazyProvider;
        this.clockProvider = clockProvider;
        this.secondLazyProvider = secondLazyProvider;
    }

    @Override
    public final Object get() {
        Identity identity = (Identity) this.identityProvider.get();
        LazyValue lazy = LazyFactory.lazy(this.lazyProvider);
        Clock clock = (Clock) this.clockProvider.get();
        LazyValue secondLazy = LazyFactory.lazy(this.secondLazyProvider);
        return new IdentityService(identity, lazy, clock, secondLazy);
    }
}
