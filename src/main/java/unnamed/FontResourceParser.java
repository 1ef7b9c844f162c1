/*
 * Parses a font-family XML resource into one of two results. When the provider authority, package
 * and query attributes are all present, it builds a FontFamilyResult holding a FontRequest, an
 * optional second request from the fallback query, fetch settings and a family name, with
 * certificates loaded by loadCertificateArrays. Otherwise it collects each child font element into
 * a FontFileEntry and wraps them in an InterceptorChain. skipElement is the shared helper that
 * consumes a subtree whose start tag has already been read, which keeps the parser aligned at each
 * nesting level.
 */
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
     * Advances past prolog events to the first start tag (event 2); reaching the end of the
     * document (event 1) first throws instead.
     */
    public static FontFamilyOutcome parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        while (true) {
            int next = parser.next();
            if (next != 2) {
                if (next == 1) {
                    throw new XmlPullParserException("No start tag found");
                }
            } else {
                // require throws XmlPullParserException unless the current event is a start tag
                // named font-family, in any namespace since null is passed.
                parser.require(2, null, "font-family");
                if (parser.getName().equals("font-family")) {
                    TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamily);
                    String providerAuthority = obtainAttributes.getString(0);
                    String providerPackage = obtainAttributes.getString(5);
                    String query = obtainAttributes.getString(6);
                    String fallbackQuery = obtainAttributes.getString(2);
                    int resourceId = obtainAttributes.getResourceId(1, 0);
                    // fetchStrategy and timeoutMs fall back to 1 and 500 when absent; resourceId
                    // falls back to 0, which loadCertificateArrays treats as no certificates.
                    int fetchStrategy = obtainAttributes.getInteger(3, 1);
                    int timeoutMs = obtainAttributes.getInteger(4, 500);
                    String systemFontFamilyName = obtainAttributes.getString(7);
                    // The TypedArray is recycled right after the last read and no value is taken
                    // from it afterwards.
                    obtainAttributes.recycle();
                    // Missing any one of the three provider strings selects the inline form: a
                    // family with authority and package but no query is read as a list of font
                    // elements.
                    if (providerAuthority == null || providerPackage == null || query == null) {
                        ArrayList arrayList = new ArrayList();
                        // Reads events until an end tag at this level, which closes font-family
                        // because nested elements are consumed by skipElement; events that are not
                        // start tags are ignored.
                        while (parser.next() != 3) {
                            if (parser.getEventType() == 2) {
                                if (parser.getName().equals("font")) {
                                    TypedArray obtainAttributes2 = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamilyFont);
                                    // Each font attribute is looked up at a preferred index and,
                                    // when that has no value, at a second index; weight then
                                    // defaults to 400 if neither is set.
                                    int weightAttr = obtainAttributes2.hasValue(8) ? 8 : 1;
                                    int weight = obtainAttributes2.getInt(weightAttr, 400);
                                    // italic is true only when the chosen attribute equals exactly
                                    // 1; an absent value reads as 0 and gives false.
                                    boolean italic = 1 == obtainAttributes2.getInt(obtainAttributes2.hasValue(6) ? 6 : 2, 0);
                                    int ttcIndexAttr = obtainAttributes2.hasValue(9) ? 9 : 3;
                                    int variationSettingsAttr = obtainAttributes2.hasValue(7) ? 7 : 4;
                                    String variationSettings = obtainAttributes2.getString(variationSettingsAttr);
                                    int ttcIndex = obtainAttributes2.getInt(ttcIndexAttr, 0);
                                    int fontAttr = obtainAttributes2.hasValue(5) ? 5 : 0;
                                    int fontResourceId = obtainAttributes2.getResourceId(fontAttr, 0);
                                    // The resource id and the file name both come from the same
                                    // chosen attribute; getResourceId yields 0 when it holds no
                                    // reference.
                                    String fileName = obtainAttributes2.getString(fontAttr);
                                    obtainAttributes2.recycle();
                                    while (parser.next() != 3) {
                                        skipElement(parser);
                                    }
                                    arrayList.add(new FontFileEntry(weight, ttcIndex, fontResourceId, fileName, variationSettings, italic));
                                } else {
                                    // Unknown child elements are skipped whole, including their
                                    // nested content.
                                    skipElement(parser);
                                }
                            }
                        }
                        // A family with no font children yields null rather than an empty chain.
                        if (arrayList.isEmpty()) {
                            return null;
                        }
                        return new InterceptorChain((FontFileEntry[]) arrayList.toArray(new FontFileEntry[0]));
                    }
                    // In the provider form, child content is passed over and not read.
                    while (parser.next() != 3) {
                        skipElement(parser);
                    }
                    List loadCertificateArrays = loadCertificateArrays(resources, resourceId);
                    // The fallback request exists only when a fallback query is set and reuses the
                    // main request's authority, package and certificates.
                    FontRequest fontRequestFamily = fallbackQuery != null ? new FontRequest(providerAuthority, providerPackage, fallbackQuery, loadCertificateArrays) : null;
                    return new FontFamilyResult(new FontRequest(providerAuthority, providerPackage, query, loadCertificateArrays), fontRequestFamily, fetchStrategy, timeoutMs, systemFontFamilyName);
                }
                skipElement(parser);
                return null;
            }
        }
    }

    /**
     * Builds a list of certificate sets, each a list of Base64-decoded byte arrays. Id 0 or an
     * empty array gives the shared empty list. When the first entry is a reference, every entry is
     * read as its own string-array resource, one inner list per non-zero id; otherwise the array
     * itself is one string array and gives one inner list.
     */
    public static List loadCertificateArrays(Resources resources, int id) {
        if (id == 0) {
            return Collections.EMPTY_LIST;
        }
        TypedArray obtainTypedArray = resources.obtainTypedArray(id);
        try {
            if (obtainTypedArray.length() == 0) {
                return Collections.EMPTY_LIST;
            }
            ArrayList arrayList = new ArrayList();
            // Only the first entry's type chooses the layout; for example an array of two
            // references yields two inner lists.
            if (obtainTypedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
                for (int i2 = 0; i2 < obtainTypedArray.length(); i2++) {
                    int resourceId = obtainTypedArray.getResourceId(i2, 0);
                    // Entries without a resource id are skipped, so there can be fewer sets than
                    // array entries.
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
                String[] stringArray2 = resources.getStringArray(id);
                ArrayList arrayList3 = new ArrayList();
                for (String str2 : stringArray2) {
                    arrayList3.add(Base64.decode(str2, Base64.DEFAULT));
                }
                arrayList.add(arrayList3);
            }
            return arrayList;
        } finally {
            // Recycling in finally also covers the early empty return and a failed decode.
            obtainTypedArray.recycle();
        }
    }

    /**
     * Expects the parser on a start tag and consumes events up to its matching end tag, leaving
     * the parser there. Depth counts open tags: for <a><b/></a> starting on a, <b> raises depth to
     * 2, </b> lowers it to 1 and </a> to 0, ending the loop. Text and other events leave depth
     * unchanged.
     */
    public static void skipElement(XmlResourceParser xmlResourceParser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int next = xmlResourceParser.next();
            if (next != 2) {
                if (next == 3) {
                    depth--;
                }
            } else {
                depth++;
            }
        }
    }
}
