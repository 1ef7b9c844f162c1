/*
 * An IconSpan that passes its vertical alignment and drawable straight to the parent.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableWrapper2 extends IconSpan{
    public DrawableWrapper2(int verticalAlignment, Drawable drawable){
        super(verticalAlignment, drawable);
    }
}
