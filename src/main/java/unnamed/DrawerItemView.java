/*
 * Row view with a title and subtitle column, a leading icon, an optional bottom divider, and
 * either a trailing arrow or a badge painted in the same spot. bind fills the row and picks the
 * arrow or the badge, updateBadge chooses what the badge shows, and dispatchDraw lays out and
 * paints the badge on each frame. The badge is attached and detached together with the view's
 * window attachment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.LayoutHelper;

public class DrawerItemView extends FrameLayout {
    public final AnimatedTextView titleText;
    public final ImageView trailingIcon;
    public final ImageView icon;
    public final TextView subtitle;


    /**
     * Created lazily by bind or updateBadge and set back to null by bind for arrow rows;
     * dispatchDraw checks it for null before calling layoutBadge, which does not check.
     */
    public CrossfadeDrawable badge;
    public Drawable badgeDrawable;
    public SortableItem2 item;
    public boolean showDivider;

    public DrawerItemView(Context context, RenderHost renderHost) {
        super(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        setClipChildren(false);
        linearLayout.setClipChildren(false);
        AnimatedTextView textView1 = new AnimatedTextView(context);
        this.titleText = textView1;
        textView1.setTypeface(AndroidUtilities.getMediumTypeface());
        textView1.setTextSize(15);
        ThemeUtils3.bindAnimatedTextColor(textView1, Theme.keyItemTitle, renderHost);
        linearLayout.addView(textView1, LayoutHelper.createLinear(-1, -2));
        TextView textView2 = new TextView(context);
        this.subtitle = textView2;
        textView2.setTextSize(1, 14.0f);
        ThemeUtils3.bindTextColor(textView2, Theme.keyItemSubtitle, renderHost);
        textView2.setLineSpacing(AndroidUtilities.dp(2.0f), 1.0f);
        linearLayout.addView(textView2, LayoutHelper.linearWeighted(-1, -2, 0.0f, 0, 0, 1, 0, 0));
        // The 62dp start inset matches where the divider begins in dispatchDraw, and the 48dp end
        // inset keeps the text clear of the trailing arrow.
        addView(linearLayout, LayoutHelper.frame(-1, -2.0f, 0, 62.0f, 8.0f, 48.0f, 9.0f));
        this.icon = new ImageView(context);
        this.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(this.icon, LayoutHelper.frame(28, 28.0f, 0, 18.0f, 12.0f, 0.0f, 0.0f));
        this.trailingIcon = new ImageView(context);
        this.trailingIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.trailingIcon.setImageResource(2131232288);
        ThemeUtils3.bindImageColor(this.trailingIcon, Theme.keyArrowIcon, renderHost, PorterDuff.Mode.SRC_ATOP);
        addView(this.trailingIcon, LayoutHelper.frame(24, 24.0f, 21, 0.0f, 0.0f, 18.0f, 0.0f));
    }

    public final void bind(SortableItem2 item, boolean divider) {
        boolean isPremium = UserConfig.getInstance(UserConfig.selectedAccount).isPremium();
        // The badge replaces the arrow only for a premium account with item id 12 and that exact
        // icon. Any other row shows the arrow and detaches and drops an existing badge, so a
        // rebound row keeps no stale badge.
        if (!isPremium || item.id != 12 || item.iconRes != 2131231236) {
            this.trailingIcon.setVisibility(View.VISIBLE);
            if (this.badge != null) {
                this.badge.detach();
                this.badge = null;
            }
        } else {
            this.trailingIcon.setVisibility(View.GONE);
            if (this.badge == null) {
                this.badge = new CrossfadeDrawable(AndroidUtilities.dp(24.0f), 13, this, false);
                // If the view is not yet on screen, onAttachedToWindow attaches the badge later.
                if (isAttachedToWindow()) {
                    this.badge.attach();
                }
            }
            Long id = UserUtils.getEmojiStatusId(UserConfig.getInstance(UserConfig.selectedAccount).getCurrentUser());
            // A missing emoji status maps to 0, which updateBadge shows as the fallback drawable;
            // animated is false, so binding does not animate.
            updateBadge(id == null ? 0L : id, false);
        }
        this.item = item;
        this.titleText.setText(item.title, false);
        this.subtitle.setText(item.description);
        this.icon.setImageResource(item.iconRes);
        this.showDivider = divider;
    }

    /**
     * A zero id picks a fallback drawable that is loaded and tinted once, and any other id is
     * handed to the badge as a document. The badge is created here as well, so this works even
     * before bind.
     */
    public final void updateBadge(long emojiStatusId, boolean animated) {
        if (this.badge == null) {
            this.badge = new CrossfadeDrawable(AndroidUtilities.dp(24.0f), 13, this, false);
            if (isAttachedToWindow()) {
                this.badge.attach();
            }
        }
        if (emojiStatusId == 0) {
            if (this.badgeDrawable == null) {
                this.badgeDrawable = getContext().getResources().getDrawable(2131232644).mutate();
                ThemeUtils3.bindDrawableColor(this, this.badgeDrawable, Theme.keyBadgeIcon, null, PorterDuff.Mode.SRC_IN);
            }
            this.badge.setDrawable(this.badgeDrawable, animated);
            return;
        }
        this.badge.setDocument(emojiStatusId, animated);
    }

    /**
     * Example with width 300, height 56 and a badge size of 24 px: top (56-24)/2 = 16, bottom
     * (56+24)/2 = 40, right edge 300 minus dp(21), left edge 24 px further left.
     */
    public final void layoutBadge() {
        this.badge.setBounds(getWidth() - this.badge.size - AndroidUtilities.dp(21.0f), (getHeight() - this.badge.size) / 2, getWidth() - AndroidUtilities.dp(21.0f), (getHeight() + this.badge.size) / 2);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (this.badge != null) {
            layoutBadge();
            // The color is read on every draw, so a theme change shows without rebinding.
            this.badge.setColor(Theme.getColor(null, Theme.keyBadgeIcon, false));
            this.badge.draw(canvas);
        }
        if (showDivider) {
            canvas.drawRect(AndroidUtilities.dp(62.0f), getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight(), Theme.dividerPaint);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if (this.badge != null) {
            this.badge.attach();
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (this.badge != null) {
            this.badge.detach();
        }
        super.onDetachedFromWindow();
    }
}
