/*
 * Artwork node named "marker" that holds four FontSize values, a boxed and so possibly null
 * z-index, and an enabled flag.
 */
package unnamed;

public class MarkerNode extends ArtworkInfo implements Marker {
    public FontSize firstMarker;
    public FontSize secondMarker;
    public FontSize thirdMarker;
    public FontSize fourthMarker;
    public Float zIndex;
    public boolean enabled;

    @Override
    public String getName() {
        return "marker";
    }
}
