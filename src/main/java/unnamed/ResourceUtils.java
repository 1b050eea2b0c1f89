/*
 * Static helpers that read resources by id through the context and look up drawables by name. They
 * also build gradient drawables and convert colors between ints and hex strings. A comma joiner
 * for string arrays is included.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.regex.Pattern;

public class ResourceUtils {
    /**
     * Matches # followed by exactly 8, 6 or 3 hex digits, e.g. #FFF, #FF8800 or #80FF8800.
     */
    public static Pattern HEX_COLOR_PATTERN = Pattern.compile("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");

    /**
     * Masks off the alpha byte and pads to six uppercase hex digits without a #, e.g. 0x80FF8800
     * gives FF8800 and 0xFF gives 0000FF.
     */
    public static String toHex(int color) {
        return String.format("%06X", (0xFFFFFF & color));
    }

    public static String getString(Context context, int id) {
        Resources resources = context.getResources();
        return resources.getString(id);
    }

    public static int getColor(Context context, int id) {
        Resources resources = context.getResources();
        return resources.getColor(id);
    }

    public static float getDimension(Context context, int id) {
        Resources resources = context.getResources();
        return resources.getDimension(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        Resources resources = context.getResources();
        return resources.getDrawable(id);
    }

    public static Drawable getDrawableByName(Context context, String resourceName) {
        // getIdentifier returns 0 when no drawable of that name exists in the app's package.
        int resourceId = context.getResources().getIdentifier("@drawable/".concat(resourceName), null, context.getPackageName());
        return context.getResources().getDrawable(resourceId);
    }

    public static GradientDrawable createGradientDrawable(int[] gradientColors, int type) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(type);

        // set gradient orientation for linear type
        if (type == GradientDrawable.LINEAR_GRADIENT) {
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);
        } else if (type == GradientDrawable.RADIAL_GRADIENT) {
            gradientDrawable.setGradientRadius(24f);
            gradientDrawable.setGradientCenter(0.5f, 0.5f);
        }

        // An empty array falls back to solid black and a single color is repeated, so setColors
        // always receives at least two colors.
        if (gradientColors.length == 0) {
            gradientDrawable.setColors(new int[]{Color.BLACK, Color.BLACK});
        } else if (gradientColors.length == 1) {
            gradientDrawable.setColors(new int[]{gradientColors[0], gradientColors[0]});
        } else {
            gradientDrawable.setColors(gradientColors);
        }
        return gradientDrawable;
    }

    public static int parseColor(String hex) {
        // Adds # only when none appears anywhere in the string, e.g. FF8800 becomes #FF8800;
        // Color.parseColor throws IllegalArgumentException for text it can't parse.
        if (!hex.contains("#")) {
            hex = "#".concat(hex);
        }
        return Color.parseColor(hex);
    }

    public static String join(String[] collection) {
        StringBuilder sb = new StringBuilder();
        // A null array yields an empty string; items are separated by a comma and a space, e.g.
        // {a, b, c} gives a, b, c.
        if (collection != null) {
            for (int i = 0; i < collection.length; i++) {
                sb.append(collection[i]);
                if (i != collection.length - 1) {
                    sb.append(", ");
                }
            }
        }
        return sb.toString();
    }
}
