/*
 * Builds a FileStore from values supplied by injected providers. Each call to get reads every
 * provider afresh, picks the storage location under the context's external files directory and
 * passes everything to the FileStore constructor, so every call returns a new store.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Creates {@link FileStore} objects from the values of its providers.
 */
public final class FileStoreFactory implements ValueProvider {
    public final ValueProvider fileNameProvider;
    public final ValueProvider cacheConfigProvider;
    public final ValueProvider executorConfigProvider;
    public final ValueProvider contextProvider;
    public final ValueProvider keyStoreProvider;
    public final ValueProvider backendRegistryProvider;
    public final ValueProvider clockConfigProvider;

    public FileStoreFactory(ValueProvider fileNameProvider, ValueProvider cacheConfigProvider, ValueProvider executorConfigProvider, ValueProvider contextProvider, ValueProvider keyStoreProvider, ValueProvider backendRegistryProvider, ValueProvider clockConfigProvider) {
        this.fileNameProvider = fileNameProvider;
        this.cacheConfigProvider = cacheConfigProvider;
        this.executorConfigProvider = executorConfigProvider;
        this.contextProvider = contextProvider;
        this.keyStoreProvider = keyStoreProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.clockConfigProvider = clockConfigProvider;
    }

    @Override
    public final Object get() {
        // These casts fail with ClassCastException if a provider yields a value of another type.
        String fileName = (String) this.fileNameProvider.get();
        Object cacheConfig = this.cacheConfigProvider.get();
        Object executorConfig = this.executorConfigProvider.get();
        // The context provider is not asked for a value; it must itself be a ContextHolder, whose
        // context is read directly.
        Context context = ((ContextHolder) this.contextProvider).getContext();
        Object keyStore = this.keyStoreProvider.get();
        // The backend registry provider is wrapped through ProviderUtil.lazy and handed on as a
        // ProviderRef rather than resolved here.
        ProviderRef backendRegistry = ProviderUtil.lazy(this.backendRegistryProvider);
        Object clockConfig = this.clockConfigProvider.get();
        Object lock = FileStore.LOCK;
        // The store lives in the app's external files directory, optionally in a named child
        File file;
        // For example, fileName "store" gives a child named store inside the external files
        // directory, while a null name uses the directory itself.
        if (fileName != null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            file = new File(externalFilesDir, fileName);
        } else {
            file = context.getExternalFilesDir(null);
        }
        return new FileStore(file, (CacheConfig) cacheConfig, (ExecutorConfig) executorConfig, context, (KeyStoreConfig) keyStore, backendRegistry, (ClockConfig) clockConfig);
    }
}
