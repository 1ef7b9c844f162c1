/*
 * Long-click listener whose target and behavior depend on a type code. Type 0 forwards to
 * sponsored-message handling and returns that result. Any other type treats the target as an
 * UpdateButton: it drops any pending update, clears the last update record, refreshes the button
 * and always consumes the click.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.BuildVars;
import org.telegram.messenger.video.VideoAds;
import org.telegram.plus.update.UpdateButton;
import org.telegram.tgnet.TLRPC;

public final class LongClickHandler2 implements View.OnLongClickListener {

    public final byte type;
    public final Object target;

    public LongClickHandler2(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
        case 0:
            return VideoAds.onSponsoredLongClick((TLRPC.TL_sponsoredMessage) target, v);
        default:
            {
                UpdateButton button = (UpdateButton) target;
                int state = UpdateButton.currentState;
                // A pending update is cleared only if one exists.
                if (BuildVars.hasPendingUpdate()) {
                    BuildVars.setPendingUpdate(null);
                }
                PlusSettings.clearPlusAppLastUpdate();
                button.update(true);
                return true;
            }
        }
    }
}
