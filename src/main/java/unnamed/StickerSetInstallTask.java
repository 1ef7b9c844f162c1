/*
 * Runs after a sticker set request returns. When the response is a TL_messages_stickerSet, it
 * saves and applies the set for the account, fills the loading overlay and schedules an
 * InstallCompletionTask; otherwise it shows the error and dismisses the host. In each branch the
 * request's resultCallback, if set, receives the success flag once and is then cleared. The
 * branches differ only in the install check, the byte handed to InstallCompletionTask and its
 * delay.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class StickerSetInstallTask implements Runnable {
    /**
     * Modes 0 and 1 have their own branches; every other value takes the default branch.
     */
    public final byte mode;
    public final TLRPC.TL_error error;
    public final int accountId;
    public final StickerSetRequest callback;
    public final StickerSetHost host;
    public final TLObject response;

    public StickerSetInstallTask(StickerSetHost host, TLObject response, int accountId, StickerSetRequest callback, TLRPC.TL_error error, byte mode) {
        this.mode = mode;
        this.host = host;
        this.response = response;
        this.accountId = accountId;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // Success flag for resultCallback, set true only after a sticker set response has been
        // handled.
        boolean z = false;
        // mode picks the delay and follow-up task; mode 1 applies the set without checking whether it is installed
        switch (this.mode) {
            case 0:
                TLRPC.TL_error tL_error = this.error;
                StickerSetRequest stickerSetRequest = this.callback;
                int i = this.accountId;
                StickerSetHost stickerSetHost = this.host;
                TLObject tLObject = this.response;
                // A null response fails instanceof and takes the error path, which calls showError
                // with the stored error and dismisses the host.
                if (tLObject instanceof TLRPC.TL_messages_stickerSet) {
                    TLRPC.TL_messages_stickerSet tL_messages_stickerSet = (TLRPC.TL_messages_stickerSet) tLObject;
                    AccountInstance.getInstance(i).saveStickerSet(tL_messages_stickerSet, true);
                    // The set is always saved, but it is applied only if its id is not already
                    // reported as installed.
                    if (!AccountInstance.getInstance(i).isStickerSetInstalled(tL_messages_stickerSet.set.id, true)) {
                        AccountInstance.getInstance(i).applyStickerSet(null, tLObject, 2, null, false, false);
                    }
                    LoadingOverlayView loadingOverlayView = stickerSetHost.loadingOverlay;
                    if (loadingOverlayView != null) {
                        // Progress 1 marks the overlay complete before the delayed task runs; a
                        // host without an overlay skips this step.
                        loadingOverlayView.setProgress(1.0f);
                    }
                    // The completion task gets byte 1 and runs after 450 ms.
                    AndroidUtilities.runOnUiDelayed(new InstallCompletionTask(stickerSetHost, tLObject, stickerSetRequest, (byte) 1), 450L);
                    z = true;
                } else {
                    stickerSetHost.showError(tL_error);
                    stickerSetHost.dismiss();
                }
                // Because the field is cleared after the call, a StickerSetRequest reused by
                // another run of this task does not report twice.
                InstallResultCallback resultCallback = stickerSetRequest.resultCallback;
                if (resultCallback != null) {
                    resultCallback.onResult(z);
                    stickerSetRequest.resultCallback = null;
                    return;
                }
                return;
            case 1:
                TLRPC.TL_error tL_error2 = this.error;
                StickerSetRequest stickerSetRequest2 = this.callback;
                int i2 = this.accountId;
                StickerSetHost stickerSetHost2 = this.host;
                TLObject tLObject2 = this.response;
                if (tLObject2 instanceof TLRPC.TL_messages_stickerSet) {
                    AccountInstance.getInstance(i2).saveStickerSet((TLRPC.TL_messages_stickerSet) tLObject2, true);
                    // Unlike the other branches, this one applies the set whether or not it is
                    // already installed.
                    AccountInstance.getInstance(i2).applyStickerSet(null, tLObject2, 2, null, false, false);
                    LoadingOverlayView loadingOverlayView2 = stickerSetHost2.loadingOverlay;
                    if (loadingOverlayView2 != null) {
                        loadingOverlayView2.setProgress(1.0f);
                    }
                    // Completion byte 0, with a shorter 250 ms delay.
                    AndroidUtilities.runOnUiDelayed(new InstallCompletionTask(stickerSetHost2, tLObject2, stickerSetRequest2, (byte) 0), 250L);
                    z = true;
                } else {
                    // On failure the host is dismissed and resultCallback receives false.
                    stickerSetHost2.showError(tL_error2);
                    stickerSetHost2.dismiss();
                }
                InstallResultCallback resultCallback2 = stickerSetRequest2.resultCallback;
                if (resultCallback2 != null) {
                    resultCallback2.onResult(z);
                    stickerSetRequest2.resultCallback = null;
                    return;
                }
                return;
            // Same steps as mode 0, except the completion task gets byte 2.
            default:
                TLRPC.TL_error tL_error3 = this.error;
                StickerSetRequest stickerSetRequest3 = this.callback;
                int i3 = this.accountId;
                StickerSetHost stickerSetHost3 = this.host;
                TLObject tLObject3 = this.response;
                if (tLObject3 instanceof TLRPC.TL_messages_stickerSet) {
                    TLRPC.TL_messages_stickerSet tL_messages_stickerSet2 = (TLRPC.TL_messages_stickerSet) tLObject3;
                    AccountInstance.getInstance(i3).saveStickerSet(tL_messages_stickerSet2, true);
                    if (!AccountInstance.getInstance(i3).isStickerSetInstalled(tL_messages_stickerSet2.set.id, true)) {
                        AccountInstance.getInstance(i3).applyStickerSet(null, tLObject3, 2, null, false, false);
                    }
                    LoadingOverlayView loadingOverlayView3 = stickerSetHost3.loadingOverlay;
                    if (loadingOverlayView3 != null) {
                        loadingOverlayView3.setProgress(1.0f);
                    }
                    AndroidUtilities.runOnUiDelayed(new InstallCompletionTask(stickerSetHost3, tLObject3, stickerSetRequest3, (byte) 2), 450L);
                    z = true;
                } else {
                    stickerSetHost3.showError(tL_error3);
                    stickerSetHost3.dismiss();
                }
                InstallResultCallback resultCallback3 = stickerSetRequest3.resultCallback;
                if (resultCallback3 != null) {
                    resultCallback3.onResult(z);
                    stickerSetRequest3.resultCallback = null;
                    return;
                }
                return;
        }
    }
}
