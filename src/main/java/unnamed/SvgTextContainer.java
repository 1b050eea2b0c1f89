package unnamed;

/**
 * A container of text inside a text element.
 */
public abstract class SvgTextContainer extends ArtworkBase implements TextContainer {
}
