/*
 * Path entry holding one translation offset pair, stored as given in public fields.
 */
package unnamed;

/**
 * Translates.
 */
public class TranslateOp extends BasePathEntry {
    public float dx;
    public float dy;

    public TranslateOp(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
