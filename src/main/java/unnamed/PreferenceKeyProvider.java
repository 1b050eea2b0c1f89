/*
 * Returns the name from ViewModelNames2.getViewModelName, and Dagger's provides-method check
 * throws when that name is null.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class PreferenceKeyProvider implements IdSource {

    public static String getPreferenceKey() {
        return Preconditions.checkNotNullFromProvides(ViewModelNames2.getViewModelName());
    }
}
