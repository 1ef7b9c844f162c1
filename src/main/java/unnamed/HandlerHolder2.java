/*
 * Holds a context and a ContextSettings built from it in the constructor. The handler, effect
 * config, delay, flags and mode are left at their defaults here.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class HandlerHolder2 {

    public final Context context;
    public ContextSettings settings;
    public Handler handler;
    public EffectConfig renderEffect;
    public short delayMillis;
    public boolean isActive;
    public boolean isPaused;
    public byte mode;

    public HandlerHolder2(Context context) {
        this.context = context;
        settings = new ContextSettings(context);
    }

}
