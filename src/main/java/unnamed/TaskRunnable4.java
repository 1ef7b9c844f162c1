package unnamed;

import org.telegram.ui.Stories.recorder.FfmpegAudioWaveformLoader;

/**
 * One Runnable type whose run() branches on kind: kind 27 starts a waveform loader on a path for
 * a number of bars, kind 28 hands a waveform chunk and its id to the loader's callback, kind 20
 * frees a chats list whose undo bar took a dialog (second) out at an index (first).
 */
public final class TaskRunnable4 implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public TaskRunnable4(Object target, Object first, Object second, byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27:
                FfmpegAudioWaveformLoader.invokeStartLoading((FfmpegAudioWaveformLoader) target, (String) first, (Integer) second);
                return;
            case 28:
                FfmpegAudioWaveformLoader.invokeDispatchChunk((FfmpegAudioWaveformLoader) target, (short[]) first, (Integer) second);
                return;
            case 20:
                ((DialogUndoView) target).owner.setBusy(false, true);
                return;
            default:
                throw new IllegalStateException("TaskRunnable4: no action of kind " + kind);
        }
    }
}
