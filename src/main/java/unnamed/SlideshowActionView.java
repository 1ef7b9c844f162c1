/*
 * Builds the collapsible header of a BaseDialog2. It holds a bold title and a row with the source
 * language, a drop-down arrow and a clickable target-language label; the source language shows
 * only when fromLanguage is set and is not "und". It also holds an initially hidden top-left image
 * button and a divider. setTranslationY turns the header's vertical position into an eased 0-to-1
 * progress. That progress scales and shifts the title and row, and fades the button and divider
 * the opposite way. The height is fixed at 78dp.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class SlideshowActionView extends FrameLayout {
    public final ActionLabel actionLabel;
    public final View bottomDivider;
    public final ImageView shareButton;
    public final TabStripHolder contentContainer;
    public final BaseDialog2 host;
    public final View headerView;
    public final ButtonCell titleView;
    public TextView subtitleView;

    public SlideshowActionView(BaseDialog2 dialog, Context context) {
        super(context);
        host = dialog;
        headerView = new View(context);
        ThemeUtils3.bindBackgroundColor(Theme.key_dialogBackground, dialog.resourcesProvider, headerView);
        // Gravity 55 is TOP|FILL_HORIZONTAL, so the 44dp backdrop spans the full width, starting
        // 12dp from the top.
        addView(headerView, LayoutHelper.createFrame(-1, 44.0f, 55, 0.0f, 12.0f, 0.0f, 0.0f));
        shareButton = new ImageView(context);
        shareButton.setScaleType(ImageView.ScaleType.CENTER);
        shareButton.setImageResource(2131231368);
        final int close_icon_color = Theme.key_dialogTitle;
        ThemeUtils3.bindColorFilter(shareButton, close_icon_color, dialog.resourcesProvider, PorterDuff.Mode.MULTIPLY);
        final SafeRippleDrawable measured_tap = Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector, dialog.resourcesProvider), 1, -1);
        final ColorSpec color = ThemeUtils3.colorsFor(Theme.key_listSelector);
        shareButton.setBackground(measured_tap);
        ThemeUtils3.bindBackground(shareButton, measured_tap, null, color, dialog.resourcesProvider);
        // Starts transparent; setTranslationY later sets its alpha to 1 minus progress, so it
        // shows only as progress drops toward 0.
        shareButton.setAlpha(0.0f);
        shareButton.setOnClickListener(new ActionClickListener(this, (byte) 0));
        addView(shareButton, LayoutHelper.createFrame(54, 54.0f, 48, 1.0f, 1.0f, 1.0f, 1.0f));
        titleView = new ButtonCell((byte) 8, context, this);
        ThemeUtils3.bindTextColor(titleView, close_icon_color, dialog.resourcesProvider);
        titleView.setTextSize(1, 20.0f);
        titleView.setTypeface(AndroidUtilities.getBoldTypeface());
        titleView.setText(LocaleController.getString(2131753602, null));
        // A pivot at the top-left corner makes the 0.85-to-1 scale in setTranslationY grow from
        // that corner, keeping the title's left edge fixed.
        titleView.setPivotX(0.0f);
        titleView.setPivotY(0.0f);
        addView(titleView, LayoutHelper.createFrame(-1, -2.0f, 55, 22.0f, 20.0f, 22.0f, 0.0f));
        contentContainer = new TabStripHolder((byte) 21, context, this);
        // Gravity 5 is RIGHT, so in right-to-left locales the row hugs the right edge.
        if (LocaleController.isRTL)
            contentContainer.setGravity(5);
        contentContainer.setPivotX(0.0f);
        contentContainer.setPivotY(0.0f);
        // The subtitle is created only for a known source language, and every later use checks
        // subtitleView for null.
        if (!TextUtils.isEmpty(dialog.fromLanguage) && !"und".equals(dialog.fromLanguage)) {
            subtitleView = new TextView(context);
            subtitleView.setLines(1);
            ThemeUtils3.bindTextColor(subtitleView, Theme.key_dialogSubtitle, dialog.resourcesProvider);
            subtitleView.setTextSize(1, 14.0f);
            subtitleView.setText(BaseDialog2.capitalize(BaseDialog2.languageName(dialog.fromLanguage, null, null)));
            subtitleView.setPadding(0, AndroidUtilities.dp(2.0f), 0, AndroidUtilities.dp(2.0f));
        }
        final ImageView dropDownImageView = AnimationMath.createImageView(context, 2131233079);
        final int sub_title_text_color = Theme.key_dialogSubtitle;
        ThemeUtils3.bindColorFilter(dropDownImageView, sub_title_text_color, dialog.resourcesProvider, PorterDuff.Mode.MULTIPLY);
        if (LocaleController.isRTL)
            dropDownImageView.setScaleX(-1f);
        actionLabel = new ActionLabel(this, context);
        if (LocaleController.isRTL)
            actionLabel.setGravity(5);
        actionLabel.setAnimationProperties(0.25f, 350L, Interpolators2.SMOOTH);
        ThemeUtils3.bindLabelColor(actionLabel, sub_title_text_color, dialog.resourcesProvider);
        actionLabel.setTextSize(AndroidUtilities.dp(14.0f));
        actionLabel.setText(BaseDialog2.capitalize(BaseDialog2.languageName(dialog.toLanguage, null, null)));
        actionLabel.setPadding(AndroidUtilities.dp(4.0f), AndroidUtilities.dp(2.0f), AndroidUtilities.dp(4.0f), AndroidUtilities.dp(2.0f));
        actionLabel.setOnClickListener(new ActionClickListener(this, (byte) 1));
        // Right-to-left adds the label first and the subtitle last, the reverse of left-to-right.
        // In both orders the label's 3dp margin and the subtitle's 4dp margin face the arrow, and
        // the arrow gets a 1dp top margin. Without a subtitle the arrow is never added and the
        // label gets no margin.
        if (LocaleController.isRTL) {
            contentContainer.addView(actionLabel, LayoutHelper.createLinear(-2, -2, 16, 0, 0, subtitleView != null ? 3 : 0, 0));
            if (subtitleView != null) {
                contentContainer.addView(dropDownImageView, LayoutHelper.createLinear(-2, -2, 16, 0, 1, 0, 0));
                contentContainer.addView(subtitleView, LayoutHelper.createLinear(-2, -2, 16, 4, 0, 0, 0));
            }
        }
        else {
            if (subtitleView != null) {
                contentContainer.addView(subtitleView, LayoutHelper.createLinear(-2, -2, 16, 0, 0, 4, 0));
                contentContainer.addView(dropDownImageView, LayoutHelper.createLinear(-2, -2, 16, 0, 1, 0, 0));
            }
            contentContainer.addView(actionLabel, LayoutHelper.createLinear(-2, -2, 16, subtitleView != null ? 3 : 0, 0, 0, 0));
        }
        addView(contentContainer, LayoutHelper.createFrame(-1, -2.0f, 55, 22.0f, 43.0f, 22.0f, 0.0f));
        bottomDivider = new View(context);
        ThemeUtils3.bindBackgroundColor(Theme.key_dialogDivider, dialog.resourcesProvider, bottomDivider);
        bottomDivider.setAlpha(0.0f);
        // Dividing shadowHeight() by dpf(1) turns the pixel height into dp for createFrame, making
        // the divider one shadow line high, 56dp down.
        addView(bottomDivider, LayoutHelper.createFrame(-1, AndroidUtilities.shadowHeight() / AndroidUtilities.dpf(1.0f), 55, 0.0f, 56.0f, 0.0f, 0.0f));
    }

    /**
     * Width takes the size offered by the parent as EXACTLY whatever its mode, and height is
     * forced to 78dp, ignoring maxHeight.
     */
    @Override
    public final void onMeasure(int maxWidth, int maxHeight) {
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(maxWidth), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(78.0f), View.MeasureSpec.EXACTLY));
    }

    @Override
    public final void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        // Progress is how far the header sits below the top inset, in units of 64dp, clamped to
        // 0..1. For example, with dp(1) equal to 2 px, translationY of topInset plus 64 px gives
        // 0.5 before easing, and any value at or above the inset gives 0.
        float max_content_offset = AndroidUtilities.dp(64.0f);
        float distanceMoved = MathUtil.clamp((translationY - AndroidUtilities.topInset) / max_content_offset, 0.0f, 1.0f);
        // A non-draggable host pins progress at 1, keeping the expanded layout with the button and
        // divider hidden.
        if (!host.isDraggable())
            distanceMoved = 1.0f;
        // At eased progress 1 the title is full size at its own place. At 0 it is scaled to 0.85
        // and lifted 12dp; in left-to-right only, it also shifts 50dp right together with the
        // language row.
        float alpha = Interpolators2.EASE.getInterpolation(distanceMoved);
        float scale = AndroidUtilities.lerp(0.85f, 1.0f, alpha);
        titleView.setScaleX(scale);
        titleView.setScaleY(AndroidUtilities.lerp(0.85f, 1.0f, alpha));
        titleView.setTranslationY(AndroidUtilities.lerp(AndroidUtilities.dpf(-12.0f), 0.0f, alpha));
        if (!LocaleController.isRTL) {
            titleView.setTranslationX(AndroidUtilities.lerp(AndroidUtilities.dpf(50.0f), 0.0f, alpha));
            contentContainer.setTranslationX(AndroidUtilities.lerp(AndroidUtilities.dpf(50.0f), 0.0f, alpha));
        }
        contentContainer.setTranslationY(AndroidUtilities.lerp(AndroidUtilities.dpf(-22.0f), 0.0f, alpha));
        // At progress 0 the button and divider are opaque and in place. At 1 the button has slid
        // 25dp left and the divider 22dp down, and both are transparent.
        shareButton.setTranslationX(AndroidUtilities.lerp(0.0f, AndroidUtilities.dpf(-25.0f), alpha));
        shareButton.setAlpha(1.0f - alpha);
        bottomDivider.setTranslationY(AndroidUtilities.lerp(0.0f, AndroidUtilities.dpf(22.0f), alpha));
        bottomDivider.setAlpha(1.0f - alpha);
    }

}
