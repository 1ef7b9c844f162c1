package unnamed;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

public abstract class Utf8Decoder2 {
    public static void checkInputView(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            // Walks up the view hierarchy without acting on any parent.
            for (ViewParent parent = textView.getParent(); parent instanceof View; parent = parent.getParent());
        }
    }

    public static void decodeFourByteUtf8(byte b, byte b2, byte b3, byte b4, char[] cArr, int i) throws InvalidProtocolException {
        boolean z = false;
        // The shifted-sum test rejects overlong forms and code points above U+10FFFF.
        if (!isNotTrailByte(b2) && (((b << 28) + 112) + b2) >> 30 == 0 && !isNotTrailByte(b3) && !isNotTrailByte(b4)) {
            z = true;
        }
        if (z) {
            // Writes two chars at i and i+1, so the caller needs room for both. For example,
            // U+1F600 gives 0xF600, then 0xD83D and 0xDE00.
            int i2 = (((((b & 7) << 18) | ((b2 & 0x3f) << 12)) | ((b3 & 0x3f) << 6)) | (b4 & 0x3f)) - 65536;
            // Split the supplementary code point into a surrogate pair.
            cArr[i] = (char) ((i2 >>> 10) | 55296);
            cArr[i + 1] = (char) ((i2 & 1023) | 56320);
            return;
        }
        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
    }

    public static void decodeThreeByteUtf8(byte b, byte b2, byte b3, char[] cArr, int i) throws InvalidProtocolException {
        boolean z = false;
        if (!isNotTrailByte(b2)) {
            // Reject overlong forms after 0xE0 and surrogates after 0xED.
            if (!(b == -32 && b2 < -96) && !(b == -19 && b2 >= -96) && !isNotTrailByte(b3)) {
                z = true;
            }
        }
        if (z) {
            cArr[i] = (char) ((((b & 15) << 12) | ((b2 & 0x3f) << 6)) | (b3 & 0x3f));
            return;
        }
        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
    }

    public static void decodeTwoByteUtf8(byte b, byte b2, char[] cArr, int i) throws InvalidProtocolException {
        boolean z = true;
        // Lead bytes 0xC0 and 0xC1 (below -62) could only encode overlong ASCII, so they are
        // rejected.
        if (b < -62 || isNotTrailByte(b2)) {
            z = false;
        }
        if (z) {
            cArr[i] = (char) ((((b & 31) << 6) | (b2 & 0x3f)));
            return;
        }
        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
    }

    // Continuation bytes lie in 0x80..0xBF, i.e. -128..-65 as signed bytes.
    public static boolean isNotTrailByte(byte b) {
        return b > -65;
    }
}
