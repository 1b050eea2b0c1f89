package unnamed;

/**
 * Resolves stylesheets that an xml-stylesheet instruction refers to.
 */
public interface ParserHook {
    String resolveStylesheet(String href);
}
