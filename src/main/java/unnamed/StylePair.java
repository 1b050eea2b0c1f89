/*
 * BaseNode carrying two Style references, stored from the constructor's second and third
 * arguments.
 */
package unnamed;

public class StylePair extends BaseNode {

    public Style lastSelectedStyle;
    public Style exitSelectedStyle;

    public StylePair(Node2 agreement, Style style1, Style style2, int triggerAction) {
        super(agreement, triggerAction);
        lastSelectedStyle = style1;
        exitSelectedStyle = style2;
    }
}
