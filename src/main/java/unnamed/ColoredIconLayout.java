/*
 * Lays out a fixed-height row: a label, and a small tinted icon placed just past the end of the
 * label's text. Both children take their colour from the same theme key when built, and setColor
 * later recolours both together. Each measure pass forces the height to 46 dp and then moves the
 * icon by the label's current text width, mirrored for right-to-left locales. The label also gets
 * a width-update listener that holds this layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ColoredIconLayout extends FrameLayout {
    public final BadgeTextView textView;
    public final View iconView;
    public final RenderHost resourceProvider;

    public ColoredIconLayout(Context context, RenderHost resourceProvider) {
        super(context);
        this.resourceProvider = resourceProvider;
        textView = new BadgeTextView(context, false, false, false);
        ThemeUtils3.applyTextColor(textView, Theme.KEY_LABEL_TEXT, resourceProvider);
        textView.setTextSize(AndroidUtilities.dp(14));
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        textView.setOnWidthUpdatedListener(new WidthUpdateListener(this, (byte) 12));
        // Both children use start margin 21 and vertical centring, so the icon begins at the
        // label's left edge until updateIconPosition shifts it.
        addView(textView, LayoutHelper.createFrame(
                -2.0F,
                -2.0F,
                Gravity.START | Gravity.CENTER_VERTICAL,
                21, 0, 38, 3
        ));
        iconView = new View(context);
        // mutate() gives this view its own drawable state. The colour filters applied here and in
        // setColor then do not tint other users of the same resource.
        Drawable dot = getContext().getResources().getDrawable(2131230888).mutate();
        ThemeUtils3.applyDrawableColor(this, dot, Theme.KEY_LABEL_TEXT, resourceProvider, PorterDuff.Mode.MULTIPLY);
        iconView.setBackground(dot);
        addView(iconView, LayoutHelper.createFrame(
                14, 14,
                Gravity.START | Gravity.CENTER_VERTICAL,
                21, 1, 0, 3
        ));
    }

    public final void updateIconPosition() {
        // Example: text drawn 80 px wide, with 1 dp equal to 2 px, gives 82 px. In RTL the icon
        // moves 82 px left instead, because the start side is on the right.
        float translation = this.textView.getDrawable().getCurrentWidth() + AndroidUtilities.dp(1);
        if (LocaleController.isRTL) {
            this.iconView.setTranslationX(-translation);
        } else {
            this.iconView.setTranslationX(translation);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width keeps the size offered by the parent but forces EXACTLY, so the row fills it.
        // The height ignores the parent spec entirely. The icon is repositioned after every
        // measure, so it follows text changes that trigger a relayout.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(46), View.MeasureSpec.EXACTLY)
        );
        updateIconPosition();
    }

    public void setColor(int color) {
        RenderHost provider = this.resourceProvider;
        // The key is resolved once against the provider to build the icon's MULTIPLY filter, while
        // applyTextColor receives the raw key. Text and icon therefore share one colour.
        int color2 = Theme.getColor(color, provider);
        ThemeUtils3.applyTextColor(this.textView, color, provider);
        this.iconView.getBackground().setColorFilter(new PorterDuffColorFilter(color2, PorterDuff.Mode.MULTIPLY));
    }
}
