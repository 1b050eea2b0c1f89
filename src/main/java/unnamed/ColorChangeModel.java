package unnamed;

/**
 * The paint a fill applies: a colour or a gradient of the palette.
 */
public class ColorChangeModel {
    public long id;
    public String type;

    public ColorChangeModel(long id, String type) {
        this.id = id;
        this.type = type;
    }
}
