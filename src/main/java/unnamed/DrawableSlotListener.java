package unnamed;

import android.graphics.drawable.Drawable;

/** Told when the drawable in one of its owner's slots is set. */
public interface DrawableSlotListener {
    void onDrawableSet(int index, Drawable drawable);
}
