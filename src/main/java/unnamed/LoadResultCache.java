/*
 * Caches values per model and requested width and height in a size-bounded LruCache, keyed by
 * pooled ModelKey objects. A lookup borrows a key from the shared pool, uses it for one get and
 * returns it at once. A put leaves its key inside the cache until the entry is evicted, when
 * onItemEvicted returns it to the pool.
 */
package unnamed;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import java.util.Queue;

public class LoadResultCache<A, B> {
    public final LruCache<ModelKey<A>, B> cache;

    public LoadResultCache(long size) {
        this.cache = new LruCache<ModelKey<A>, B>(size) {
            @Override
            protected void onItemEvicted(ModelKey<A> modelKey, B value) {
                modelKey.recycle();
            }
        };
    }

    public B get(A model, int width, int height) {
        ModelKey<A> key = ModelKey.obtain(model, width, height);
        B value = this.cache.get(key);
        // The lookup key was not stored by the cache, so it goes straight back to the pool.
        key.recycle();
        return value;
    }

    public void put(A model, int width, int height, B value) {
        this.cache.put(ModelKey.obtain(model, width, height), value);
    }

    public static final class ModelKey<A> {
        /**
         * One pool is shared by keys of all model types, guarded by synchronizing on the queue
         * itself.
         */
        public static final Queue<ModelKey<?>> pool = Util.createQueue(0);
        public int height;
        public int width;
        public A model;

        public static <A> ModelKey<A> obtain(A model, int width, int height) {
            ModelKey<A> key;
            Queue<ModelKey<?>> queue = pool;
            synchronized (queue) {
                key = (ModelKey<A>) queue.poll();
            }
            if (key == null) {
                key = new ModelKey<>();
            }
            key.init(model, width, height);
            return key;
        }

        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        public void recycle() {
            Queue<ModelKey<?>> queue = pool;
            synchronized (queue) {
                queue.offer(this);
            }
        }

        @Override
        public boolean equals(Object obj) {
            boolean equal;
            if (!(obj instanceof ModelKey)) {
                return false;
            }
            ModelKey modelKey = (ModelKey) obj;
            // Width and height are compared first, and models only when both match; model must be
            // non-null for equals and hashCode.
            if (this.width == modelKey.width && this.height == modelKey.height) {
                equal = this.model.equals(modelKey.model);
            } else {
                equal = false;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            // Example: height 2 and width 3 give (2*31+3)*31 = 2015, plus the model's hash.
            return (((this.height * 31) + this.width) * 31) + this.model.hashCode();
        }
    }
}
