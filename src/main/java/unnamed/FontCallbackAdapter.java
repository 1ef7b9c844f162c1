/*
 * Bridges font-loading results into a TypefaceHolder and then notifies a FontRequestCallback. Both
 * paths set the holder's done flag before the callback runs.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontCallbackAdapter extends FontCallbackBase {
    public final TypefaceHolder holder;
    public final FontRequestCallback callback;

    public FontCallbackAdapter(TypefaceHolder typefaceHolder, FontRequestCallback fontLoadCallback) {
        this.holder = typefaceHolder;
        this.callback = fontLoadCallback;
    }

    @Override
    public final void onRequestFailed(int i) {
        this.holder.done = true;
        this.callback.onFontRetrievalFailed(i);
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface) {
        TypefaceHolder typefaceHolder = this.holder;
        // The loaded typeface is re-created with the holder's style and stored, and that stored
        // value is what is passed on. The callback therefore receives the styled face, not the raw
        // one.
        typefaceHolder.typeface = Typeface.create(typeface, typefaceHolder.style);
        this.holder.done = true;
        this.callback.onFontReady(this.holder.typeface, false);
    }
}
