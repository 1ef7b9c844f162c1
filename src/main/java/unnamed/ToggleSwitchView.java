/*
 * Two-option toggle: a row of two labels with a rounded highlight behind the chosen one, and at
 * the right a rounded button holding an animated icon and a second image. The left label, right
 * label and button each get a ToggleClickListener of type 0, 1 and 2. When the owner's
 * selectionVisible is set, dispatchDraw puts the highlight behind the right label if expanded,
 * else behind the left, and sets the other label to half alpha. While progress differs from 1, the
 * label alphas are blended from leftAlpha and rightAlpha and the highlight from trackRect, so
 * those fields are the start of a transition.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ToggleSwitchView extends FrameLayout {

    public final LinearLayout container;
    public final AnimatedDrawable4 iconDrawable;
    public final TextView leftLabel;
    public final TextView rightLabel;

    public final BaseActionController owner;
    /**
     * leftAlpha and rightAlpha are the label alphas at the start of a transition, blended toward
     * the targets by progress.
     */
    public float leftAlpha;
    public float rightAlpha;

    public ValueAnimator animator;
    public final RectF rect;
    /**
     * True places the highlight behind the right label and dims the left; false does the opposite.
     */
    public boolean expanded;
    /**
     * Highlight rectangle at the start of a transition, blended into rect as progress moves toward
     * 1.
     */
    public final RectF trackRect;
    /**
     * Starts at 1, meaning no transition: dispatchDraw then uses the target alphas and the hit
     * rect directly.
     */
    public float progress;
    public final Paint paint;

    public ToggleSwitchView(BaseActionController owner, Context context) {
        super(context);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which gives the pill-shaped highlight smooth edges.
        this.paint = new Paint(1);
        this.trackRect = new RectF();
        this.rect = new RectF();
        this.paint.setColor(Theme.getColor(Theme.key_toggleBackground, owner.resourcesProvider));
        LinearLayout linearLayout = new LinearLayout(context);
        // Orientation 0 is horizontal, so the two labels sit side by side.
        linearLayout.setOrientation(0);
        this.progress = 1.0f;
        this.owner = owner;
        TextView textView = new TextView(context);
        this.leftLabel = textView;
        textView.setText(LocaleController.getString(R.string.ActionEmptyUnspecified, null));
        ThemeUtils3.setTextColor(this.leftLabel, Theme.key_toggleText, owner.resourcesProvider);
        this.leftLabel.setTextSize(1, 14.0f);
        this.leftLabel.setTypeface(AndroidUtilities.getBoldTypeface());
        this.leftLabel.setPadding(AndroidUtilities.dp(12.0f), AndroidUtilities.dp(4.0f), AndroidUtilities.dp(12.0f), AndroidUtilities.dp(4.0f));
        TextView textView2 = new TextView(context);
        this.rightLabel = textView2;
        textView2.setText(LocaleController.getString(R.string.ActionEmptySpecified, null));
        ThemeUtils3.setTextColor(this.rightLabel, Theme.key_toggleText, owner.resourcesProvider);
        this.rightLabel.setTextSize(1, 14.0f);
        this.rightLabel.setTypeface(AndroidUtilities.getBoldTypeface());
        this.rightLabel.setPadding(AndroidUtilities.dp(12.0f), AndroidUtilities.dp(4.0f), AndroidUtilities.dp(12.0f), AndroidUtilities.dp(4.0f));
        linearLayout.setPadding(0, AndroidUtilities.dp(6.0f), 0, AndroidUtilities.dp(6.0f));
        linearLayout.addView(this.leftLabel, LayoutHelper.createLinear(-2, -2, 0, 13, 0, 0, 0));
        linearLayout.addView(this.rightLabel, LayoutHelper.createLinear(-2, -2, 0, 0, 0, 0, 0));
        this.container = new LinearLayout(getContext());
        this.container.setPadding(AndroidUtilities.dp(6.0f), 0, AndroidUtilities.dp(6.0f), 0);
        // A corner radius of 26 dp on a 26 dp tall button rounds the ends fully. The same drawable
        // is set as the background and passed to bindBackground with the toggleBackground colors.
        ShapeDrawable shapeDrawable = Theme.createRoundRectDrawable(AndroidUtilities.dp(26.0f), Theme.getColor(Theme.key_toggleBackground, owner.resourcesProvider));
        ColorSpec cacheEntry = ThemeUtils3.colorsFor(Theme.key_toggleBackground);
        this.container.setBackground(shapeDrawable);
        ThemeUtils3.bindBackground(this.container, shapeDrawable, cacheEntry, null, owner.resourcesProvider);
        this.container.setOrientation(0);
        this.iconDrawable = new AnimatedDrawable4(getContext());
        this.iconDrawable.applyImmediately = true;
        this.iconDrawable.setIcon(R.drawable.replaceable_actions_dark, false);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(this.iconDrawable);
        imageView.setPadding(AndroidUtilities.dp(1.0f), AndroidUtilities.dp(1.0f), AndroidUtilities.dp(1.0f), AndroidUtilities.dp(1.0f));
        this.container.addView(imageView, LayoutHelper.createLinear(26, 26));
        ImageView imageView2 = new ImageView(getContext());
        imageView2.setImageResource(2131230888);
        this.container.addView(imageView2, LayoutHelper.createLinear(16, 26));
        // The label row and the button are both children of this frame, so the button sits over
        // the same area as the row.
        addView(linearLayout, LayoutHelper.createFrame(-2.0f, -2));
        // Gravity 5 is Gravity.RIGHT, which anchors the button to the right edge with its 13 and 6
        // margins.
        addView(this.container, LayoutHelper.createFrameWithMargins(-2, -2.0f, 5, 13.0f, 6.0f, 13.0f, 6.0f));
        this.leftLabel.setOnClickListener(new ToggleClickListener(this, (byte) 0));
        this.rightLabel.setOnClickListener(new ToggleClickListener(this, (byte) 1));
        this.container.setOnClickListener(new ToggleClickListener(this, (byte) 2));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Without selectionVisible, no highlight is drawn and the label alphas keep whatever they
        // last had.
        if (this.owner.selectionVisible) {
            float leftTarget = this.expanded ? 0.5f : 1.0f;
            float rightTarget = this.expanded ? 1.0f : 0.5f;
            // tmpRect is a shared scratch Rect. It is copied into this.rect immediately and not
            // kept.
            final Rect rect = AndroidUtilities.tmpRect;
            if (this.expanded) {
                // getHitRect gives the label's bounds in its parent row's coordinates.
                this.rightLabel.getHitRect(rect);
            } else {
                this.leftLabel.getHitRect(rect);
            }
            this.rect.set(rect);
            float f = this.progress;
            // With progress 0.25, leftAlpha 1 and target 0.5, lerp gives 1 + (0.5 - 1) * 0.25 =
            // 0.875. The rectangle is blended from trackRect the same way.
            if (f != 1.0f) {
                leftTarget = AndroidUtilities.lerp(this.leftAlpha, leftTarget, f);
                rightTarget = AndroidUtilities.lerp(this.rightAlpha, rightTarget, this.progress);
                AndroidUtilities.lerpRect(this.trackRect, this.rect, this.progress, this.rect);
            }
            this.leftLabel.setAlpha(leftTarget);
            this.rightLabel.setAlpha(rightTarget);
            // The corner radius is half the height, so the highlight is drawn as a pill.
            float fHeight = this.rect.height() / 2.0f;
            canvas.drawRoundRect(this.rect, fHeight, fHeight, this.paint);
        }
        // Children draw after the highlight, so the labels appear on top of it.
        super.dispatchDraw(canvas);
    }
}
