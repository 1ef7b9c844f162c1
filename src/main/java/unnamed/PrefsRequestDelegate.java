/*
 * Callback for a request that passes its response and error to the UI thread inside a
 * PrefsResponseHandler, along with the same account, preferences and flag array. Mode 0 selects
 * handler mode 0, and every other mode selects handler mode 1.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class PrefsRequestDelegate implements RequestDelegate {

    public final byte mode;
    public final AccountInstance owner;
    public final SharedPreferences prefs;
    /**
     * The same array instance goes to the handler, so whoever created this delegate sees any
     * changes the handler makes to its entries.
     */
    public final boolean[] sync;

    public PrefsRequestDelegate(AccountInstance accountInstance, SharedPreferences preferences, boolean[] flags, byte mode) {
        this.mode = mode;
        this.owner = accountInstance;
        this.prefs = preferences;
        this.sync = flags;
    }

    @Override
    public final void run(TLObject response, final TLRPC.TL_error error) {
        switch (mode) {
            case 0: {
                PrefsResponseHandler runnable = new PrefsResponseHandler(this.owner, error, response, this.prefs, this.sync, (byte) 0);
                // Nothing is handled on the calling thread; the response and error only reach the
                // handler once the UI thread runs it.
                AndroidUtilities.runOnUIThread(runnable);
                return;
            }
            default: {
                PrefsResponseHandler runnable = new PrefsResponseHandler(this.owner, error, response, this.prefs, this.sync, (byte) 1);
                AndroidUtilities.runOnUIThread(runnable);
                return;
            }
        }
    }
}
