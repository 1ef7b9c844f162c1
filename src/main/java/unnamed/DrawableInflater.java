/*
 * Static pass-throughs to the platform Drawable and TypedArray calls that inflate drawables from
 * XML and read which configuration changes an attribute array depends on.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflater {
    public static Drawable createFromXml(Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Builds the drawable from the parser's current element, and parse and IO errors reach the
        // caller unchanged.
        return Drawable.createFromXmlInner(resources, xmlPullParser, attributeSet, theme);
    }

    public static int getChangingConfigurations(TypedArray typedArray) {
        // Returns the bit mask of configuration changes that affect the array's values.
        return typedArray.getChangingConfigurations();
    }

    public static void inflate(Drawable drawable, Resources resources, XmlPullParser xmlPullParser, AttributeSet attributeSet, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        drawable.inflate(resources, xmlPullParser, attributeSet, theme);
    }
}
