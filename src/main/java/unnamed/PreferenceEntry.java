/*
 * Cached view of one string key in the SharedPreferences that store.l() returns. get reads the key
 * on its first call and then reuses that value, even if it was null; set writes through apply and
 * updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferenceEntry {
    public final pR store;
    public final String key;
    public boolean loaded;
    public String value;

    public PreferenceEntry(pR preferenceStore, String str, String ignored) {
        this.store = preferenceStore;
        rL.f(str);
        this.key = str;
    }

    // reads the stored value once and caches it
    public final String get() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.l().getString(this.key, (String) null);
        }
        return this.value;
    }

    /**
     * The cache changes immediately, which matches apply, since apply updates the in-memory
     * preferences before the disk write finishes.
     */
    public final void set(String str) {
        SharedPreferences.Editor edit = this.store.l().edit();
        edit.putString(this.key, str);
        edit.apply();
        this.value = str;
    }
}
