/*
 * On each get, casts the wrapped provider to SourceProvider and returns SourceValues.from applied
 * to its source.
 */
package unnamed;

public final class UnwrappingProvider implements ValueProvider {
    public final ValueProvider provider;

    public UnwrappingProvider(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return SourceValues.from(((SourceProvider) this.provider).getSource());
    }
}
