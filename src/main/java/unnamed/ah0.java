package unnamed;

/** The hidden-string lookup under its machine-made name: the same token as {@link StringDecryptor}. */
public final class ah0 {
    private ah0() {
    }

    public static String a(long key) {
        return StringDecryptor.decrypt(key);
    }
}
