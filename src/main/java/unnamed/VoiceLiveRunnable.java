/*
 * A Runnable whose action byte selects a task on a VoiceLiveField session. Action 0 logs a
 * self-check of the recorder PCM received, 1 writes a trace line, and 2 stops the preview. Any
 * other value closes the session and opens a SettingsFragment3 from the owner activity's parent
 * fragment.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class VoiceLiveRunnable implements Runnable {

    public final byte action;
    public final VoiceLiveField liveSession;

    @Override
    public final void run() {
        switch (this.action) {

            case 0:
                // The check runs only while the session is in state 2, the same condition action 2
                // uses before stopping.
                if (this.liveSession.state != 2) return;
                VoiceLiveField s = this.liveSession;
                // A chunk count of zero means no recorder source delivered audio, which is logged
                // as a warning.
                if (s.chunkCount == 0) {
                    Log.w("VoiceLive",
                            "SELF-CHECK FAILED: no PCM from the recorder tap 1.5 s after lock (neither MediaController nor AudioCapture fed it)");
                } else {
                    // The guard avoids dividing by zero when nothing was resampled; "-" is
                    // appended instead.
                    StringBuilder r = new StringBuilder("self-check ok: chunks=").append(s.chunkCount).append("")
                            .append(s.receivedBytes).append("B out=").append(s.resampledBytes).append("B (ratio ")
                            .append(s.resampledBytes > 0
                                    ? String.format(Locale.US, "", (double) s.receivedBytes / (double) s.resampledBytes)
                                    : "-")
                            .append(", expect 3.00 at 48 kHz) source=");
                    // sourceKind 1 and 2 map to source names, and any other value logs "none".
                    ViewUtils2.logBuilder(r,
                            s.sourceKind == 1 ? "MediaController"
                                    : s.sourceKind == 2 ? "AudioRecorderV2" : "none",
                            "VoiceLive");
                }
                 
                break;
            case 1: this.liveSession.trace("field send preview"); break;

            case 2:
                if (this.liveSession.state == 2) {
                    this.liveSession.stopPreview();
                }
                 
                break;

            default:
                this.liveSession.close();
                org.telegram.ui.ActionBar.BaseFragment f = this.liveSession.owner.activity.parentFragment;
                // With no parent fragment, the session is still closed but nothing is opened.
                if (f != null) {
                    f.presentFragment(new SettingsFragment3());
                }
                break;
        }
    }

    public VoiceLiveRunnable(VoiceLiveField s,byte action) {
        super();
        this.action=action;
        this.liveSession = s;
    }
}
