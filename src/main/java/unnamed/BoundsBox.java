package unnamed;

/**
 * A box given by its top-left corner and size.
 */
public class BoundsBox {
    public float minX;
    public float minY;
    public float width;
    public float height;

    public BoundsBox(float minX, float minY, float width, float height) {
        this.minX = minX;
        this.minY = minY;
        this.width = width;
        this.height = height;
    }

    public BoundsBox(BoundsBox box) {
        this(box.minX, box.minY, box.width, box.height);
    }
}
