/*
 * Gathers three static pass-throughs for inflating drawables from XML: building a drawable from
 * the parser's current element, reading a typed array's changing-configuration mask, and inflating
 * an existing drawable in place, each with an optional theme.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableInflateHelper
{
    public static Drawable createFromXml(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException
    {
        return Drawable.createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * Returns the mask of configuration changes that can alter the values held in the typed array.
     */
    public static int getChangingConfigurations(TypedArray a)
    {
        return a.getChangingConfigurations();
    }

    public static void inflateDrawable(Drawable d, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException
    {
        d.inflate(r, parser, attrs, theme);
    }
}
