/*
 * Shared singleton whose zza returns the value of zzmt.zze() on each call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmt;

public final class MtFlagSupplier implements IQ {
    public static final MtFlagSupplier INSTANCE = new MtFlagSupplier();

    @Override
    public final Object zza() {
        LQ flags = MQ.c;
        return zzmt.zze();
    }
}
