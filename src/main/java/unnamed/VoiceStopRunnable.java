/*
 * Runs a stop request against a MediaController's AudioRecord. When the controller's S1 byte is 3,
 * it resets it to 0 and hands the mode, value and flags straight to I0; when there is no
 * AudioRecord, it clears four controller fields and returns. Otherwise it stores the request in
 * S1, T1, U1 and W1, stops the recorder, may give haptic feedback, and posts a
 * ControllerStateRunnable to the UI thread.
 */
package unnamed;

import android.media.AudioRecord;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;

public final class VoiceStopRunnable implements Runnable {
    public final MediaController mediaController;
    public final byte sendMode;
    public final boolean sendFlag;
    public final int sendValue;
    public final boolean sendOnce;

    public VoiceStopRunnable(MediaController mediaController, int i, boolean z, int i2, boolean z2) {
        this.mediaController = mediaController;
        // The mode int is narrowed to a byte, so only its low 8 bits are kept.
        this.sendMode = (byte) i;
        this.sendFlag = z;
        this.sendValue = i2;
        this.sendOnce = z2;
    }

    @Override
    public final void run() {
        String[] ignored = MediaController.projectionColumns;
        MediaController mediaController = this.mediaController;
        byte state = mediaController.S1;
        byte b = this.sendMode;
        boolean flag = this.sendFlag;
        int value = this.sendValue;
        boolean once = this.sendOnce;
        if (state == 3) {
            mediaController.S1 = 0;
            mediaController.I0(b, value, flag, once);
            return;
        }
        AudioRecord audioRecord = mediaController.v1;
        if (audioRecord == null) {
            mediaController.w1 = null;
            mediaController.O0 = false;
            mediaController.r = false;
            mediaController.f0 = false;
            return;
        }
        try {
            // The request is stored on the controller before stop(), so it is already in place
            // even when stop throws.
            mediaController.S1 = b;
            mediaController.T1 = flag;
            mediaController.U1 = value;
            mediaController.W1 = once;
            audioRecord.stop();
            MediaController.n0(false);
        } catch (Exception e) {
            FileLog.e(e);
            // The catch only logs the exception and deletes A1 if it is set; execution then
            // continues to the mode 0 call and the UI post below.
            if (mediaController.A1 != null) {
                if (BuildFlags.verboseLogging) {
                    FileLog.d("delete voice file");
                }
                mediaController.A1.delete();
            }
        }
        // Mode 0 also calls I0 right away with zeros, whether or not stop succeeded.
        if (b == 0) {
            mediaController.I0(0, 0, false, false);
        }
        try {
            if (!PlusSettings.disableActionsVibrations) {
                mediaController.b1.performHapticFeedback(3, 2);
            }
        } catch (Exception unused) {
            // haptic feedback is optional
        }
        AndroidUtilities.runOnUIThread(new ControllerStateRunnable(mediaController, b, (byte) 4));
    }
}
