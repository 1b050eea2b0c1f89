/*
 * Base node that holds an artwork document and its source; its tag name comes from getLabel.
 */
package unnamed;

public class BaseModel implements NodeBase {
    public Artwork document;
    public ArtworkSource parent;

    public String getLabel() {
        return "";
    }

    @Override
    public String getTagName() {
        return getLabel();
    }
}
