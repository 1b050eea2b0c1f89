package unnamed;

import com.google.android.gms.internal.measurement.zznf;

/**
 * Stateless singleton. Each get() returns the current value of zznf.zzt().
 */
public final class ObjectFlagSupplier implements FlagSupplier {

    public static final ObjectFlagSupplier INSTANCE = new ObjectFlagSupplier();

    @Override
    public final Object get() {
        // reading the field makes sure FlagRegistry is initialized
        FlagStore store = FlagRegistry.store;
        return zznf.zzt();
    }
}
