package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.PrivacyControlActivity;

/**
 * Runnable that hands one request result to the activity. Mode 0 goes to onRuleSaveAnswer and any other mode
 * goes to onSecondSaveAnswer, each with the same error, response and counter.
 */
public final class PrivacyControlTask implements Runnable {
    public final byte mode;

    public final PrivacyControlActivity activity;
    public final TLRPC.TL_error error;
    public final TLObject response;
    public final AtomicInteger counter;

    public PrivacyControlTask(PrivacyControlActivity activity, TLRPC.TL_error error, TLObject response, AtomicInteger counter, byte i) {
        this.mode = i;
        this.activity = activity;
        this.error = error;
        this.response = response;
        this.counter = counter;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.onRuleSaveAnswer(error, response, counter);
                break;
            default:
                activity.onSecondSaveAnswer(error, response, counter);
                break;
        }
    }
}
