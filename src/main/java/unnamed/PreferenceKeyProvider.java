package unnamed;

public final class PreferenceKeyProvider implements Qh0 {

    /**
     * Derives the key anew on every call; nothing is cached.
     */
    public static String getPreferenceKey() {
        return Yg0.d(ViewModelNames2.getViewModelName());
    }
}
