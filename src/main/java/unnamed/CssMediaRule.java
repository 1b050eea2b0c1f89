package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The CSS rules of one stylesheet for one media type. withCss parses a stylesheet into it: rules,
 * and @media blocks whose media list matches.
 */
public class CssMediaRule {
    public final String media;
    public final String source;
    public final List<StyleRule> rules = new ArrayList<>();

    public CssMediaRule(String media, String source) {
        this.media = media;
        this.source = source;
    }

    public List<StyleRule> getRules() {
        return rules;
    }

    /**
     * True when the comma separated media list names the given type or "all".
     */
    public static boolean mediaMatches(String mediaList, String type) {
        for (String m : mediaList.split(",")) {
            String name = m.trim().toLowerCase(Locale.US);
            if (name.equals("all") || name.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public CssMediaRule withCss(String css) {
        parseBlock(css.replaceAll("(?s)/\\*.*?\\*/", "").replace("<![CDATA[", "").replace("]]>", ""));
        return this;
    }

    private void parseBlock(String css) {
        int pos = 0;
        while (pos < css.length()) {
            int open = css.indexOf('{', pos);
            if (open < 0) return;
            String prelude = css.substring(pos, open).trim();
            int close = matchingBrace(css, open);
            String body = css.substring(open + 1, close < 0 ? css.length() : close);
            pos = close < 0 ? css.length() : close + 1;
            if (prelude.startsWith("@")) {
                // Only @media is understood; any other at-rule is skipped whole.
                if (prelude.startsWith("@media") && mediaMatches(prelude.substring(6), media)) {
                    parseBlock(body);
                }
                continue;
            }
            Style style = new Style();
            SvgAttributeParser.applyDeclarations(style, body);
            for (String selector : prelude.split(",")) {
                CssSelector parsed = CssSelector.parse(selector);
                if (parsed != null) {
                    rules.add(new StyleRule(parsed, style));
                }
            }
        }
    }

    private static int matchingBrace(String css, int open) {
        int depth = 0;
        for (int i = open; i < css.length(); i++) {
            char c = css.charAt(i);
            if (c == '{') depth++;
            else if (c == '}' && --depth == 0) return i;
        }
        return -1;
    }

    /** Adds the rules of another media rule after this one's. */
    public void addAll(CssMediaRule other) {
        rules.addAll(other.rules);
    }
}
