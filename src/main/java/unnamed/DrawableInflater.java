/*
 * Static pass-throughs to the platform's theme-aware Drawable inflation calls and to TypedArray's
 * changing-configurations mask.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableInflater {
    /**
     * Creates a drawable from the XML element the parser is on, applying the theme.
     */
    public static Drawable createFromXmlInner(Resources resources, XmlPullParser parser,
            AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(resources, parser, attributeSet, theme);
    }

    /**
     * Fills an existing drawable from XML attributes, resolved against the given theme.
     */
    public static void inflate(Drawable drawable, Resources resources, XmlPullParser parser,
            AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(resources, parser, attributeSet, theme);
    }

    /**
     * Returns the configuration-change bits the typed array's values depend on.
     */
    public static int getChangingConfigurations(TypedArray typedArray) {
        return typedArray.getChangingConfigurations();
    }
}
