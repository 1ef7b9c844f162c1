/*
 * Abstract drawable with start, stop and active-state hooks plus a no-op alpha callback; register
 * adds the instance to AnimationHost's shared drawables collection.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable2 extends Drawable {
    public void onAlphaChanged(int alpha) {

    }

    public abstract void setActive(boolean active);

    public abstract void start();

    public abstract void stop();

    public final void register() {
        AnimationHost.getInstance().drawables.add(this);
    }
}
