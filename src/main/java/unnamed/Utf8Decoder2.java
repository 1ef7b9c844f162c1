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

    public static void decodeFourByteUtf8(byte byte1, byte byte2, byte byte3, byte byte4, char[] resultArr, int resultPos) throws InvalidProtocolException {
        boolean valid = false;
        // The shifted-sum test rejects overlong forms and code points above U+10FFFF.
        if (!isNotTrailByte(byte2) && (((byte1 << 28) + 112) + byte2) >> 30 == 0 && !isNotTrailByte(byte3) && !isNotTrailByte(byte4)) {
            valid = true;
        }
        if (valid) {
            // Writes two chars at resultPos and resultPos+1, so the caller needs room for both. For example,
            // U+1F600 gives 0xF600, then 0xD83D and 0xDE00.
            int codePoint = (((((byte1 & 7) << 18) | ((byte2 & 0x3f) << 12)) | ((byte3 & 0x3f) << 6)) | (byte4 & 0x3f)) - 65536;
            // Split the supplementary code point into a surrogate pair.
            resultArr[resultPos] = (char) ((codePoint >>> 10) | 55296);
            resultArr[resultPos + 1] = (char) ((codePoint & 1023) | 56320);
            return;
        }
        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
    }

    public static void decodeThreeByteUtf8(byte byte1, byte byte2, byte byte3, char[] resultArr, int resultPos) throws InvalidProtocolException {
        boolean valid = false;
        if (!isNotTrailByte(byte2)) {
            // Reject overlong forms after 0xE0 and surrogates after 0xED.
            if (!(byte1 == -32 && byte2 < -96) && !(byte1 == -19 && byte2 >= -96) && !isNotTrailByte(byte3)) {
                valid = true;
            }
        }
        if (valid) {
            resultArr[resultPos] = (char) ((((byte1 & 15) << 12) | ((byte2 & 0x3f) << 6)) | (byte3 & 0x3f));
            return;
        }
        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
    }

    public static void decodeTwoByteUtf8(byte byte1, byte byte2, char[] resultArr, int resultPos) throws InvalidProtocolException {
        boolean valid = true;
        // Lead bytes 0xC0 and 0xC1 (below -62) could only encode overlong ASCII, so they are
        // rejected.
        if (byte1 < -62 || isNotTrailByte(byte2)) {
            valid = false;
        }
        if (valid) {
            resultArr[resultPos] = (char) ((((byte1 & 31) << 6) | (byte2 & 0x3f)));
            return;
        }
        ErrorLogger.logProtocolError("Protocol message had invalid UTF-8.");
    }

    // Continuation bytes lie in 0x80..0xBF, i.e. -128..-65 as signed bytes.
    public static boolean isNotTrailByte(byte b) {
        return b > -65;
    }
}
