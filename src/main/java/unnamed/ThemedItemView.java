/*
 * Themed row: an icon on the left, then a bold title above a subtitle, a hidden badge in the
 * subtitle's spot and a rounded avatar, all inset 52 from the left edge. Colors come from theme
 * keys through updateColors, and addColorKeys reports those same four keys. Touches reach children
 * only while touchEnabled is true.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.LayoutHelper;

public final class ThemedItemView extends FrameLayout implements ColorKeyProvider {

    public final AnimatedTextView badgeView;
    public final ImageView iconView;

    public final RenderHost theme;
    public final AnimatedTextView subtitleView;
    public final AnimatedTextView titleView;
    public final AvatarView avatarView;

    public boolean selected;
    /**
     * False by default, so the view rejects all touches until something enables it.
     */
    public boolean touchEnabled;

    public ThemedItemView(Context context, RenderHost theme) {
        super(context);
        this.theme = theme;

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        addView(iconView, LayoutHelper.createFrame(52, 46, Gravity.LEFT | Gravity.TOP));

        titleView = new AnimatedTextView(context);
        titleView.setTextSize(14);
        titleView.setTypeface(AndroidUtilities.getBoldTypeface());
        addView(titleView, LayoutHelper.createFrameWithMargins(-1, 18.0F, Gravity.LEFT | Gravity.TOP, 52.0F, 6.0F, 0.0F, 0.0F));

        subtitleView = new AnimatedTextView(context);
        subtitleView.setTextSize(14);
        NotificationCenter.setupTextView(subtitleView);
        addView(subtitleView, LayoutHelper.createFrameWithMargins(-1, 18.0F, Gravity.LEFT | Gravity.TOP, 52.0F, 24.0F, 0.0F, 0.0F));

        badgeView = new AnimatedTextView(context);
        badgeView.setTextSize(14);
        // The badge starts fully transparent in the same position as the subtitle, so only the
        // subtitle shows until the badge's alpha is raised.
        badgeView.setText(LocaleController.getString(2131742117, null), false);
        badgeView.setAlpha(0.0f);
        addView(badgeView, LayoutHelper.createFrameWithMargins(-1, 18.0F, Gravity.LEFT | Gravity.TOP, 52.0F, 24.0F, 0.0F, 0.0F));

        AnimatedSpan span = new AnimatedSpan();
        avatarView = new AvatarView(this, context, span);
        // A corner radius of 6 dp converted to pixels; the avatar shares the title's top offset of
        // 6.
        avatarView.setRoundRadius(AndroidUtilities.dp(6.0F));
        addView(avatarView, LayoutHelper.createFrameWithMargins(34, 34.0F, Gravity.LEFT | Gravity.TOP, 52.0F, 6.0F, 0.0F, 0.0F));

        // Runs last because updateColors reads the icon and text views created above.
        updateColors();
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
        // These are exactly the keys read by updateColors; secondaryTextColor serves both the
        // subtitle and the badge.
        hashSet.add(Theme.iconColor);
        hashSet.add(Theme.textColor);
        hashSet.add(Theme.secondaryTextColor);
        hashSet.add(Theme.linkColor);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (!touchEnabled) {
            // Returning false without calling super means no child sees the event and it counts as
            // unhandled.
            return false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void updateColors() {
        RenderHost theme = this.theme;
        // MULTIPLY tints the icon's pixels by the themed icon color.
        iconView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.iconColor, theme), PorterDuff.Mode.MULTIPLY));
        titleView.setTextColor(Theme.getColor(Theme.textColor, theme));
        subtitleView.setTextColor(Theme.getColor(Theme.secondaryTextColor, theme));
        subtitleView.setLinkTextColor(Theme.getColor(Theme.linkColor, theme));
        badgeView.setTextColor(Theme.getColor(Theme.secondaryTextColor, theme));
    }
}
