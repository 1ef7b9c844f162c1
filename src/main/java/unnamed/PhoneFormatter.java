package unnamed;

import android.telephony.PhoneNumberUtils;

import java.util.Locale;

/**
 * Formats phone numbers for display with the platform's phone number formatter ("+12125551234"
 * becomes "+1 212-555-1234"); text it cannot format is returned as it is.
 */
public final class PhoneFormatter {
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
        String formatted = PhoneNumberUtils.formatNumber(text, Locale.getDefault().getCountry());
        return formatted != null ? formatted : text;
    }
}
