/*
 * Selector evaluator that matches a node when exactly one entry in its parent's getArtworks() has
 * the chosen tag, or when the parent has only that one entry if no tag is chosen.
 */
package unnamed;

public class OnlyChildSelector implements Evaluator {
    public boolean onlyOfType;
    public String typeName;

    public OnlyChildSelector(boolean onlyOfType, String typeName) {
        this.onlyOfType = onlyOfType;
        this.typeName = typeName;
    }

    @Override
    public boolean matches(Element2 element2, Node2 currentNode) {
        String name;
        // For only-of-type with no fixed name, the node's own tag is used; otherwise typeName is
        // used, and a null name counts every entry. For example, under a parent holding circle,
        // polyline and circle, a polyline node counts 1 and matches, while a circle node counts 2
        // and does not.
        if (this.onlyOfType && this.typeName == null) {
            name = currentNode.getTagName();
        } else {
            name = this.typeName;
        }
        ArtworkSource artworkSource = currentNode.parent;
        int count;
        if (artworkSource != null) {
            count = 0;
            for (NodeBase node : artworkSource.getArtworks()) {
                NodeBase child = (Node2) node;
                if (name == null || child.getTagName().equals(name)) {
                    count++;
                }
            }
        } else {
            // Without a parent the node counts as its own only child
            count = 1;
        }
        if (count == 1) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        if (this.onlyOfType) {
            return String.format("only-of-type <%s>", this.typeName);
        }
        return String.format("only-child", new Object[0]);
    }
}
