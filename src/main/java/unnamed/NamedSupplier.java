/*
 * Thunk whose invoke returns the stored name after first passing it through
 * NameChecks.requireName.
 */
package unnamed;

public final class NamedSupplier implements Thunk {
    public final String name;

    public NamedSupplier(String name) {
        this.name = name;
    }

    @Override
    public final Object invoke() {
        String name = this.name;
        NameChecks.requireName(name);
        return name;
    }
}
