package unnamed;

/**
 * A ParserHook that reads the referenced stylesheet as text.
 */
public abstract class ResourceReader implements ParserHook {
    public abstract boolean isImageMimeType(String mimeType);

    public abstract String read(String filePath);

    @Override
    public String resolveStylesheet(String href) {
        return read(href);
    }
}
