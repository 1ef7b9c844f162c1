/*
 * A network request callback that carries up to three objects and a flag from the request site.
 * When run with a response or an error, it posts a matching result runnable to the UI thread.
 * callbackType, fixed by the constructor, picks the runnable and how the stored objects are cast;
 * the casts must match what the creator stored, or run() throws ClassCastException before posting.
 * Type 8, set by the ChatActivityBase constructor, has no case and takes the default branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.TwoStepVerificationActivity;

public final class RequestCallback12 implements RequestDelegate {
    public final Object secondArg;
    public final boolean flag;
    public final Object thirdArg;
    /**
     * Chooses the branch in run(); cases cover 0 to 7, and any other value, including 8, takes the
     * default.
     */
    public final byte callbackType;
    /**
     * Its meaning depends on callbackType; run() casts it to the type that branch expects.
     */
    public final Object firstArg;

    @Override
    public final void run(final TLObject response, final TLRPC.TL_error error) {
        switch (callbackType) {
            default:
                // Reached by type 8. Each branch only builds the runnable here; the work itself
                // happens on the UI thread.
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (ChatActivityBase) firstArg,
                        error,
                        (ChatHolder) thirdArg,
                        (TwoStepVerificationActivity) secondArg,
                        flag,
                        response,
                        (byte) 13));
                return;
            case 1:
                // Cases 1, 4, 5 and 6 pass the response on but not the error.
                AndroidUtilities.runOnUIThread(new ResponseRunnable2(
                        (ProxyListView) firstArg, (LoadingScreen) secondArg, response, (ProxySettingsDialog) thirdArg, flag, (byte) 7));
                return;
            case 2:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (Consumer2) firstArg, (TLRPC.TL_channels_toggleUsername) secondArg, response, (TLRPC.TL_username) thirdArg, flag, error));
                return;
            case 3:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (ProgressHolder) firstArg, response, (LoadingButton) secondArg, flag, (HashSet) thirdArg, error));
                return;
            case 4:
                AndroidUtilities.runOnUIThread(new ResponseRunnable2(
                        (InlineQueryHolder) firstArg,
                        response,
                        flag,
                        (TLRPC.TL_messages_getInlineBotResults) secondArg,
                        (String) thirdArg,
                        (byte) 11));
                return;
            case 5:
                AndroidUtilities.runOnUIThread(new ResponseRunnable2(
                        (GifSearchRequester) firstArg, (String) secondArg, flag, (String) thirdArg, response, (byte) 12));
                return;
            case 6:
                AndroidUtilities.runOnUIThread(new ResponseRunnable2(
                        (EntitiesHolder) firstArg,
                        response,
                        (TLRPC.TL_textWithEntities) secondArg,
                        flag,
                        (AlertDialog) thirdArg,
                        (byte) 13));
                return;
            case 7:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (PhoneCodeScreen) firstArg,
                        (AlertDialog) secondArg,
                        error,
                        response,
                        flag,
                        (Context) thirdArg));
                return;
            // Listed last, but switch order does not matter; only the two general constructors,
            // which accept any byte, can select case 0.
            case 0:
                AndroidUtilities.runOnUIThread(new ResponseRunnable(
                        (TwoStepRequestHelper) firstArg,
                        error,
                        (TwoStepVerificationActivity) secondArg,
                        (Activity) thirdArg,
                        flag,
                        response,
                        (byte) 2));
        }
    }

    /**
     * General constructor: the creator picks callbackType and must store objects whose types match
     * that branch's casts.
     */
    public RequestCallback12(
            final Object firstArg, final Object secondArg, final Object thirdArg, final boolean flag, final byte byte2) {
        this.callbackType = byte2;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.flag = flag;
    }

    /**
     * Fills the same fields as the constructor above; only the parameter order differs, with flag
     * before thirdArg.
     */
    public RequestCallback12(
            final Object firstArg, final Object secondArg, final boolean flag, final Object thirdArg, final byte byte2) {
        this.callbackType = byte2;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.flag = flag;
        this.thirdArg = thirdArg;
    }

    /**
     * Fixes type 4. The parameter names do not match the fields: the holder goes to firstArg, the
     * request to secondArg and the string to thirdArg, which matches the casts in case 4.
     */
    public RequestCallback12(final InlineQueryHolder secondArg,
                             final boolean flag,
                             final TLRPC.TL_messages_getInlineBotResults thirdArg,
                             final String firstArg) {
        this.callbackType = 4;
        this.firstArg = secondArg;
        this.flag = flag;
        this.secondArg = thirdArg;
        this.thirdArg = firstArg;
    }

    /**
     * Fixes type 8, which run() handles in its default branch.
     */
    public RequestCallback12(final ChatActivityBase firstArg,
                                   final ChatHolder thirdArg,
                                   final TwoStepVerificationActivity secondArg,
                                   final boolean flag) {
        this.callbackType = 8;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.flag = flag;
    }
}
