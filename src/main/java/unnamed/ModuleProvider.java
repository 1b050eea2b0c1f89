/*
 * Passes the value from ProviderSource through IdFormatter.checkNotNull and returns it.
 */
package unnamed;

public final class ModuleProvider implements IdSource {
    public static String provideString() {
        return IdFormatter.checkNotNull(ProviderSource.provideValue());
    }
}
