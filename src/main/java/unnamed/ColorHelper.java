package unnamed;

/**
 * Colour arithmetic for SVG paints.
 */
public final class ColorHelper {
    /**
     * Multiplies the colour's alpha by the opacity, clamped to 0..1.
     */
    public static int applyOpacity(float opacity, int color) {
        int alpha = Math.round(((color >>> 24) & 0xFF) * Math.max(0f, Math.min(1f, opacity)));
        return (alpha << 24) | (color & 0xFFFFFF);
    }
}
