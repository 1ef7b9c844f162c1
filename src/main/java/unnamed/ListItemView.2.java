package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ListItemView extends FrameLayout {
    public final ImageView checkView;
    /**
     * Layout type from the constructor. 0 and 4 add a 16sp label aligned to the start side, 1 adds
     * a centered filling label, and 2 adds an 80dp-tall button. Any other type adds no label.
     */
    public final byte iconType;
    public final ImageView iconView;
    public boolean selected;
    public final LabelTextView textView;
    public boolean checked;

    public ListItemView(Activity activity) {
        // Defaults to type 1 with no theme host.
        this(1, null, activity);
    }

    public ListItemView(int i, RenderHost themeHost, Context context) {
        super(context);
        this.selected = false;
        this.iconType = (byte) i;
        // Type 4 gets no selector background.
        if (i != 4) {
            setBackgroundDrawable(Theme.getSelectorDrawable(themeHost, false));
        }
        ImageView imageView = new ImageView(context);
        this.iconView = imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.setImageTint(imageView, Theme.keyIcon, themeHost, PorterDuff.Mode.MULTIPLY);
        int gravity = 3;
        // Gravity 3 or 5 with 16 means left or right, centered vertically. The icon sits on the
        // start side and the check on the end side.
        addView(imageView, LayoutHelper.createFrame(56, 48, (!LocaleController.isRtl ? 3 : 5) | 16));
        ImageView imageView2 = new ImageView(context);
        this.checkView = imageView2;
        imageView2.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.setImageTint(imageView2, Theme.keyCheck, themeHost, PorterDuff.Mode.SRC_IN);
        addView(imageView2, LayoutHelper.createFrame(56, 48, (LocaleController.isRtl ? 3 : 5) | 16));
        LabelTextView label = new LabelTextView(context);
        this.textView = label;
        label.setLines(1);
        label.setSingleLine(true);
        label.setGravity(1);
        label.setEllipsize(TextUtils.TruncateAt.END);
        if (i == 0 || i == 4) {
            ThemeUtils3.setTextColorKey(label, Theme.keyText, themeHost);
            label.setTextSize(1, 16.0f);
            if (LocaleController.isRtl) {
                gravity = 5;
            }
            addView(label, LayoutHelper.createFrame(-2, -2, gravity | 16));
            return;
        }
        // Types 3 and above 4 return here, so the label is never added to the view.
        if (i != 1) {
            if (i == 2) {
                label.setGravity(17);
                ThemeUtils3.setTextColorKey(label, Theme.keyButtonText, themeHost);
                label.setTextSize(1, 14.0f);
                label.setTypeface(AndroidUtilities.mediumTypeface());
                // When custom colors are set, the custom button color replaces the themed one.
                label.setBackground(DrawableFactory.createRoundRect(Theme.hasCustomColors ? Theme.customButtonColor : Theme.getColor(Theme.keyButton, themeHost), 6.0f));
                addView(label, LayoutHelper.createFrameWithMargins(-1, -1.0f, 0, 16.0f, 16.0f, 16.0f, 16.0f));
                return;
            }
            return;
        }
        label.setGravity(17);
        ThemeUtils3.setTextColorKey(label, Theme.keyText, themeHost);
        if (Theme.hasCustomColors) {
            label.setTextColor(Theme.customTextColor);
        }
        label.setTextSize(1, 14.0f);
        label.setTypeface(AndroidUtilities.mediumTypeface());
        addView(label, LayoutHelper.createFill(-1.0f, -1));
    }

    public final void setContent(CharSequence charSequence, int iconRes, Drawable drawable, boolean topPadding) {
        LabelTextView textView = this.textView;
        textView.setText(charSequence);
        ImageView imageView = this.iconView;
        // A drawable takes precedence over iconRes.
        if (iconRes != 0 || drawable != null) {
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setImageResource(iconRes);
            }
            imageView.setVisibility(0);
            if (topPadding) {
                // Leaves 72dp on the icon side for the 56dp icon frame.
                textView.setPadding(AndroidUtilities.dp(LocaleController.isRtl ? 21.0f : 72.0f), 0, AndroidUtilities.dp(LocaleController.isRtl ? 72.0f : 21.0f), 0);
                imageView.setPadding(LocaleController.isRtl ? 0 : AndroidUtilities.dp(5.0f), 0, LocaleController.isRtl ? AndroidUtilities.dp(5.0f) : 5, 0);
                return;
            } else {
                textView.setPadding(AndroidUtilities.dp(LocaleController.isRtl ? 16.0f : 72.0f), 0, AndroidUtilities.dp(LocaleController.isRtl ? 72.0f : 16.0f), 0);
                imageView.setPadding(0, 0, 0, 0);
                return;
            }
        }
        // INVISIBLE keeps the icon's layout space. With no icon, the text padding is symmetric:
        // 16dp, or 21dp with topPadding.
        imageView.setVisibility(4);
        float f = 16.0f;
        float f2 = topPadding ? 21.0f : 16.0f;
        if (topPadding) {
            f = 21.0f;
        }
        textView.setPadding(AndroidUtilities.dp(f2), 0, AndroidUtilities.dp(f), 0);
    }

    public final void setTextOnly(String str) {
        setContent(str, 0, null, false);
    }

    public ImageView getImageView() {
        return this.iconView;
    }

    public LabelTextView getTextView() {
        return this.textView;
    }

    @Override // android.view.View
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // Only ever sets selected to true and never clears it.
        if (this.selected) {
            accessibilityNodeInfo.setSelected(true);
        }
    }

    @Override // android.widget.FrameLayout, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is exactly 80dp for type 2 and 48dp otherwise. Type 0 also forces the width to
        // exactly the given size.
        int i = this.iconType == 2 ? 80 : 48;
        if (this.iconType == 0) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), 1073741824);
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(i), 1073741824));
    }

    public void setChecked(boolean value) {
        this.checked = value;
        // Resource 0 clears the check image.
        this.checkView.setImageResource(value ? 2131231042 : 0);
    }

    public void setGravity(int gravity) {
        this.textView.setGravity(gravity);
    }

    public void setIconColor(int color) {
        this.iconView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
    }

    public void setTextColor(int color2) {
        this.textView.setTextColor(color2);
    }
}
