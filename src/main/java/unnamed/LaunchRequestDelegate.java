/*
 * Callback for LaunchActivity requests that passes the result to the UI thread in a
 * LaunchResultRunnable, with the type byte choosing the tag it gets.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.LaunchActivity;

public final class LaunchRequestDelegate implements RequestDelegate {

    public final byte type;

    public final LaunchActivity activity;

    public LaunchRequestDelegate(LaunchActivity launchActivity, byte type) {
        this.type = type;
        this.activity = launchActivity;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        byte type = this.type;
        LaunchActivity activity = this.activity;
        switch (type) {
            // Type 0 forwards the response unchanged, even when it is null, under tag 19; the
            // error argument is not passed on in either branch.
            case 0: {
                String tag = LaunchActivity.TAG;
                AndroidUtilities.runOnUIThread(new LaunchResultRunnable(activity, response, (byte) 19));
                return;
            }
            default: {
                String tag = LaunchActivity.TAG;
                // Any other type posts only a non-null response, cast to TL_account.Password,
                // under tag 18; a response of another class would throw ClassCastException at the
                // cast.
                if (response != null) {
                    final TL_account.Password password = (TL_account.Password) response;
                    AndroidUtilities.runOnUIThread(new LaunchResultRunnable(activity, password, (byte) 18));
                    return;
                }
                return;
            }
        }
    }

}
