package unnamed;

/**
 * A solid colour to fill with.
 */
public class ArtworkRecord extends ColorChangeModel {
    public int color;
    public String hexColor;

    public ArtworkRecord(long id, int color) {
        super(id, "color");
        this.color = color;
        this.hexColor = ResourceUtils.toHex(color);
    }
}
