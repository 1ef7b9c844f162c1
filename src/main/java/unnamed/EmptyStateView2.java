/*
 * Shows one line of themed text with a tinted icon at its start, always measured to the full
 * offered width and a fixed height.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public final class EmptyStateView2 extends FrameLayout {

    /**
     * Read without a null check in onAttachedToWindow, so it must be assigned before the view is
     * attached.
     */
    public TextView textView;

    public EmptyStateView2(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The text, its color and the icon are read again from Theme and resources on every
        // attach, so a theme change shows up the next time the view is attached.
        TextView textView = this.textView;
        textView.setTextColor(Theme.getColor(null, Theme.emptyTextColorKey, false));
        textView.setText(LocaleController.getString(2131754427, null));
        Drawable drawable = getResources().getDrawable(2131232271);
        // The tint is only applied when the drawable exists; a null drawable is still passed on
        // below, which leaves no icon.
        if (drawable != null) {
            // MULTIPLY blends each icon pixel with the theme's empty-icon color.
            drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(null, Theme.emptyIconColorKey, false), PorterDuff.Mode.MULTIPLY));
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the full offered width and a fixed
        // 48dp height, whatever height the parent offers.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48.0f), View.MeasureSpec.EXACTLY));
    }
}
