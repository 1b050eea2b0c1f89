package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.core.parser.ArtworkParseException;

import java.io.FileNotFoundException;

/**
 * Loads an SVG page from a file.
 */
public final class ArtworkLoader {

    /**
     * Returns null for a file that holds no svg element, so the caller can fetch it again. A file
     * that isn't well-formed SVG throws ArtworkParseException.
     */
    public static Artwork load(String path) throws ArtworkParseException, FileNotFoundException {
        Artwork artwork = SvgParser.parseFile(path);
        if (artwork == null || artwork.getRootGroup() == null) {
            return null;
        }
        artwork.path = path;
        return artwork;
    }
}
