/*
 * A node group labelled "view" that holds a bounds box and a target.
 */
package unnamed;

public class ViewElement extends NodeGroup {
    public BoundsBox viewBox;
    public String viewTarget;

    @Override
    public String getLabel() {
        return "view";
    }
}
