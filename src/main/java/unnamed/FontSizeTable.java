/*
 * Maps font-size keywords to sizes: the seven absolute keywords in points, and "smaller" and
 * "larger" as percentages.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class FontSizeTable {
    public static final Map<String, FontSize> sizes = new HashMap<>(9);

    static {
        sizes.put("xx-small", new FontSize(6.94f, "pt"));
        sizes.put("x-small", new FontSize(8.33f, "pt"));
        sizes.put("small", new FontSize(10.0f, "pt"));
        sizes.put("medium", new FontSize(12.0f, "pt"));
        sizes.put("large", new FontSize(14.4f, "pt"));
        sizes.put("x-large", new FontSize(17.3f, "pt"));
        sizes.put("xx-large", new FontSize(20.7f, "pt"));
        sizes.put("smaller", new FontSize(83.33f, "percent"));
        sizes.put("larger", new FontSize(120.0f, "percent"));
    }

    public static FontSize lookup(String str) {
        // Keys match exactly and case-sensitively, and an unknown keyword returns null.
        return sizes.get(str);
    }
}
