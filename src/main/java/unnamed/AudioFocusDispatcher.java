/*
 * Relays audio focus changes to a handler, in mode 0 for a plain listener or mode 1 for an
 * AudioFocusOwner, by handing a runnable that carries this dispatcher and the focus code to that
 * handler.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

public final class AudioFocusDispatcher implements AudioManager.OnAudioFocusChangeListener {
    public final Object target;
    public final Handler handler;
    public final byte mode;

    public AudioFocusDispatcher(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener, Handler handler) {
        this.mode = (byte) 0;
        this.target = onAudioFocusChangeListener;
        Looper looper = handler.getLooper();
        String str = Util.DEVICE_DEBUG_INFO;
        // Mode 0 builds its own Handler on the given handler's looper, with no callback.
        this.handler = new Handler(looper, null);
    }

    public AudioFocusDispatcher(AudioFocusOwner owner, Handler handler) {
        this.mode = (byte) 1;
        this.target = owner;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        byte b = this.mode;
        Handler handler = this.handler;
        switch (b) {
            case 0:
                // postOrRun runs the task at once when already on the handler's looper thread and
                // posts it otherwise, while mode 1 always posts.
                Util.postOrRun(handler, new PageFactory(this, i, (byte) 3));
                return;

            default:
                handler.post(new Job(this, i, (byte) 14));
                return;
        }
    }
}
