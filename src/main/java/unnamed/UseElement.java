/*
 * Group node labelled "use" holding an href plus position and size values as FontSize.
 */
package unnamed;

public class UseElement extends NodeGroup {
    public String href;
    public FontSize x;
    public FontSize y;
    public FontSize width;
    public FontSize height;

    @Override
    public String getLabel() {
        return "use";
    }
}
