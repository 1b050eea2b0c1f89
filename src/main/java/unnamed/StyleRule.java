package unnamed;

/**
 * One CSS rule: a selector and the style it gives.
 */
public class StyleRule {
    public final CssSelector selector;
    public final Style style;

    public StyleRule(CssSelector selector, Style style) {
        this.selector = selector;
        this.style = style;
    }
}
