package unnamed;

/**
 * Keeps the app's hidden strings hidden: each key stands for a string that is not in this tree.
 * It answers a token made from the key alone, so distinct keys stay distinct; nothing is decoded.
 */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(long key) {
        return "s" + key;
    }

    public static String a(long key) {
        return decrypt(key);
    }
}
