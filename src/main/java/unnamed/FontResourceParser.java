package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.provider.FontRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public abstract class FontResourceParser {
    /**
     * Skips events until the first START_TAG, and END_DOCUMENT before one throws. Returns a
     * request-based result, a collection of font files, or null when no font children are listed.
     */
    public static FontFamilyOutcome parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        while (true) {
            int next = parser.next();
            if (next != 2) {
                if (next == 1) {
                    throw new XmlPullParserException("No start tag found");
                }
            } else {
                // require throws unless the current event is a start tag named font-family.
                parser.require(2, null, "font-family");
                if (parser.getName().equals("font-family")) {
                    TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamily);
                    String string = obtainAttributes.getString(0);
                    String string2 = obtainAttributes.getString(5);
                    String string3 = obtainAttributes.getString(6);
                    String string4 = obtainAttributes.getString(2);
                    int resourceId = obtainAttributes.getResourceId(1, 0);
                    // When unset, these default to 1 and 500.
                    int integer = obtainAttributes.getInteger(3, 1);
                    int integer2 = obtainAttributes.getInteger(4, 500);
                    String string5 = obtainAttributes.getString(7);
                    obtainAttributes.recycle();
                    // If any of attributes 0, 5 or 6 is missing, the family is read as a list of
                    // font child elements. Otherwise it becomes a request.
                    if (string == null || string2 == null || string3 == null) {
                        ArrayList arrayList = new ArrayList();
                        while (parser.next() != 3) {
                            if (parser.getEventType() == 2) {
                                if (parser.getName().equals("font")) {
                                    TypedArray obtainAttributes2 = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamilyFont);
                                    // Each value comes from the first index when present,
                                    // otherwise from the fallback index. The default is 400 when
                                    // neither is set.
                                    int i = obtainAttributes2.hasValue(8) ? 8 : 1;
                                    int i2 = obtainAttributes2.getInt(i, 400);
                                    // Italic is true only when the value equals exactly 1.
                                    boolean italic = 1 == obtainAttributes2.getInt(obtainAttributes2.hasValue(6) ? 6 : 2, 0);
                                    int i3 = obtainAttributes2.hasValue(9) ? 9 : 3;
                                    int i4 = obtainAttributes2.hasValue(7) ? 7 : 4;
                                    String string6 = obtainAttributes2.getString(i4);
                                    int i5 = obtainAttributes2.getInt(i3, 0);
                                    int i6 = obtainAttributes2.hasValue(5) ? 5 : 0;
                                    int resourceId2 = obtainAttributes2.getResourceId(i6, 0);
                                    String string7 = obtainAttributes2.getString(i6);
                                    obtainAttributes2.recycle();
                                    // Consume everything inside the font element so the parser
                                    // ends on its END_TAG.
                                    while (parser.next() != 3) {
                                        skipElement(parser);
                                    }
                                    arrayList.add(new FontFileEntry(i2, i5, resourceId2, string7, string6, italic));
                                } else {
                                    skipElement(parser);
                                }
                            }
                        }
                        // A family with no font elements yields null rather than an empty
                        // collection.
                        if (arrayList.isEmpty()) {
                            return null;
                        }
                        return new InterceptorChain((FontFileEntry[]) arrayList.toArray(new FontFileEntry[0]));
                    }
                    // Skip the children so the parser finishes on the family's END_TAG.
                    while (parser.next() != 3) {
                        skipElement(parser);
                    }
                    List loadCertificateArrays = loadCertificateArrays(resources, resourceId);
                    // A second request is built only when attribute 2 is set, and it takes the
                    // place of attribute 6's value.
                    FontRequest fontRequestFamily = string4 != null ? new FontRequest(string, string2, string4, loadCertificateArrays) : null;
                    return new FontFamilyResult(new FontRequest(string, string2, string3, loadCertificateArrays), fontRequestFamily, integer, integer2, string5);
                }
                skipElement(parser);
                return null;
            }
        }
    }

    /**
     * Id 0 or an empty array gives the shared empty list. If entry 0 is a reference, each nonzero
     * entry names its own string array and yields one inner list. Otherwise id itself is one
     * string array and yields a single inner list. Every string is Base64-decoded with flags 0.
     */
    public static List loadCertificateArrays(Resources resources, int i) {
        if (i == 0) {
            return Collections.EMPTY_LIST;
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(i);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.EMPTY_LIST;
            }
            ArrayList arrayList = new ArrayList();
            if (obtainTypedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
                for (int i2 = 0; i2 < obtainTypedArray.length(); i2++) {
                    int resourceId = obtainTypedArray.getResourceId(i2, 0);
                    if (resourceId != 0) {
                        String[] stringArray = resources.getStringArray(resourceId);
                        ArrayList arrayList2 = new ArrayList();
                        for (String str : stringArray) {
                            arrayList2.add(Base64.decode(str, Base64.DEFAULT));
                        }
                        arrayList.add(arrayList2);
                    }
                }
            } else {
                String[] stringArray2 = resources.getStringArray(i);
                ArrayList arrayList3 = new ArrayList();
                for (String str2 : stringArray2) {
                    arrayList3.add(Base64.decode(str2, Base64.DEFAULT));
                }
                arrayList.add(arrayList3);
            }
            return arrayList;
        } finally {
            // This runs in finally so the array is recycled on the early return and when decoding
            // throws.
            obtainTypedArray.recycle();
        }
    }

    /**
     * Call this right after a START_TAG. The counter starts at 1 and the method returns after the
     * matching END_TAG, so with <a><b/></a> it stops after </a>.
     */
    public static void skipElement(XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        int i = 1;
        while (i > 0) {
            int next = xmlResourceParser.next();
            if (next != 2) {
                if (next == 3) {
                    i--;
                }
            } else {
                i++;
            }
        }
    }
}
