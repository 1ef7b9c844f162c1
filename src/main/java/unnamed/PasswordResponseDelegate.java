/*
 * Request callback that captures a SendMessagesHelper, a TwoStepVerificationActivity, a flag, a
 * MessageObject, a keyboard button and a ChatFragment3. On completion it hands them, with the
 * response and error, to a BaseFragment2 run on the UI thread.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.TwoStepVerificationActivity;

public final class PasswordResponseDelegate implements RequestDelegate {
    public final TwoStepVerificationActivity activity;
    public final ChatFragment3 callbackTarget;
    public final MessageObject account;
    public final TL_keyboard.KeyboardButtonProto button;
    public final boolean flag;
    public final SendMessagesHelper request;

    /**
     * Each argument is stored unchanged: accountContext goes to request and messageObject to
     * account. run passes them to BaseFragment2 in a different order than this constructor takes
     * them.
     */
    public PasswordResponseDelegate(ChatFragment3 chatFragment3, MessageObject messageObject, SendMessagesHelper accountContext, TL_keyboard.KeyboardButtonProto keyboardButtonProto, TwoStepVerificationActivity twoStepVerificationActivity, boolean z) {
        this.request = accountContext;
        this.activity = twoStepVerificationActivity;
        this.flag = z;
        this.account = messageObject;
        this.button = keyboardButtonProto;
        this.callbackTarget = chatFragment3;
    }

    @Override
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        // Response, error and the captured state go to a BaseFragment2 posted with runOnUIThread, so the
        // handling happens off the request's callback thread.
        AndroidUtilities.runOnUIThread(new BaseFragment2(this.request, tL_error, tLObject, this.activity, this.flag, this.account, this.button, this.callbackTarget));
    }
}
