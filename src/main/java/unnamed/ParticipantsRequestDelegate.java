/*
 * Receives the result of a channel participants request and passes the activity, error, response
 * and original request to a ParticipantsResultTask. The task runs on the UI thread after delayMs
 * milliseconds.
 */
package unnamed;

import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ProfileActivity;

public final class ParticipantsRequestDelegate implements RequestDelegate {
    public final ProfileActivity activity;
    public final TLRPC.TL_channels_getParticipants request;
    public final short delayMs;

    public ParticipantsRequestDelegate(ProfileActivity activity, TLRPC.TL_channels_getParticipants request, int delayMs) {
        this.activity = activity;
        this.request = request;
        // Narrowed to short, so delays above 32767 wrap around; for example, 40000 becomes -25536.
        this.delayMs = (short) delayMs;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        RectF rect = ProfileActivity.tempRect;
        AndroidUtilities.runOnUIThread(new ParticipantsResultTask(activity, error, response, request, (byte) 1), delayMs);
    }
}
