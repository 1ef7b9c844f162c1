/*
 * Header view with a fixed height: a round avatar on top, a centered title below it, then a
 * subtitle. It draws an overlay drawable over the avatar after its children. As a ColorKeyProvider
 * it reports the two theme keys it reads, and updateColors applies them from the resources
 * provider. The constructor calls updateColors once, so colors are set before the first draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;

/**
 * addColorKeys must list exactly the keys that updateColors reads, or theme changes may miss this
 * view.
 */
public final class HeaderView extends FrameLayout implements ColorKeyProvider {
    public final TextView subtitleView;
    public final TextView titleView;
    public final BackupImageView avatarView;
    public final RenderHost resourcesProvider;

    public HeaderView(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        this.avatarView = new BackupImageView(context);
        this.avatarView.setRoundRadius(AndroidUtilities.dp(20.0F));
        // The avatar spans 36dp to 108dp, leaving a gap
        // above the title.
        addView(this.avatarView, LayoutHelper.createFrame(72, 72.0F, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0.0F, 36.0F, 0.0F, 0.0F));
        this.titleView = new TextView(context);
        this.titleView.setTypeface(AndroidUtilities.getTypeface());
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        this.titleView.setGravity(Gravity.CENTER);
        // The title starts at 123dp, 15dp below the avatar's 108dp bottom edge.
        addView(this.titleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 24.0F, 123.0F, 24.0F, 0.0F));
        this.subtitleView = new TextView(context);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        this.subtitleView.setGravity(Gravity.CENTER);
        this.subtitleView.setLineSpacing(AndroidUtilities.dp(2.0F), 1.0F);
        // The subtitle starts at 157dp and has wider side margins than the title, 32dp against
        // 24dp.
        addView(this.subtitleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 32.0F, 157.0F, 32.0F, 0.0F));

        updateColors();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the overlay lands on top of the avatar.
        super.dispatchDraw(canvas);

        Drawable shadowDrawable = Theme.avatarOverlayDrawable;
        final View view = this.avatarView;

        float centerX = view.getLeft() + view.getWidth() / 2.0f;
        float centerY = view.getTop() + view.getHeight() / 2.0f;
        float size = view.getHeight();
        // The overlay is centered on the avatar and sized to the avatar's height.
        DrawableUtils.drawCentered(canvas, shadowDrawable, centerX, centerY, (int) size);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int heightPx = AndroidUtilities.dp(218.0F);
        // The height is always exactly 218dp, whatever the parent offers. The width spec passes
        // through unchanged.
        heightSpec = View.MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public final void addColorKeys(HashSet set) {
        set.add(Theme.titleTextKey);
        set.add(Theme.subtitleTextKey);
    }

    @Override
    public final void updateColors() {
        this.titleView.setTextColor(Theme.getColor(Theme.titleTextKey, this.resourcesProvider));

        this.subtitleView.setTextColor(Theme.getColor(Theme.subtitleTextKey, this.resourcesProvider));
    }

    public void setTitle(CharSequence text) {
        this.titleView.setText(text);
    }

    public void setSubtitle(CharSequence text) {
        this.subtitleView.setText(text);
    }
}
