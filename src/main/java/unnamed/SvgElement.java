package unnamed;

/**
 * A text element: its character data become TextNode children.
 */
public abstract class SvgElement extends ArtworkBase implements TextContainer {
    public FontSize[] x;
    public FontSize[] y;
}
