/*
 * Looks up the SJIS and GB2312 charsets once when the class loads, storing null for either one the
 * runtime lacks. It also records whether the platform default charset is SJIS or EUC_JP. Every
 * field is fixed once the static block finishes, so callers must null-check the two charset
 * fields.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CharsetSupport {
    public static final Charset defaultCharset = Charset.defaultCharset();
    public static final Charset sjisCharset;
    public static final Charset gb2312Charset;
    public static final boolean japaneseDefault;

    static {
        Charset sjis;
        Charset gb2312;
        try {
            sjis = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException unused) {
            sjis = null;
        }
        sjisCharset = sjis;
        try {
            gb2312 = Charset.forName("GB2312");
        } catch (UnsupportedCharsetException unused2) {
            gb2312 = null;
        }
        gb2312Charset = gb2312;
        Charset eucjp = null;
        try {
            eucjp = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException unused3) {
        }
        // EUC_JP is needed only for this comparison. If a charset is missing, its side of the test
        // is simply false.
        japaneseDefault = (sjisCharset != null && sjisCharset.equals(defaultCharset)) || (eucjp != null && eucjp.equals(defaultCharset));
    }
}
