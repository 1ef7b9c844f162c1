/*
 * Builds a list row in one of two layouts, chosen by the constructor. The (Context, RenderHost)
 * constructor adds an avatar, title and subtitle, a time label, an arrow and a check box. The
 * (int, RenderHost, Context) constructor adds an icon, a text and a check mark, styled by a type
 * number. Whether iconView is null tells the other methods which layout they serve. Measuring,
 * checking, coloring and color keys branch on that test, and the text, icon, gravity and color
 * setters use fields that exist only in the icon layout.
 */
package unnamed;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.AndroidUtilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.BackupImageView;

public final class ListItemView extends FrameLayout implements ColorKeyProvider {
    public final BackupImageView avatar;
    public final CheckBoxView checkBox;
    public final ImageView arrowView;
    public boolean showDivider;
    /**
     * This is an anti-aliased paint for the bottom divider; it gets its color only in
     * updateColors.
     */
    public final Paint dividerPaint = new Paint(1);
    public final RenderHost theme;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout textContainer;
    /**
     * These are the only layout params held in a field. The left margin of 64dp clears the avatar
     * (10 + 32 + 8 = 50dp), and the right margin of 70dp clears the time label and the arrow.
     */
    public final FrameLayout.LayoutParams textParams;
    public int textColor;
    public final ImageView checkView;
    /**
     * Holds the row type from the second constructor: 0 and 4 give start-aligned text, 1 centred
     * medium text, 2 a filled button. It is 0 in the avatar layout.
     */
    public final byte iconType;
    public final ImageView iconView;
    public boolean selected;
    public final LabelTextView textView;
    public boolean checked;

    public ListItemView(Context context, RenderHost theme) {
        super(context);
        this.theme = theme;
        ViewEffects.attach(this, 0.03f, 1.25f);
        this.avatar = new BackupImageView(context);
        this.avatar.setRoundRadius(AndroidUtilities.dp(6.0f));
        // Gravity 19 is LEFT | CENTER_VERTICAL, so the 32dp avatar sits 10dp from the left edge.
        addView(this.avatar, LayoutHelper.createFrame(32, 32.0f, 19, 10.0f, 8.0f, 8.0f, 8.0f));
        this.textContainer = new LinearLayout(context);
        this.textContainer.setOrientation(1);
        this.titleView = new TextView(context);
        this.titleView.setTextSize(1, 16.0f);
        this.titleView.setMaxLines(1);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.textContainer.addView(this.titleView, LayoutHelper.createLinear(-1, -2, 51));
        this.subtitleView = new TextView(context);
        this.subtitleView.setTextSize(1, 13.0f);
        this.subtitleView.setMaxLines(1);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.textContainer.addView(this.subtitleView, LayoutHelper.createLinearMargins(-1, -2, 51, 0, 3, 0, 0));
        this.textParams = LayoutHelper.createFrame(-1, -2.0f, 19, 64.0f, 0.0f, 70.0f, 0.0f);
        addView(this.textContainer, this.textParams);
        this.timeView = new TextView(context);
        this.timeView.setTextSize(1, 13.0f);
        this.timeView.setMaxLines(1);
        this.timeView.setEllipsize(TextUtils.TruncateAt.END);
        this.timeView.setGravity(5);
        this.timeView.setTextAlignment(6);
        // Gravity 21 is RIGHT | CENTER_VERTICAL; the -10dp top margin lifts the time label 10dp
        // above the vertical centre.
        addView(this.timeView, LayoutHelper.createFrame(-2, -2.0f, 21, 64.0f, -10.0f, 12.0f, 0.0f));
        this.arrowView = new ImageView(context);
        this.arrowView.setScaleType(ImageView.ScaleType.CENTER);
        this.arrowView.setImageResource(2131230892);
        addView(this.arrowView, LayoutHelper.createFrame(32, 32.0f, 21, 8.0f, 8.0f, 8.0f, 8.0f));
        // The 24dp check box starts 26dp from the left, over the right part of the avatar, and its
        // 12dp top margin shifts it down from the centre.
        this.checkBox = new CheckBoxView(this, getContext(), theme, (byte) 0);
        this.checkBox.setColors(-1, Theme.KEY_BACKGROUND, Theme.KEY_CHECK);
        this.checkBox.setDrawUnchecked(false);
        this.checkBox.setDrawBackgroundAsArc(3);
        addView(this.checkBox, LayoutHelper.createFrame(24, 24.0f, 19, 26.0f, 12.0f, 0.0f, 0.0f));
        // The icon-layout fields stay null here; iconView == null is what marks this layout for
        // the other methods.
        this.checkView = null;
        this.iconType = 0;
        this.iconView = null;
        this.textView = null;
    }

