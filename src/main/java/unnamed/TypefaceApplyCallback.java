/*
 * Applies a loaded Typeface to a TextView that is held weakly. On API 28 and above, a textStyle
 * other than -1 rebuilds the typeface through TypefaceUtils.createWeighted, passing whether bit
 * 0x2 of fontWeight is set. The result is stored and applied only while holder.isPending is true.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TypefaceApplyCallback extends TypefaceCallbackBase {

    public final FontHolder holder;

    public final int textStyle;

    public final int fontWeight;

    public final WeakReference viewRef;

    public TypefaceApplyCallback(final FontHolder holder, final int textStyle, final int fontWeight, final WeakReference viewRef) {
        this.holder = holder;
        this.textStyle = textStyle;
        this.fontWeight = fontWeight;
        this.viewRef = viewRef;
    }

    @Override
    public final void apply(Typeface typeface) {
        // Below API 28, textStyle is ignored and the typeface is used as delivered.
        if (Build.VERSION.SDK_INT >= 28) {
            if (this.textStyle != -1) {
                typeface = TypefaceUtils.createWeighted(typeface, this.textStyle, (this.fontWeight & 0x2) != 0x0);
            }
        }
        if (!this.holder.isPending) {
            return;
        }
        this.holder.typeface = typeface;
        // Because the view is held weakly, a collected view just skips the update after the
        // typeface has been stored in the holder.
        final TextView view = (TextView) this.viewRef.get();
        if (view != null) {
            final WeakHashMap viewMap = oie.a;
            final boolean attachedToWindow = view.isAttachedToWindow();
            final int style = this.holder.typefaceStyle;
            // An attached view gets the typeface through a posted task, while a detached one is
            // set directly with holder.typefaceStyle.
            if (attachedToWindow) {
                view.post(new TaskRunnable9(view, typeface, style, (byte) 0));
                return;
            }
            view.setTypeface(typeface, style);
        }
    }
}
