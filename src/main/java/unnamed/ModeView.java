/*
 * A MovingView that stores a mode byte and always reports its mode as disabled, whatever that byte
 * is.
 */
package unnamed;

import android.content.Context;

public final class ModeView extends MovingView {
    public final byte mode;

    public ModeView(byte mode, Context context, boolean mouseOnly) {
        super(context, mouseOnly);
        this.mode = mode;
    }

    @Override
    public final boolean isModeEnabled() {
        return false;
    }
}