    public ListItemView(Activity activity) {
        // An Activity alone gives a type 1 row (centred medium text) with no theme host.
        this(1, null, activity);
    }

    public ListItemView(int i, RenderHost themeHost, Context context) {
        super(context);
        this.avatar = null;
        this.checkBox = null;
        this.arrowView = null;
        this.theme = null;
        this.timeView = null;
        this.titleView = null;
        this.subtitleView = null;
        this.textContainer = null;
        this.textParams = null;
        this.selected = false;
        this.iconType = (byte) i;
        // Type 4 is the only type that gets no selector background.
        if (i != 4) {
            setBackgroundDrawable(Theme.getSelectorDrawable(themeHost, false));
        }
        ImageView imageView = new ImageView(context);
        this.iconView = imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.setImageTint(imageView, Theme.keyIcon, themeHost, PorterDuff.Mode.MULTIPLY);
        int gravity = 3;
        // The icon sits on the start side (LEFT, or RIGHT under RTL) and the check mark on the
        // opposite side, both vertically centred in a 56 x 48dp cell.
        addView(imageView, LayoutHelper.createFrame(56, 48, (!LocaleController.isRTL ? 3 : 5) | 16));
        ImageView imageView2 = new ImageView(context);
        this.checkView = imageView2;
        imageView2.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.setImageTint(imageView2, Theme.keyCheck, themeHost, PorterDuff.Mode.SRC_IN);
        addView(imageView2, LayoutHelper.createFrame(56, 48, (LocaleController.isRTL ? 3 : 5) | 16));
        LabelTextView label = new LabelTextView(context);
        this.textView = label;
        label.setLines(1);
        label.setSingleLine(true);
        label.setGravity(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        if (i == 0 || i == 4) {
            ThemeUtils3.setTextColorKey(label, Theme.keyText, themeHost);
            label.setTextSize(1, 16.0f);
            if (LocaleController.isRTL) {
                gravity = 5;
            }
            addView(label, LayoutHelper.createFrame(-2, -2, gravity | 16));
            return;
        }
        // Types other than 0, 1, 2 and 4 create the label but never add it, so text set on it is
        // not shown.
        if (i != 1) {
            if (i == 2) {
                label.setGravity(17);
                ThemeUtils3.setTextColorKey(label, Theme.keyButtonText, themeHost);
                label.setTextSize(1, 14.0f);
                label.setTypeface(AndroidUtilities.getMediumTypeface());
                label.setBackground(DrawableFactory.createRoundRect(Theme.hasCustomColors ? Theme.customButtonColor : Theme.getColor(Theme.keyButton, themeHost), 6.0f));
                addView(label, LayoutHelper.createFrameWithMargins(-1, -1.0f, 0, 16.0f, 16.0f, 16.0f, 16.0f));
                return;
            }
            return;
        }
        label.setGravity(17);
        ThemeUtils3.setTextColorKey(label, Theme.keyText, themeHost);
        // The custom text color is applied after the theme key binding above.
        if (Theme.hasCustomColors) {
            label.setTextColor(Theme.customTextColor);
        }
        label.setTextSize(1, 14.0f);
        label.setTypeface(AndroidUtilities.getMediumTypeface());
        // Type 1 text fills the whole row and is centred.
        addView(label, LayoutHelper.createFrame(-1.0f, -1));
    }

    @Override
    public final void addColorKeys(HashSet hashSet) {
        // Rows built by the (int, RenderHost, Context) constructor take their colors from theme keys.
        if (this.iconView != null) {
            return;
        }
        hashSet.add(Integer.valueOf(Theme.KEY_BACKGROUND));
        hashSet.add(Integer.valueOf(Theme.KEY_TEXT));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showDivider) {
            // The divider starts 59dp from the left and is max(dp(0.66), 1) pixels tall at the
            // bottom edge, so it never drops to zero height.
            canvas.drawRect(AndroidUtilities.dp(59.0f), (float) ((this.getHeight() - Math.max(AndroidUtilities.dp(0.66f), 1))), (float) this.getWidth(), (float) this.getHeight(), this.dividerPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the (int, RenderHost, Context) constructor sets iconView; it measures by iconType.
        if (this.iconView != null) {
        // In the icon layout the height is exact: 80dp for type 2 (the button with 16dp margins)
        // and 48dp otherwise. Only type 0 also forces an exact width equal to the offered size.
        // 1073741824 is MeasureSpec.EXACTLY.
        int i = this.iconType == 2 ? 80 : 48;
        if (this.iconType == 0) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), 1073741824);
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(i), 1073741824));
        return;
        }
        // The avatar layout always takes the offered width and a fixed 56dp height, which fits the
        // 32dp avatar with its 8dp top and bottom margins.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((widthMeasureSpec)), 1073741824), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(56.0f), 1073741824));
    }

    public void setChecked(boolean checked) {
        if (this.iconView != null) {
        boolean value = checked;
        this.checked = value;
        // Resource 0 clears the image, so an unchecked row shows no mark.
        this.checkView.setImageResource(value ? 2131231042 : 0);
        return;
        }
        this.checkBox.setChecked(checked, true);
    }

    @Override
    public final void updateColors() {
        if (this.iconView != null) {
            return;
        }
        // Colors are read from the theme on each call, so calling this again after a theme change
        // applies the new colors.
        int backgroundColor = Theme.getColor(Theme.KEY_BACKGROUND, this.theme);
        int textColor = Theme.getColor(Theme.KEY_TEXT, this.theme);
        this.textColor = textColor;
        this.titleView.setTextColor(textColor);
        int mix = Theme.multAlpha(backgroundColor, Theme.multAlpha(0.55f, textColor));
        this.subtitleView.setTextColor(mix);
        // The time label gets the text color at a 0.55 factor, the arrow 0.6 and the divider 0.1,
        // all derived from one theme text color.
        this.timeView.setTextColor(Theme.multAlpha(0.55f, textColor));
        this.arrowView.setColorFilter(new PorterDuffColorFilter(Theme.multAlpha(0.6f, textColor), PorterDuff.Mode.SRC_IN));
        this.dividerPaint.setColor(Theme.multAlpha(0.1f, textColor));
        this.avatar.invalidate();
    }

    /**
     * Works only on the icon layout, where textView and iconView exist. A drawable wins over
     * iconRes when both are given. With an icon, the text is padded 72dp on the start side to
     * clear the 56dp icon cell, and topPadding widens the end padding from 16 to 21dp. Under RTL
     * the sides swap.
     */
    public final void setContent(CharSequence charSequence, int iconRes, Drawable drawable, boolean topPadding) {
        LabelTextView textView = this.textView;
        textView.setText(charSequence);
        ImageView imageView = this.iconView;
        if (iconRes != 0 || drawable != null) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setImageResource(iconRes);
            }
            imageView.setVisibility(0);
            if (topPadding) {
                textView.setPadding(AndroidUtilities.dp(LocaleController.isRTL ? 21.0f : 72.0f), 0, AndroidUtilities.dp(LocaleController.isRTL ? 72.0f : 21.0f), 0);
                imageView.setPadding(LocaleController.isRTL ? 0 : AndroidUtilities.dp(5.0f), 0, LocaleController.isRTL ? AndroidUtilities.dp(5.0f) : 5, 0);
                return;
            } else {
                textView.setPadding(AndroidUtilities.dp(LocaleController.isRTL ? 16.0f : 72.0f), 0, AndroidUtilities.dp(LocaleController.isRTL ? 72.0f : 16.0f), 0);
                imageView.setPadding(0, 0, 0, 0);
                return;
            }
        }
        // With no icon, the view becomes INVISIBLE rather than GONE, so it keeps its space. The
        // text gets 16dp on both sides, or 21dp when topPadding is set.
        imageView.setVisibility(4);
        float f = 16.0f;
        float f2 = topPadding ? 21.0f : 16.0f;
        if (topPadding) {
            f = 21.0f;
        }
        textView.setPadding(AndroidUtilities.dp(f2), 0, AndroidUtilities.dp(f), 0);
    }

    public final void setTextOnly(String str) {
        // Shows text with no icon and the narrower 16dp padding.
        setContent(str, 0, null, false);
    }

    public ImageView getImageView() {
        // Returns null for rows built by the (Context, RenderHost) constructor.
        return this.iconView;
    }

    public LabelTextView getTextView() {
        return this.textView;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // Only raises the selected flag; a false value leaves whatever the superclass set.
        if (this.selected) {
            accessibilityNodeInfo.setSelected(true);
        }
    }

    public void setGravity(int gravity) {
        this.textView.setGravity(gravity);
    }

    public void setIconColor(int color) {
        // Multiply mode tints the icon the same way as the tint set in the constructor.
        this.iconView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }

    public void setTextColor(int color2) {
        this.textView.setTextColor(color2);
    }
}
