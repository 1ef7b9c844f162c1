package unnamed;

import android.graphics.Typeface;

/**
 * The typeface a font request gave, in the wanted style, and whether the request is done.
 */
public final class TypefaceHolder {
    public Typeface typeface;
    public int style;
    public boolean done;
}
