package unnamed;

import com.google.android.gms.internal.measurement.zznf;

public final class IntFlagSupplier implements FlagSupplier {

    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object get() {
        // reading the field makes sure FlagRegistry is initialized
        FlagStore store = FlagRegistry.store;
        // The cast keeps only the low 32 bits, so a long outside int range wraps.
        return Integer.valueOf((int) zznf.zzD());
    }
}
