package unnamed;

import android.graphics.Typeface;

/**
 * Told when a font request loads its typeface or fails with a reason code.
 */
public abstract class FontCallbackBase {
    public abstract void onTypefaceLoaded(Typeface typeface);

    public abstract void onRequestFailed(int reason);
}
