/*
 * Handles a click that closes a channel sheet. Mode 0 first queues a SharingLocationsTask in mode
 * 5 for every account slot on the background queue.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;

public final class DismissClickListener implements View.OnClickListener {
    public final ChannelSheet dialog;
    public final byte mode;

    public DismissClickListener(ChannelSheet dialog2, byte b) {
        this.mode = b;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        ChannelSheet dialog2 = this.dialog;
        switch (b) {
            case 0:
                // Covers all MAX_ACCOUNT_COUNT indexes, not just signed-in ones.
                for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; i++) {
                    AccountInstance accountInstance = AccountInstance.getInstance(i);
                    // Tasks are only posted here, so the sheet is dismissed right away without
                    // waiting for any of them to run.
                    Utilities.backgroundQueue.post(new SharingLocationsTask(accountInstance, (byte) 5));
                }
                dialog2.dismiss();
                return;
            // Every mode other than 0 only dismisses the sheet.
            default:
                dialog2.dismiss();
                return;
        }
    }
}
