/*
 * Parses one property line held in rawValue: a parameter header, a colon, then semicolon-separated
 * values. getValues and getDisplayValue both read CHARSET and ENCODING from the header and undo
 * quoted-printable encoding piece by piece. getDisplayValue also joins the pieces and formats them
 * according to valueType, while getPrimaryValue reads only the header. All three give empty
 * results when rawValue has no colon, as with the default empty string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;

public final class VCardProperty {

    public final ArrayList params = new ArrayList<>();
    public String rawValue = "";
    public boolean enabled = true;
    /**
     * Selects the parsing in getPrimaryValue (type 20) and the formatting in getDisplayValue
     * (types 0 and 5); any other value gets the plain handling.
     */
    public int valueType;

    /**
     * Works only on the header before the first colon. For types other than 20 it returns the last
     * semicolon piece without an '=', falling back to the whole header: "A;K=V;B" gives "B" and
     * "A;K=V" gives "A".
     */
    public final String getPrimaryValue(boolean z) {
        int indexOf = this.rawValue.indexOf(':');
        if (indexOf >= 0) {
            String strSubstring = this.rawValue.substring(0, indexOf);
            if (this.valueType != 20) {
                String[] strArrSplit = strSubstring.split(";");
                for (String str : strArrSplit) {
                    if (str.indexOf(61) < 0) {
                        strSubstring = str;
                    }
                }
                return strSubstring;
            } else {
                // Type 20 skips the first two header characters. z picks the first piece;
                // otherwise the last piece is returned only when there are at least two, so
                // "xyA;B" gives "A" or "B", and "xyA" gives "A" or an empty string.
                String[] strArrSplit2 = strSubstring.substring(2).split(";");
                if (z) {
                    return strArrSplit2[0];
                }
                if (strArrSplit2.length > 1) {
                    return strArrSplit2[strArrSplit2.length - 1];
                }
            }
        }
        return "";
    }

    public final String[] getValues() {
        int indexOf = this.rawValue.indexOf(58);
        if (indexOf < 0) {
            return new String[0];
        }
        String strSubstring = this.rawValue.substring(0, indexOf);
        String strSubstring2 = this.rawValue.substring(indexOf + 1);
        String[] strArrSplit = strSubstring.split(";");
        String encoding = null;
        String charset = "UTF-8";
        // Only parameters that split into exactly two parts count. Keys match case-sensitively,
        // while the encoding value is compared ignoring case below, and the charset defaults to
        // UTF-8.
        for (String param : strArrSplit) {
            String[] strArrSplit2 = param.split("=");
            if (strArrSplit2.length == 2) {
                if (strArrSplit2[0].equals("CHARSET")) {
                    charset = strArrSplit2[1];
                } else if (strArrSplit2[0].equals("ENCODING")) {
                    encoding = strArrSplit2[1];
                }
            }
        }
        // String.split drops trailing empty strings, so "A;B;;" yields two entries; inner empty
        // entries stay in place and are not decoded.
        String[] strArrSplit3 = strSubstring2.split(";");
        for (int i = 0; i < strArrSplit3.length; i++) {
            if (!TextUtils.isEmpty(strArrSplit3[i]) && encoding != null && encoding.equalsIgnoreCase("QUOTED-PRINTABLE")) {
                byte[] bytesJ = AndroidUtilities.decodeQuotedPrintable(AndroidUtilities.toBytes(strArrSplit3[i]));
                if (bytesJ != null && bytesJ.length != 0) {
                    try {
                        // An unknown charset throws and is swallowed, which leaves the encoded
                        // text; a null or empty decode result likewise keeps it.
                        strArrSplit3[i] = new String(bytesJ, charset);
                    } catch (Exception unused) {
                    }
                }
            }
        }
        return strArrSplit3;
    }

    public final String getDisplayValue(boolean z) {
        StringBuilder sb = new StringBuilder();
        int indexOf = this.rawValue.indexOf(58);
        if (indexOf < 0) {
            return "";
        }
        if (sb.length() > 0) {
            sb.append(", ");
        }
        String strSubstring = this.rawValue.substring(0, indexOf);
        String strSubstring2 = this.rawValue.substring(indexOf + 1);
        String[] strArrSplit = strSubstring.split(";");
        String encoding = null;
        String charset = "UTF-8";
        for (String param : strArrSplit) {
            String[] strArrSplit2 = param.split("=");
            if (strArrSplit2.length == 2) {
                if (strArrSplit2[0].equals("CHARSET")) {
                    charset = strArrSplit2[1];
                } else if (strArrSplit2[0].equals("ENCODING")) {
                    encoding = strArrSplit2[1];
                }
            }
        }
        // z2 turns true after the first non-empty piece, so later pieces are separated by a single
        // space and empty pieces add nothing: "A;;B" shows as "A B".
        boolean z2 = false;
        for (String piece : strSubstring2.split(";")) {
            if (!TextUtils.isEmpty(piece)) {
                if (encoding != null && encoding.equalsIgnoreCase("QUOTED-PRINTABLE")) {
                    byte[] bytesJ = AndroidUtilities.decodeQuotedPrintable(AndroidUtilities.toBytes(piece));
                    if (bytesJ != null && bytesJ.length != 0) {
                        try {
                            piece = new String(bytesJ, charset);
                        } catch (Exception unused) {
                        }
                    }
                }
                if (z2 && sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(piece);
                z2 = z2 || piece.length() > 0;
            }
        }
        if (z) {
            int valueType = this.valueType;
            if (valueType == 0) {
                return PhoneFormatter.getInstance().format(sb.toString());
            }
            if (valueType == 5) {
                // For the date type, the text before any 'T' must be three dash-separated numbers.
                // The month is reduced by one because Calendar months start at zero, and the
                // result uses the locale date format. Any other shape falls through to the joined
                // text.
                String[] strArrSplit3 = sb.toString().split("T");
                if (strArrSplit3.length > 0) {
                    String[] strArrSplit4 = strArrSplit3[0].split("-");
                    if (strArrSplit4.length == 3) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, Utilities.parseInt(strArrSplit4[0]).intValue());
                        calendar.set(Calendar.MONTH, Utilities.parseInt(strArrSplit4[1]).intValue() - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, Utilities.parseInt(strArrSplit4[2]).intValue());
                        return LocaleController.getInstance().getYearDateFormatter().format(calendar.getTime());
                    }
                }
            }
        }
        return sb.toString();
    }
}
