/*
 * A two-option toggle: a rounded background, a sliding ToggleSwitch highlight and two half-width
 * labelled buttons laid over it. Each button gets a SplitClickListener tagged 0 or 1. setExpanded
 * animates the slider under the chosen half and calls owner.onModeChanged, while onMeasure
 * recomputes the halves and snaps the slider to its final place.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.LayoutHelper;

public final class SplitToggleView extends FrameLayout {
    /**
     * Supplies the render host used for theme colors and receives onModeChanged.
     */
    public final ShareAlert owner;
    public final View background;
    public final ToggleSwitch slider;
    public final AnimatedTextView leftButton;
    public final AnimatedTextView rightButton;
    public final Paint paint = new Paint(1);
    public final RectF bounds = new RectF();
    public AnimatorSet animator;
    public boolean expanded;

    public SplitToggleView(ShareAlert owner, Context context) {
        super(context);
        this.owner = owner;
        background = new View(context);
        // The background color is read once here and then bound through ThemeUtils3 with the same
        // key and render host.
        ShapeDrawable drawable = Theme.createRoundRectDrawable(AndroidUtilities.dp(18.0f), Theme.getColor(Theme.toggleBackgroundKey, owner.renderHost));
        ColorSpec colors = ThemeUtils3.colorsFor(Theme.toggleBackgroundKey);
        RenderHost host = owner.renderHost;
        background.setBackground(drawable);
        ThemeUtils3.bindBackground(background, drawable, colors, null, host);
        // Background and slider share the same 36dp frame inset 14dp on each side; onMeasure
        // subtracts these 28dp before splitting the width.
        addView(background, LayoutHelper.createFrame(-1, 36.0f, 51, 14.0f, 0.0f, 14.0f, 0.0f));
        slider = new ToggleSwitch((byte) 7, context, this);
        addView(slider, LayoutHelper.createFrame(-1, 36.0f, 51, 14.0f, 0.0f, 14.0f, 0.0f));
        leftButton = new AnimatedTextView(context);
        ThemeUtils3.bindTextColor(leftButton, Theme.toggleTextKey, owner.renderHost);
        leftButton.setTextSize(13);
        leftButton.setLeftDrawable(2131232753);
        leftButton.setText(LocaleController.getString(2131741043, null), false);
        leftButton.setGravity(17);
        // Widths are replaced in onMeasure; only the left button's 14dp left inset is fixed here.
        addView(leftButton, LayoutHelper.createFrame(-1, -1.0f, 51, 14.0f, 0.0f, 0.0f, 0.0f));
        leftButton.setOnClickListener(new SplitClickListener(this, (byte) 0));
        rightButton = new AnimatedTextView(context);
        ThemeUtils3.bindTextColor(rightButton, Theme.toggleTextKey, owner.renderHost);
        rightButton.setTextSize(13);
        rightButton.setLeftDrawable(2131232754);
        rightButton.setText(LocaleController.getString(2131741042, null), false);
        rightButton.setGravity(17);
        // The right button's left margin is set in onMeasure to place it at the midpoint.
        addView(rightButton, LayoutHelper.createFrame(-1, -1.0f, 51, 0.0f, 0.0f, 14.0f, 0.0f));
        rightButton.setOnClickListener(new SplitClickListener(this, (byte) 1));
    }

    /**
     * Any non-zero value means expanded. owner.onModeChanged runs immediately rather than when the
     * animation ends.
     */
    public final void setExpanded(int expanded) {
        if ((this.expanded ? 1 : 0) == expanded) {
            return;
        }
        this.expanded = expanded != 0;
        // A running animation is cancelled first so two animators never drive translationX at
        // once.
        AnimatorSet animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        this.animator = new AnimatorSet();
        boolean expandedState = this.expanded;
        ToggleSwitch slider = this.slider;
        // The target is one slider width, which onMeasure sets to half the inner width, moving it
        // under the right button; 0 returns it under the left.
        float[] values = {expandedState ? slider.getMeasuredWidth() : 0.0f};
        this.animator.playTogether(ObjectAnimator.ofFloat(slider, View.TRANSLATION_X, values));
        this.animator.setDuration(180L);
        this.animator.setInterpolator(Interpolators2.DEFAULT);
        this.animator.addListener(new SwitchAnimatorListener(this, (byte) 15));
        this.animator.start();
        owner.onModeChanged();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // Example: a 400px spec at density 1 gives (400 - 28) / 2 = 186, so the left button spans
        // 14 to 200 and the right one gets left margin 14 + 186 = 200 and ends at 386, leaving the
        // 14px right inset.
        int size = (View.MeasureSpec.getSize(i) - AndroidUtilities.dp(28.0f)) / 2;
        FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) leftButton.getLayoutParams();
        leftParams.width = size;
        FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) rightButton.getLayoutParams();
        rightParams.width = size;
        rightParams.leftMargin = AndroidUtilities.dp(14.0f) + size;
        FrameLayout.LayoutParams sliderParams = (FrameLayout.LayoutParams) slider.getLayoutParams();
        sliderParams.width = size;
        // A width change invalidates any in-flight target, so the animation is cancelled and the
        // slider snapped for the new size before the children are measured.
        AnimatorSet animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        slider.setTranslationX(this.expanded ? sliderParams.width : 0.0f);
        super.onMeasure(i, i2);
    }
}
