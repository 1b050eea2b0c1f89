/*
 * Group node with no attributes of its own, labelled g.
 */
package unnamed;

public class GroupElement extends NodeGroup {

    @Override
    public String getLabel() {
        return "g";
    }
}
