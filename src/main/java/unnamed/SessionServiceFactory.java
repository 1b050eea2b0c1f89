/*
 * Builds a SessionService from ten injected ValueSource providers. The constructor only stores
 * them. Each get pulls a value from eight of the providers and casts it to the type SessionService
 * expects. The login and local repository providers go through LazyValues.lazy instead of being
 * called.
 */
package unnamed;

public final class SessionServiceFactory implements ValueSource {
    /**
     * Each provider field is read only in get, once per call.
     */
    public final ValueSource provideAuthDataSourceProvider;

    public final ValueSource provideLoginRepositoryProvider;

    public final ValueSource provideSplashRemoteDataSourceProvider;

    public final ValueSource provideSplashRepositoryProvider;

    public final ValueSource providePrefDataSourceProvider;

    public final ValueSource provideDataLocalRepositoryProvider;

    public final ValueSource provideLocalDataSourceProvider;

    public final ValueSource provideLocalRepositoryProvider;

    public final ValueSource getNetworkConnectionInterceptorProvider;

    public final ValueSource provideSharedPrefDataSourceProvider;

    public SessionServiceFactory(ValueSource provideAuthDataSourceProvider,
            ValueSource provideLoginRepositoryProvider,
            ValueSource provideSplashRemoteDataSourceProvider,
            ValueSource provideSplashRepositoryProvider,
            ValueSource providePrefDataSourceProvider,
            ValueSource provideDataLocalRepositoryProvider,
            ValueSource provideLocalDataSourceProvider,
            ValueSource provideLocalRepositoryProvider,
            ValueSource getNetworkConnectionInterceptorProvider,
            ValueSource provideSharedPrefDataSourceProvider) {
        this.provideAuthDataSourceProvider = provideAuthDataSourceProvider;
        this.provideLoginRepositoryProvider = provideLoginRepositoryProvider;
        this.provideSplashRemoteDataSourceProvider = provideSplashRemoteDataSourceProvider;
        this.provideSplashRepositoryProvider = provideSplashRepositoryProvider;
        this.providePrefDataSourceProvider = providePrefDataSourceProvider;
        this.provideDataLocalRepositoryProvider = provideDataLocalRepositoryProvider;
        this.provideLocalDataSourceProvider = provideLocalDataSourceProvider;
        this.provideLocalRepositoryProvider = provideLocalRepositoryProvider;
        this.getNetworkConnectionInterceptorProvider = getNetworkConnectionInterceptorProvider;
        this.provideSharedPrefDataSourceProvider = provideSharedPrefDataSourceProvider;
    }

    /**
     * Returns a new SessionService on every call. A provider that yields the wrong type fails with
     * ClassCastException at its cast. The arguments must stay in SessionService's constructor
     * order.
     */
    @Override
    public final Object get() {
        return new SessionService((AuthDataSource) provideAuthDataSourceProvider.get(),
                LazyValues.lazy(provideLoginRepositoryProvider),
                (SplashRemoteDataSource) provideSplashRemoteDataSourceProvider.get(),
                (SplashRepository) provideSplashRepositoryProvider.get(),
                (PrefDataSource) providePrefDataSourceProvider.get(),
                (DataLocalRepository) provideDataLocalRepositoryProvider.get(),
                (LocalDataSource) provideLocalDataSourceProvider.get(),
                LazyValues.lazy(provideLocalRepositoryProvider),
                (NetworkConnectionInterceptor) getNetworkConnectionInterceptorProvider.get(),
                (SharedPrefDataSource) provideSharedPrefDataSourceProvider.get());
    }
}
