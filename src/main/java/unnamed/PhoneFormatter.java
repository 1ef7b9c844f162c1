package unnamed;

/**
 * Formats international phone numbers for display: "+" and the country calling code, then the
 * national number in groups of three digits with the last four together ("+12125551234" becomes
 * "+1 212 555 1234"). The country calling code is found by the E.164 prefix plan (codes 1 and 7 have
 * one digit, the two-digit codes are listed, all others have three). Text that is not a number
 * starting with "+" (a national number, an e-mail address) is returned as it is.
 */
public final class PhoneFormatter {
    private static final int[] TWO_DIGIT_CODES = {
            20, 27, 30, 31, 32, 33, 34, 36, 39, 40, 41, 43, 44, 45, 46, 47, 48, 49,
            51, 52, 53, 54, 55, 56, 57, 58, 60, 61, 62, 63, 64, 65, 66,
            81, 82, 84, 86, 90, 91, 92, 93, 94, 95, 98
    };

    private static volatile PhoneFormatter instance;

    public static PhoneFormatter getInstance() {
        PhoneFormatter local = instance;
        if (local == null) {
            synchronized (PhoneFormatter.class) {
                local = instance;
                if (local == null) {
                    instance = local = new PhoneFormatter();
                }
            }
        }
        return local;
    }

    public String format(String text) {
        if (text == null || !text.startsWith("+")) {
            return text;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 1; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c != ' ' && c != '-' && c != '(' && c != ')' && c != '.') {
                return text;
            }
        }
        if (digits.length() == 0) {
            return text;
        }
        int codeLength = countryCodeLength(digits);
        if (digits.length() <= codeLength) {
            return "+" + digits;
        }
        String national = digits.substring(codeLength);
        StringBuilder result = new StringBuilder("+").append(digits, 0, codeLength).append(' ');
        if (national.length() > 4) {
            String head = national.substring(0, national.length() - 4);
            for (int i = 0; i < head.length(); i += 3) {
                result.append(head, i, Math.min(i + 3, head.length())).append(' ');
            }
            national = national.substring(national.length() - 4);
        }
        return result.append(national).toString();
    }

    private static int countryCodeLength(CharSequence digits) {
        char first = digits.charAt(0);
        if (first == '1' || first == '7') {
            return 1;
        }
        if (digits.length() >= 2) {
            int two = (first - '0') * 10 + (digits.charAt(1) - '0');
            for (int code : TWO_DIGIT_CODES) {
                if (code == two) {
                    return 2;
                }
            }
        }
        return Math.min(3, digits.length());
    }
}
