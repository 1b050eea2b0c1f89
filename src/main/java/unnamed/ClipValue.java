package unnamed;

/**
 * The clip property: a rectangle given by its four edges.
 */
public class ClipValue {
    public FontSize top;
    public FontSize right;
    public FontSize bottom;
    public FontSize left;
}
