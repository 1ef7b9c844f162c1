/*
 * A tappable badge that its host view draws, with an optional animated icon, pressed and selected
 * drawables, a text label and a ripple. A 250ms timed animator drives both horizontal movement and
 * the appear/disappear fade. The host calls updateBounds each frame to move animatedRect from
 * startRect toward targetRect, and currentProgress gives the visibility factor for drawing. When
 * the animation ends, appearing is cleared and a disappearing badge becomes hidden. The icon and
 * its drawables share drawableBounds as their bounds when they are set.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Layout;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public final class RippleBadge {
    public final float baseScale;
    public long timestamp;
    public float alpha;
    public boolean appearing;
    public boolean disappearing;
    public boolean hidden;
    public final BadgeHostView parentView;
    public final ViewAnimator3 animator;
    public RoundedBackgroundDrawable background;
    public TextLabel label;
    public DrawableView2 animatedDrawable;
    public Drawable pressedDrawable;
    public Drawable selectedDrawable;
    public final RippleDrawable rippleDrawable;
    public boolean selected;
    public boolean highlighted;
    public int count;
    public short kind;

    public final RectF rect;
    public final RectF animatedRect;
    public final TimedAnimator progressAnimator;
    public final RectF targetRect;
    public final RectF startRect;

    public final Rect drawableBounds;
    public short mode;
    public int index;


    public RippleBadge(BadgeHostView view) {
        this.parentView = view;
        this.animator = new ViewAnimator3(view);
        this.rect = new RectF();
        this.animatedRect = new RectF();
        this.progressAnimator = new TimedAnimator(view, 0L, 250L, Interpolators2.DEFAULT);
        this.targetRect = new RectF();
        this.startRect = new RectF();
        this.drawableBounds = new Rect();
        this.alpha = 1.0f;
        this.appearing = false;
        this.disappearing = false;
        this.hidden = false;
        this.baseScale = 1.0f;
        // Ripple colour is the theme ripple colour at 45% of its alpha.
        this.rippleDrawable = DrawableFactory.createRipple(0, Theme.multAlpha(0.45f, Theme.getColor(null, Theme.rippleColor, false)), 16.0f);
        this.mode = 0;
    }

    public RippleBadge(BadgeHostView view, int category) {
        this.parentView = view;
        this.animator = new ViewAnimator3(view);
        this.rect = new RectF();
        this.animatedRect = new RectF();
        this.progressAnimator = new TimedAnimator(view, 0L, 250L, Interpolators2.DEFAULT);
        this.targetRect = new RectF();
        this.startRect = new RectF();
        this.drawableBounds = new Rect();
        this.alpha = 1.0f;
        this.appearing = false;
        this.disappearing = false;
        this.hidden = false;
        this.baseScale = 1.0f;
        this.rippleDrawable = DrawableFactory.createRipple(0, Theme.multAlpha(0.45f, Theme.getColor(null, Theme.rippleColor, false)), 16.0f);
        this.mode = 0;

        // Resource id 0 means no animated icon is made; the category gives the pressed icon, a
        // large selected icon and the title text.
        setIcons(0, ResourceUtils2.getIconRes(category), ResourceUtils2.getLargeIconRes(category));
        setLabel(LocaleController.getString(ResourceUtils2.getTitleRes(category), null));
    }

    public final void updateBounds() {
        // While progress is below 1, only left and right are interpolated; top and bottom of
        // animatedRect keep whatever they already hold. For example, left 0 to 100 at progress 0.5
        // gives 50.
        float progress = this.progressAnimator.getProgress(false, 1.0f);
        if (progress != 1.0f) {
            RectF from = this.startRect;
            float fromLeft = from.left;
            RectF to = this.targetRect;
            float left = AndroidUtilities.lerp(fromLeft, to.left, progress);
            RectF current = this.animatedRect;
            current.left = left;
            current.right = AndroidUtilities.lerp(from.right, to.right, progress);
            return;
        }
        // Reaching the end finishes an appearance. A badge that was disappearing is marked hidden,
        // but disappearing itself stays set.
        this.appearing = false;
        if (this.disappearing) {
            this.hidden = true;
        }
    }

    public final float currentProgress() {
        boolean disappearing = this.disappearing;
        TimedAnimator timedAnimator = this.progressAnimator;
        // Disappearing takes precedence over appearing and inverts the animator, so progress 0.25
        // yields 0.75. A badge that is doing neither is fully visible.
        if (disappearing) {
            return 1.0f - timedAnimator.getProgress(false, 1.0f);
        }
        if (this.appearing) {
            return timedAnimator.getProgress(false, 1.0f);
        }
        return 1.0f;
    }

    public final void setLabel(String text) {
        // The label is 11 units in the default typeface, wraps to at most three lines and is laid
        // out once when set; a new text replaces the whole label.
        TextLabel layout = new TextLabel(text, 11.0f, AndroidUtilities.defaultTypeface());

        layout.setMaxLines(3);
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

        layout.build();

        this.label = layout;
    }

    public final void setIcons(int res, int pressedRes, int selectedRes) {
        View host = this.parentView;
        Drawable drawable = null;
        if (res != 0) {
            // The animated icon is 56dp square, bound to the host view so it can invalidate it,
            // and started immediately.
            DrawableView2 view2 = new DrawableView2(res, AndroidUtilities.dp(56.0f), AndroidUtilities.dp(56.0f), false, null);
            view2.setParentView(host);
            view2.start();
            this.animatedDrawable = view2;
        } else {
            this.animatedDrawable = null;
        }
        // mutate() gives each drawable its own state, so setting bounds or alpha here does not
        // change other uses of the same resource.
        this.pressedDrawable = pressedRes != 0 ? host.getResources().getDrawable(pressedRes).mutate() : null;
        this.selectedDrawable = selectedRes != 0 ? host.getResources().getDrawable(selectedRes).mutate() : drawable;
        Drawable animated = this.animatedDrawable;
        // The bounds are applied only at this point; if drawableBounds changes later, each
        // drawable must be given it again.
        Rect bounds = this.drawableBounds;
        if (animated != null) {
            animated.setBounds(bounds);
        }
        Drawable pressed = this.pressedDrawable;
        if (pressed != null) {
            pressed.setBounds(bounds);
        }
        Drawable selected = this.selectedDrawable;
        if (selected != null) {
            selected.setBounds(bounds);
        }
    }
}
