/*
 * Shared singleton whose zza returns the value of zznf.zzd() on each call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznf;

public final class NfFlagSupplier implements IQ {
    public static final NfFlagSupplier INSTANCE = new NfFlagSupplier();

    @Override
    public final Object zza() {
        LQ flags = MQ.c;
        return zznf.zzd();
    }
}
