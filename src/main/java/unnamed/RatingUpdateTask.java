/*
 * Updates a LimitPreviewView with a user's two star ratings in an order set by the action byte,
 * then tells the callback which order was used. Code 0 passes the current rating first and reports
 * true. Any other code passes the pending rating first and reports false. The static tempRect read
 * happens before the view update in both branches.
 */
package unnamed;

import android.graphics.RectF;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.Premium.LimitPreviewView;
import org.telegram.ui.ProfileActivity;

/**
 * Switches the preview between the current and the pending star rating and
 * reports which of the two is shown first.
 */
public final class RatingUpdateTask implements Runnable {
    public final byte field$action;
    public final LimitPreviewView field$view;
    public final TLRPC.UserFull field$userFull;
    public final BooleanCallback3 field$callback;

    public RatingUpdateTask(LimitPreviewView view, TLRPC.UserFull userFull, BooleanCallback3 callback, byte action) {
        field$action = action;
        field$view = view;
        field$userFull = userFull;
        field$callback = callback;
    }

    @Override public void run() {
        byte action = field$action;
        BooleanCallback3 callback = field$callback;
        TLRPC.UserFull userFull = field$userFull;
        LimitPreviewView view = field$view;
        switch (action) {
            case 0: {

                // Reading the field makes sure ProfileActivity is initialized.
                RectF rect = ProfileActivity.tempRect;
                view.d(userFull.stars_rating, userFull.stars_my_pending_rating);
                callback.onResult(true);
                break;
            }
            default: {

                // This is the same static read as in the code 0 branch. The local is never used.
                RectF rect = ProfileActivity.tempRect;
                // The arguments are in reverse order compared with code 0.
                view.d(userFull.stars_my_pending_rating, userFull.stars_rating);
                callback.onResult(false);
                break;
            }
        }
    }

}
