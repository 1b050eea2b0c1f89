package unnamed;

/**
 * The palette group the colouring screen shows (categoryId: 0 solid colours, 1 palettes,
 * 2 gradients, 3 my palette) and how its items fill (mode 0: a chosen item fills the tapped
 * region).
 */
public class PaletteState {
    public int categoryId;
    public int mode;

    public PaletteState(int categoryId, int mode) {
        this.categoryId = categoryId;
        this.mode = mode;
    }
}
