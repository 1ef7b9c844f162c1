/*
 * Action-bar item with 18dp of padding on each side, theme colors, a white icon scaled by 1.2 and
 * shifted 2dp right, and no background. Its width is always measured as an exact value.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class PaddedIconView
extends ActionItem {
    public long lastUpdateTime;
    public final int index;
    public FixedSizeEmojiDrawable valueHolder;

    public PaddedIconView(int n, RenderHost renderHost, Context context) {
        super(0, renderHost, context, false, false);
        this.index = n;
        this.setPadding(AndroidUtilities.dp(18.0f), 0, AndroidUtilities.dp(18.0f), 0);
        this.setColors(Theme.actionIconColor, Theme.actionSelectorColor);
        // -1 is the ARGB color 0xFFFFFFFF, opaque white.
        this.setIconColor(-1);
        this.iconView.setTranslationX(AndroidUtilities.dp(2.0f));
        this.iconView.setScaleX(1.2f);
        this.iconView.setScaleY(1.2f);
        this.setStyle(2);
        this.setBackground(null);
        this.iconView.addOnAttachStateChangeListener(new AttachStateDispatcher(this, (byte)16));
    }

    @Override
    public final void onMeasure(int n, int n2) {
        int n3 = View.MeasureSpec.getSize(n);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY. An at-most width
        // becomes exactly 250dp, even when the limit is smaller, and any other width is used
        // exactly; the height spec passes through unchanged.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getMode(n) == Integer.MIN_VALUE ? AndroidUtilities.dp(250.0f)
                : n3, 1073741824), n2);
    }
}
