/*
 * Exception that carries an install error code inside a Status whose message has the form "Install
 * Error(code): text". The text joins the code's description and a reference link only when both
 * lookup tables contain the code; otherwise it is empty. A code of 0 is rejected after the
 * superclass is built.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

public final class InstallErrorException
extends BaseStatusException {
    private static String buildMessage(int n) {
        Locale locale = Locale.getDefault();
        Integer n2 = n;
        HashMap messages = InstallErrorCodes.messages;
        String string;
        if (messages.containsKey(n2) && InstallErrorCodes.docLinks.containsKey(n2)) {
            string = MiscUtils.concatFour((String) messages.get(n2), " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#", (String) InstallErrorCodes.docLinks.get(n2), ")");
        } else {
            string = "";
        }
        return String.format(locale, "Install Error(%d): %s", n2, string);
    }

    public InstallErrorException(int n) {
        super(new Status(n, InstallErrorException.buildMessage(n), null, null));
        if (n == 0) {
            Logger5.error("errorCode should not be 0.");
            throw null;
        }
    }
}
