/*
 * An artwork element whose label is the fixed string "solidcolor".
 */
package unnamed;

public class SolidColorElement extends ArtworkBase {

    @Override
    public String getLabel() {
        return "solidcolor";
    }
}
