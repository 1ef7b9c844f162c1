/*
 * Handles a dialog item tap by mapping its position through a list of action codes: 0 opens the
 * dialer for the current user, and 1 or more starts a call, a video call when the code is 2.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class PhoneActionListener implements DialogInterface.OnClickListener {

    public final ChatHost host;
    public final ArrayList<Integer> actions;

    public PhoneActionListener(ChatHost host, ArrayList<Integer> actions) {
        this.host = host;
        this.actions = actions;
    }

    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatFragment3 fragment = this.host.fragment;
        ArrayList<Integer> actions = this.actions;
        // which indexes actions, so the list must match the dialog's item order; a null entry
        // fails on unboxing.
        int action = actions.get(which);
        if (action == 0) {
            try {
                // The stored number gets a "+" prefix; 0x10000000 is FLAG_ACTIVITY_NEW_TASK and
                // 500 is the request code.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:+" + fragment.currentUser.phone));
                intent.addFlags(0x10000000);
                fragment.getParentActivity().startActivityForResult(intent, 500);
            } catch (Exception e) {
                // A missing dialer or any other failure is only logged.
                Logger2.logError("tmessages", e);
            }
        } else if (action >= 1) {
            TLRPC.User user = fragment.currentUser;
            boolean isVideo = action == 2;
            TLRPC.UserFull full = fragment.userFull;
            boolean videocall = full != null && full.video_calls_available;
            Activity parentActivity = fragment.getParentActivity();
            CallHelper.startCall(user, isVideo, videocall, parentActivity,
                    fragment.getMessagesController().getUserFull(fragment.currentUser.id), fragment.getAccountInstance());
        }
    }

}
