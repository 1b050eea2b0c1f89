/*
 * Collects events into one batch bounded by hour, byte size and event count. tryAddEvent grows the
 * event list, the matching timestamp list and the running byte total together. Its false return
 * tells the caller to stop adding to this batch.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzfy;

import java.util.ArrayList;
import java.util.List;

public final class EventBatcher {
    public final BatchConfig config;
    public List events;
    public List timestamps;
    public long sizeBytes;
    public zzfy bundle;

    public EventBatcher(BatchConfig config, BatchOwner owner) {
        this.config = config;
    }

    /**
     * Integer division by 1000, 60 and 60, e.g. 7,250,000 gives 7250, then 120, then bucket 2.
     */
    public static final long toHourBucket(zzfo event) {
        return event.zzd() / 1000 / 60 / 60;
    }

    public final boolean tryAddEvent(long timestamp, zzfo event) {
        Preconditions.checkNotNull(event);
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList();
        }
        // An event from a different bucket than the first stored event is refused without being
        // stored.
        if (this.events.size() > 0 && toHourBucket((zzfo) this.events.get(0)) != toHourBucket(event)) {
            return false;
        }
        long newSizeBytes = this.sizeBytes + event.zzbr();
        this.config.getConfig();
        // Refused and not stored when the new total would reach the byte cap; a negative flag
        // value counts as 0.
        if (newSizeBytes >= (long) Math.max(0, ((Integer) FlagRegistry.maxBatchBytes.getValue(null)).intValue())) {
            return false;
        }
        this.sizeBytes = newSizeBytes;
        this.events.add(event);
        this.timestamps.add(Long.valueOf(timestamp));
        int size = this.events.size();
        this.config.getConfig();
        // The event is already stored at this point; false here means the count cap is reached,
        // and the cap is never below 1.
        if (size >= Math.max(1, ((Integer) FlagRegistry.maxBatchEvents.getValue(null)).intValue())) {
            return false;
        }
        return true;
    }
}
