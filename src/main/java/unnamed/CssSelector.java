/*
 * parse reads a selector left to right into parts. Each part records the combinator linking it to
 * the part before, and CssMatcher reads the parts from the last one back. Tokens are split on
 * whitespace once '>' has been padded with spaces. Each token is then cut at '.', '#' and ':' into
 * tag, id, classes and pseudo-classes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A CSS selector: compound parts (tag, #id, .class, pseudo-classes) joined by descendant (' ')
 * or child ('>') combinators.
 */
public class CssSelector {
    public static class Part {
        /**
         * Defaults to descendant. The first part's combinator is never read, because CssMatcher
         * returns before using it at index 0.
         */
        public char combinator = ' ';
        public String tag;
        public String id;
        public final List<String> classes = new ArrayList<>();
        public final List<Evaluator> pseudo = new ArrayList<>();
    }

    public final List<Part> parts = new ArrayList<>();

    /** Returns null for a selector it can't read. */
    public static CssSelector parse(String text) {
        CssSelector selector = new CssSelector();
        // Padding '>' turns "ul>li" into the tokens "ul", ">", "li".
        String s = text.trim().replace(">", " > ");
        if (s.isEmpty()) return null;
        char combinator = ' ';
        for (String token : s.split("\\s+")) {
            // '>' applies only to the next part; the combinator goes back to ' ' once a part takes
            // it.
            if (token.equals(">")) {
                combinator = '>';
                continue;
            }
            Part part = new Part();
            part.combinator = combinator;
            combinator = ' ';
            int i = 0;
            while (i < token.length()) {
                char c = token.charAt(i);
                int end = i + 1;
                while (end < token.length() && ".#:".indexOf(token.charAt(end)) < 0) end++;
                if (c == '.') part.classes.add(token.substring(i + 1, end));
                else if (c == '#') part.id = token.substring(i + 1, end);
                else if (c == ':') {
                    Evaluator pseudo = pseudo(token.substring(i + 1, end));
                    // An unknown pseudo-class makes the whole selector unreadable: parse returns
                    // null, and CssMediaRule adds no rule for it.
                    if (pseudo == null) return null;
                    part.pseudo.add(pseudo);
                } else {
                    end = i;
                    while (end < token.length() && ".#:".indexOf(token.charAt(end)) < 0) end++;
                    String tag = token.substring(i, end);
                    // "*" leaves tag null, which matchesPart accepts for any tag.
                    part.tag = tag.equals("*") ? null : tag;
                }
                i = end;
            }
            selector.parts.add(part);
        }
        return selector.parts.isEmpty() ? null : selector;
    }

    /**
     * Only four pseudo-classes are known. first-child and last-child differ only in NthEvaluator's
     * third argument. only-child and only-of-type differ only in OnlyChildSelector's first
     * argument.
     */
    private static Evaluator pseudo(String name) {
        return switch (name) {
            case "first-child" -> new NthEvaluator(0, 1, true, false, null);
            case "last-child" -> new NthEvaluator(0, 1, false, false, null);
            case "only-child" -> new OnlyChildSelector(false, null);
            case "only-of-type" -> new OnlyChildSelector(true, null);
            default -> null;
        };
    }
}
