/*
 * Caches lists of classes keyed by a triple of classes, using Glide's MultiClassKey as the key.
 * Lookups reuse one spare key object instead of allocating a new one on each call. Stores always
 * build a fresh key, because a key held in the map must not be changed later.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassTripleCache {
    public final AtomicReference<MultiClassKey> spareTriple = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> listCache = new ArrayMap<>();

    public List<Class<?>> lookup(Class<?> druidDecoder1, Class<?> druidDecoder2, Class<?> druidDecoder3) {
        // Takes the spare key and leaves null in its place, so two concurrent callers never change
        // the same instance; a caller that finds it empty allocates a new key.
        MultiClassKey candidate = this.spareTriple.getAndSet(null);
        if (candidate == null) {
            candidate = new MultiClassKey(druidDecoder1, druidDecoder2, druidDecoder3);
        } else {
            candidate.set(druidDecoder1, druidDecoder2, druidDecoder3);
        }
        List lookup = null;
        synchronized (this.listCache) {
            lookup = this.listCache.get(candidate);
        }
        // Hands the key back for the next lookup; it can be reused because the map only holds keys
        // made by store. The result is null when the triple was never stored.
        this.spareTriple.set(candidate);
        return lookup;
    }

    public void store(Class<?> druidDecoder1, Class<?> druidDecoder2, Class<?> druidDecoder3, List<Class<?>> classes) {
        synchronized (this.listCache) {
            this.listCache.put(new MultiClassKey(druidDecoder1, druidDecoder2, druidDecoder3), classes);
        }
    }
}
