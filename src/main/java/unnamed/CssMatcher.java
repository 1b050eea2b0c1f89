/*
 * Selectors are matched right to left. The last part must fit the node itself. Each earlier part
 * must then fit either the direct parent (child combinator) or some higher ancestor (descendant
 * combinator). A descendant step tries each ancestor in turn, which gives backtracking.
 */
package unnamed;

/**
 * Matches a CSS selector against a node and its ancestors.
 */
public final class CssMatcher {

    /**
     * Starts at the last part. parse never returns a selector without parts, so the index is at
     * least 0.
     */
    public static boolean matches(MatchContext context, CssSelector selector, StyledNode node) {
        return matchesFrom(context, selector, selector.parts.size() - 1, node);
    }

    private static boolean matchesFrom(MatchContext context, CssSelector selector, int index, StyledNode node) {
        CssSelector.Part part = selector.parts.get(index);
        if (!matchesPart(context, part, node)) return false;
        if (index == 0) return true;
        // Only BaseModel parents are walked. Any other parent ends the chain as null, and the
        // match then fails.
        BaseModel ancestor = node.parent instanceof BaseModel ? (BaseModel) node.parent : null;
        if (part.combinator == '>') {
            return ancestor instanceof StyledNode && matchesFrom(context, selector, index - 1, (StyledNode) ancestor);
        }
        // Descendant combinator: "div p" matches when any StyledNode ancestor fits div, not just
        // the parent. The walk stops at the first ancestor that is not a StyledNode.
        while (ancestor instanceof StyledNode) {
            if (matchesFrom(context, selector, index - 1, (StyledNode) ancestor)) return true;
            ancestor = ancestor.parent instanceof BaseModel ? (BaseModel) ancestor.parent : null;
        }
        return false;
    }

    private static boolean matchesPart(MatchContext context, CssSelector.Part part, StyledNode node) {
        if (part.tag != null && !part.tag.equals(node.getTagName())) return false;
        if (part.id != null && !part.id.equals(node.id)) return false;
        for (String c : part.classes) {
            // A node whose classNames is null fails any part that asks for a class.
            if (node.classNames == null || !node.classNames.contains(c)) return false;
        }
        // Pseudo-classes need a Node2, so on any other node a part with a pseudo-class never
        // matches.
        for (Evaluator e : part.pseudo) {
            if (!(node instanceof Node2) || !e.matches(context, (Node2) node)) return false;
        }
        return true;
    }
}
