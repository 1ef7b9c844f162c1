/*
 * Abstract Drawable base with a started flag and an alpha limit; subclasses report isActive and
 * advance state in update.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable3 extends Drawable {

  public boolean started = false;

  public int alphaLimit = 0x10000000;

  public abstract boolean isActive();

  public abstract void update();
}
