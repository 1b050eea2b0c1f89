/*
 * An ArtworkInfo Marker node whose type string is always "view".
 */
package unnamed;

public class ViewNode extends ArtworkInfo implements Marker {
    public ViewNode()
    {
    }

    @Override
    public String getType()
    {
        return "view";
    }
}
