/*
 * Maps each of ten alignment keywords to itself, so a lookup acts as a membership test. A known
 * keyword comes back unchanged, and any other key gives null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AspectRatioValues {

    /**
     * The map is public and mutable, so getAspectRatio also sees any entries that other code adds
     * or removes here.
     */
    public static final Map<String, String> ASPECT_RATIOS =
            new HashMap<>(10);

    static {
        ASPECT_RATIOS.put("none", "none");
        ASPECT_RATIOS.put("xMinYMin", "xMinYMin");
        ASPECT_RATIOS.put("xMidYMin", "xMidYMin");
        ASPECT_RATIOS.put("xMaxYMin", "xMaxYMin");
        ASPECT_RATIOS.put("xMinYMid", "xMinYMid");
        ASPECT_RATIOS.put("xMidYMid", "xMidYMid");
        ASPECT_RATIOS.put("xMaxYMid", "xMaxYMid");
        ASPECT_RATIOS.put("xMinYMax", "xMinYMax");
        ASPECT_RATIOS.put("xMidYMax", "xMidYMax");
        ASPECT_RATIOS.put("xMaxYMax", "xMaxYMax");
    }

    /**
     * Keys are case-sensitive: "xMidYMid" is found, but "xmidymid" and a null key both return
     * null.
     */
    public static String getAspectRatio(String key) {
        return ASPECT_RATIOS.get(key);
    }
}
