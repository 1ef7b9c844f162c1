/*
 * Dialog dismiss listener that logs an analytics event named by the prefix plus a suffix chosen by
 * kind, with the repeat period sent as a string parameter.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;

public final class DismissListener5 implements DialogInterface.OnDismissListener {

    public final byte kind;
    public final int repeatPeriod;
    public final String prefix;

    public DismissListener5(byte kind, int repeatPeriod, String prefix) {
        this.kind = kind;
        this.repeatPeriod = repeatPeriod;
        this.prefix = prefix;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        String str = this.prefix;
        // Kind 0 appends "DismissBuilder" and any other kind appends "DismissDialog"; for example,
        // prefix "x" with kind 0 logs "xDismissBuilder".
        switch (kind) {
            case 0:
                (AndroidUtilities.eventParams = new HashMap<>()).put("repeatPeriod", "" + repeatPeriod);
                String string = str.concat("DismissBuilder");
                AndroidUtilities.logEvent(AndroidUtilities.eventParams, string);
                return;
            default:
                (AndroidUtilities.eventParams = new HashMap<>()).put("repeatPeriod", "" + repeatPeriod);
                string = str.concat("DismissDialog");
                AndroidUtilities.logEvent(AndroidUtilities.eventParams, string);
                return;
        }
    }
}
