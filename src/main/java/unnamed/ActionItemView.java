/*
 * Builds one horizontal menu row for the host chat screen, made of a stacked icon container, a
 * title and a trailing check mark. The row takes every touch itself, and a click first dismisses
 * the host's popup window when it is showing. An icon change either goes straight to the primary
 * icon or starts a 420 ms animation that shows a second overlay icon, with listener objects
 * receiving each update and the end.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ActionItemView extends LinearLayout {
    /**
     * Direction of the current icon animation, copied from the updateIcon argument just before the
     * animator starts.
     */
    public boolean animatingIn;
    public ImageView animatedIcon;
    /**
     * The running icon animation, or null when there is none; while it is non-null, the next
     * animated updateIcon cancels it instead of starting another.
     */
    public ValueAnimator animator;
    public float animationProgress;
    public final ChatActivity3 host;
    public ImageView primaryIcon;
    public final ImageView checkIcon;
    public final TextView titleView;
    public final ContentFrameLayout2 iconContainer;

    public ActionItemView(ChatActivity3 chatActivity, Context context) {
        super(context);
        host = chatActivity;
        // 0 is horizontal, so icon, title and check mark sit side by side; gravity 19 below is
        // left plus vertical centre.
        setOrientation(0);
        setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.KEY_SELECTOR, chatActivity.themeProvider), 2, -1));
        iconContainer = new ContentFrameLayout2(this, context);
        addView(iconContainer, LayoutHelper.createLinear(-2, -2, 19, 16, 0, 16, 0));
        ImageView imageView = new ImageView(context);
        primaryIcon = imageView;
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.setImageTint(primaryIcon, Theme.KEY_MENU_ITEM, chatActivity.themeProvider, PorterDuff.Mode.SRC_ATOP);
        iconContainer.addView(primaryIcon, LayoutHelper.createCenter(-2, -2, 17));
        ImageView imageView2 = new ImageView(context);
        animatedIcon = imageView2;
        imageView2.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.setImageTint(animatedIcon, Theme.KEY_MENU_ITEM, chatActivity.themeProvider, PorterDuff.Mode.SRC_ATOP);
        // Stays hidden until an animated icon change shows it over the primary icon in the same
        // centred container.
        animatedIcon.setVisibility(View.GONE);
        iconContainer.addView(animatedIcon, LayoutHelper.createCenter(-2, -2, 17));
        TextView textView = new TextView(context);
        titleView = textView;
        ThemeUtils3.setTextColor(textView, Theme.KEY_MENU_ITEM, chatActivity.themeProvider);
        titleView.setTextSize(1, 16.0f);
        addView(titleView, LayoutHelper.createLinear(-2, -2, 19, 0, 0, 16, 0));
        ImageView imageView3 = new ImageView(context);
        checkIcon = imageView3;
        imageView3.setImageResource(2131232755);
        checkIcon.setScaleType(ImageView.ScaleType.CENTER);
        ThemeUtils3.setImageTint(checkIcon, Theme.KEY_CHECK_ICON, chatActivity.themeProvider, PorterDuff.Mode.MULTIPLY);
        checkIcon.setVisibility(View.GONE);
        // 50 wide and matching the row height; it stays hidden until setSelected(true).
        addView(checkIcon, LayoutHelper.createFrame(50, -1));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Claims every gesture, so the children never see touches and the row's own click handling
        // covers the whole area.
        return true;
    }

    @Override
    public final boolean performClick() {
        // The popup is closed before the normal click runs, so choosing this row also dismisses
        // its menu.
        if (host.popupWindow != null && host.popupWindow.isShowing()) {
            host.popupWindow.dismiss(true);
        }
        return super.performClick();
    }

    public void setIcon(int resId) {
        updateIcon(resId, true, false);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is shown only through the check mark's visibility.
        checkIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * With animated false, the icon goes onto the primary view at once. With animated true and an
     * animation already running, that animation is cancelled and the method calls itself
     * non-animated, so a quick second change lands instantly instead of stacking animations.
     */
    public final void updateIcon(int iconId, boolean animatingIn, boolean animated) {
        if (animated) {
            ValueAnimator valueAnimator = animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
                animator = null;
                updateIcon(iconId, false, false);
                return;
            }
            this.animatingIn = animatingIn;
            animatedIcon.setImageResource(iconId);
            animatedIcon.setVisibility(View.VISIBLE);
            animatedIcon.setAlpha(1.0f);
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator = ofFloat;
            // The dispatcher gets the direction value captured here, so later writes to the field
            // do not change this run's updates.
            ofFloat.addUpdateListener(new AnimatorUpdateDispatcher3(this, animatingIn, (byte) 4));
            animator.addListener(new AnimationEndListener(this, (byte) 12));
            animator.setInterpolator(Interpolators2.DEFAULT);
            animator.setDuration(420);
            animator.start();
        } else {
            primaryIcon.setImageResource(iconId);
        }
    }
}
