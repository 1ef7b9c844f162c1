/*
 * Runnable that performs one of four actions on a shared VoiceInputState, chosen by the action
 * byte given at construction. In state 2, action 0 runs a self-check of recorder input and action
 * 1 refreshes the state. Action 2 dismisses and then presents a new fragment from the host chat's
 * parent fragment. Any other byte stops input and schedules the send-preview task on the main
 * thread.
 */
package unnamed;

import java.util.Locale;

import org.telegram.messenger.FileLog;

public final class VoiceLiveAction implements Runnable {
    public final byte action;                                           // selects the branch of run(); 0 is the self-check
    public final VoiceInputState voiceLive;

    public VoiceLiveAction(VoiceInputState voiceLive, byte action) {
        this.action = action;
        this.voiceLive = voiceLive;
    }

    @Override
    public final void run() {
        byte selected = this.action;
        boolean longDelay = false;
        VoiceInputState voiceInputState = this.voiceLive;
        switch (selected) {
            case 0:
                if (voiceInputState.state == 2) {
                    // If no chunks have arrived by state 2, a failure is logged through FileLog
                    // and the check ends there.
                    if (voiceInputState.chunkCount == 0) {
                        FileLog.d("VoiceLive: SELF-CHECK FAILED: no PCM from the recorder tap 1.5 s after lock (neither MediaController nor AudioCapture fed it)");
                        return;
                    }
                    StringBuilder builder = new StringBuilder("VoiceLive: self-check ok: chunks=");
                    builder.append(voiceInputState.chunkCount);
                    builder.append("");
                    builder.append(voiceInputState.bytesIn);
                    builder.append("B out=");
                    builder.append(voiceInputState.bytesOut);
                    builder.append("B (ratio ");
                    // The ratio is formatted only when bytesOut is positive, so the report never
                    // shows Infinity or NaN; otherwise it prints a dash.
                    builder.append(voiceInputState.bytesOut > 0 ? String.format(Locale.US, "", Double.valueOf(((double) voiceInputState.bytesIn) / ((double) voiceInputState.bytesOut))) : "-");
                    builder.append(", expect 3.00 at 48 kHz) source=");
                    byte source = voiceInputState.pcmSource;
                    // pcmSource values 1 and 2 name the component that fed the data; any other
                    // value is reported as none.
                    BottomSheetFactory.append(source == 1 ? "MediaController" : source == 2 ? "AudioRecorderV2" : "none", builder);
                    return;
                }
                return;
            case 1:
                if (voiceInputState.state == 2) {
                    voiceInputState.refresh();
                    return;
                }
                return;
            case 2:
                voiceInputState.dismiss();
                org.telegram.ui.ActionBar.BaseFragment fragment = voiceInputState.host.chat.parentFragment;
                // Dismissal happens even when there is no parent fragment to present from.
                if (fragment == null) {
                    return;
                }
                fragment.presentFragment(new PresentedFragment());
                return;
            default:
                // The state is checked before stop is called. State 4 lengthens the delay before
                // the preview task from 60 ms to 470 ms.
                if (voiceInputState.state == 4) {
                    longDelay = true;
                }
                voiceInputState.stop("field send preview", false);
                SendPreview preview = voiceInputState.sendPreview;
                // No preview task is scheduled when sendPreview is null.
                if (preview != null) {
                    MainThreadRunner.postDelayed(new VoiceLivePreviewTask(voiceInputState, preview, (byte) 2), longDelay ? 470L : 60L);
                    return;
                }
                return;
        }
    }
}
