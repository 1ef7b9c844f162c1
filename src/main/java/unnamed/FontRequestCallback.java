/*
 * Callback for a font request that reports either a failure reason or the loaded Typeface.
 */
package unnamed;

import android.graphics.Typeface;

public abstract class FontRequestCallback {

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontReady(Typeface typeface, boolean isItalic);
}
