/*
 * Converts between byte arrays and hex text, and turns JSON error bodies or parse failures into
 * JsonConversionException. The two encoders differ only in letter case and output buffer. Decoding
 * expects an even-length string of hex digit pairs.
 */
package unnamed;

import android.text.TextUtils;

public abstract class HexUtil {
    public static final char[] HEX_UPPER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] HEX_LOWER = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String toLowerHex(byte[] data) {
        // Each byte gives two output characters, the high nibble first and then the low nibble.
        char[] chs = new char[data.length << 1];
        int i = 0;
        int j = 0;
        while (i < data.length) {
            // Masking with 255 first keeps a negative byte from shifting in sign bits: byte -1
            // becomes 255 and gives 'f' then 'f'.
            chs[j] = HEX_LOWER[(data[i] & 255) >>> 4];
            chs[j + 1] = HEX_LOWER[data[i] & 15];
            i++;
            j += 2;
        }
        return new String(chs);
    }

    public static String toUpperHex(byte[] buf) {
        int l = buf.length;
        StringBuilder result = new StringBuilder(l << 1);
        for (int i = 0; i < l; i++) {
            // Uses the same nibble split as toLowerHex; for example, 0x3C gives '3' then 'C'.
            result.append(HEX_UPPER[(buf[i] & 0xF0) >>> 4]);
            result.append(HEX_UPPER[buf[i] & 0x0F]);
        }
        return result.toString();
    }

    public static byte[] fromHex(String input) {
        // An odd length is logged and returns null rather than throwing.
        if (input.length() % 2 == 0) {
            int len = input.length();
            byte[] res = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                // Each pair is parsed in base 16 and then narrowed, so "ff" gives 255 and then
                // byte -1. A pair that is not hex throws NumberFormatException.
                res[i / 2] = (byte) Integer.parseInt(input.substring(i, i + 2), 16);
            }
            return res;
        }
        Logger5.error("Hex string has odd number of characters");
        return null;
    }
    public static String extractErrorMessage(String errorMsg) throws JsonConversionException {
        // Empty input means there is no error body, and the method returns null.
        if (!errorMsg.isEmpty()) {
            try {
                ErrorResponse error = new ErrorResponse();
                error.parseJson(errorMsg);
                if (TextUtils.isEmpty(error.message)) {
                    throw new JsonConversionException("No error message: ".concat(errorMsg));
                }
                return error.message;
            } catch (Exception e) {
                // Any failure is rewrapped with its message appended, and the cause is kept.
                throw new JsonConversionException(AlertPresenter.concatTwo("Json conversion failed! ", e.getMessage()), e);
            }
        } else {
            return null;
        }
    }

    public static JsonParseable parseWith(String json, JsonParseable parser) throws JsonConversionException {
        try {
            // Returns whatever the parser's parseJson returns and wraps any exception the same way
            // extractErrorMessage does.
            return parser.parseJson(json);
        } catch (Exception e) {
            throw new JsonConversionException(AlertPresenter.concatTwo("Json conversion failed! ", e.getMessage()), e);
        }
    }
}
