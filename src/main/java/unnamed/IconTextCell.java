/*
 * Menu-style row built from a RenderHost-themed frame, with a Lottie-like IconView on the left and
 * a single-line ellipsized title to its right. The constructor applies the theme's menu text and
 * background colours. A second constructor then overrides both. setTextColor records the colour
 * that the icon setters later use to tint named layers. onShow starts the icon animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class IconTextCell extends ThemedFrameLayout {

    public final IconView iconView;
    public TextView titleView;
    /**
     * This is read by setIcon and setIconDocument when they tint layers. Changing it later
     * recolours the title but not layers that were already tinted.
     */
    public int textColor;

    /**
     * The two-argument constructor runs first and applies theme colours. These arguments then
     * replace them.
     */
    public IconTextCell(int resources, int textColor, RenderHost renderHost, Context context) {
        this(context, renderHost);

        setBackground(resources);
        setTextColor(textColor);
    }

    public IconTextCell(Context context, RenderHost renderHost) {
        super(context, renderHost);

        iconView = new IconView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);

        // The icon takes a 56 by 48 slot, and the title's 56 start margin below places the text
        // just past it.
        addView(iconView, LayoutHelper.createFrame(56.0F, 48.0F, 8388627));

        // Padding offsets are turned off so the 8 dp top and bottom padding set below is the only
        // vertical spacing.
        LinkTextView modeTextView = new ModeTextView(context, null, (byte) 0);
        modeTextView.setDisablePaddingsOffset(true);
        this.titleView = modeTextView;

        NotificationCenter.listenEmojiLoading(modeTextView);
        titleView.setSingleLine();

        titleView.setTypeface(Typeface.SANS_SERIF);
        titleView.setTextSize(1, 15.0f);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        titleView.setPadding(0, AndroidUtilities.dp(8.0f), 0, AndroidUtilities.dp(8.0f));

        addView(titleView, LayoutHelper.createFrameWithMargins(-2.0F, -2.0F, 8388627, 56.0F, 0.0F, 16.0F, 0.0F));

        ThemeUtils.applyThemeColor(titleView, Theme.keyMenuItemLink, renderHost);
        // setTextColor also sets the textColor field, so icons set after construction are tinted
        // to match the title.
        setTextColor(getThemedColor(Theme.keyMenuItemText));
        setBackground(getThemedColor(Theme.keyMenuItemBackground));
    }

    /**
     * Loads the animation at the given size and tints each listed layer name with the current
     * textColor. Call setTextColor first if the tint must follow a new colour.
     */
    public final void setIcon(int resource, int width, int height, String... keys) {
        IconView icon = iconView;
        icon.setAnimation(resource, width, height, null);
        for (String keyName : keys) {
            icon.setLayerColor(textColor, keyName);
        }
    }

    @Override
    public CharSequence getAccessibilityText() {
        return this.titleView.getText();
    }

    public final void setIconWithTint(int key, String... color) {
        setIcon(key, 32, 32, color);
    }

    /**
     * Unlike setIcon, this loads from a document at a fixed 36 by 36 and loops the animation.
     */
    public final void setIconDocument(TLRPC.Document res, String... color) {
        IconView iconView = this.iconView;
        iconView.setAutoRepeat(true);
        iconView.setAnimationDocument(36, 36, res);
        for (String clr : color) {
            iconView.setLayerColor(this.textColor, clr);
        }
    }

    @Override
    public final void onShow() {
        super.onShow();
        iconView.playAnimation();
    }

    public void setIconPaddingBottom(int paddingBottom) {
        // The bottom gap is taken out of the 48 height and applied as a bottom margin. For
        // example, 8 gives a height of 40 with an 8 margin, so the icon is raised while the row
        // keeps its height.
        FrameLayout.LayoutParams params = LayoutHelper.createFrameWithMargins(56.0F, 48 - paddingBottom, 8388627, 0.0F, 0.0F, 0.0F, paddingBottom);
        iconView.setLayoutParams(params);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.titleView.setTextColor(textColor);
    }
}
