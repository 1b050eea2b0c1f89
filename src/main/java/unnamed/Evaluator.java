package unnamed;

/**
 * A pseudo-class part of a CSS selector.
 */
public interface Evaluator {
    boolean matches(Element2 root, Node2 node);
}
