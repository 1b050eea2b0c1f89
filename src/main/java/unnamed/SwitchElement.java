/*
 * Group node whose getLabel returns the tag name "switch".
 */
package unnamed;

public class SwitchElement extends NodeGroup {

    @Override
    public String getLabel() {
        return "switch";
    }
}
