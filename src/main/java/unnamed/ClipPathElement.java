/*
 * The clipPath node group, with a nullable Boolean clipPathUnitsAreUser.
 */
package unnamed;

public class ClipPathElement extends NodeGroup {
    public Boolean clipPathUnitsAreUser;

    @Override
    public String getLabel() {
        return "clipPath";
    }
}
