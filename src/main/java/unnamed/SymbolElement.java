/*
 * Group node labelled "symbol" that also carries a public viewBox field.
 */
package unnamed;

public class SymbolElement extends NodeGroup {
    public BoundsBox viewBox;

    @Override
    public String getLabel() {
        return "symbol";
    }
}
