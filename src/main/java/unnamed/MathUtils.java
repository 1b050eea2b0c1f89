package unnamed;

public final class MathUtils {
    /**
     * An opacity of 0..1 as an alpha of 0..255.
     */
    public static int toAlpha(float opacity) {
        return Math.round(Math.max(0f, Math.min(1f, opacity)) * 255f);
    }
}
