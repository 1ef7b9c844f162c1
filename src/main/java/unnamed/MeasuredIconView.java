/*
 * Builds an icon menu item that pads itself 18dp on each side, takes its item and icon colors from
 * the theme, shifts the icon 2dp right and drops its background. Its measuring replaces the width
 * spec with an exact width.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class MeasuredIconView extends IconMenuItem {

    public long lastTapTime;
    public IconState iconState;
    public final int iconType;

    public MeasuredIconView(int iconType, RenderHost host, Context context) {
        super(0, host, context, false, false);
        this.iconType = iconType;
        setPadding(AndroidUtilities.dp(18.0F), 0, AndroidUtilities.dp(18.0F), 0);
        setColors(Theme.itemColorKey, Theme.iconColorKey);
        setIconColor(Theme.getColor(Theme.iconColorKey, host), PorterDuff.Mode.SRC_IN);
        // The translation moves only the icon view; the padding set above still applies to the
        // whole item.
        iconView.setTranslationX(AndroidUtilities.dp(2.0F));
        setStyle(2);
        setBackground(null);
        iconView.addOnAttachStateChangeListener(new AttachStateDispatcher(this, (byte) 17));
    }

    @Override
    public final void onMeasure(int measureSpec, int heightMeasureSpec) {
        int availableWidth = View.MeasureSpec.getSize(measureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, which gives a width of 250dp, for example
        // 750px at density 3, whatever size is available. Any other mode keeps the given size but
        // makes it EXACTLY, so an UNSPECIFIED spec passes its own size through as exact.
        int mode = View.MeasureSpec.getMode(measureSpec);
        // an AT_MOST width is replaced by a fixed one
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mode == Integer.MIN_VALUE ? AndroidUtilities.dp(250.0F) : availableWidth, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
