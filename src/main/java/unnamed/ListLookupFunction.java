/*
 * Function whose apply casts its input to String and returns zzv.o0 applied to the stored list and
 * that string; non-String input throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.internal.ads.zzfln;

import java.util.List;

public final class ListLookupFunction implements zzfln {
    public final zzv owner;
    public final List items;

    public ListLookupFunction(zzv owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object apply(Object obj) {
        return zzv.o0(this.items, (String) obj);
    }
}
