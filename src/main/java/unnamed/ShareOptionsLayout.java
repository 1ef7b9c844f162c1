/*
 * Row of share-option buttons with a toggle on the right and a background behind them. Buttons are
 * kept in an insertion-ordered list that layout and the visibility helpers walk. A progress value
 * from 0 to 1 drives the alpha and slide of the background and children, and it is set either at
 * once or by a ValueAnimator that calls back into this layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class ShareOptionsLayout extends FrameLayout {

    public View backgroundView;
    /**
     * Never created here; it must be set before addButton, layout or the visibility helpers run,
     * since they all iterate it.
     */
    public ArrayList buttons;
    public ShareToggleView toggleView;
    public String text;
    public boolean expanded;
    public Acceptor clickListener;
    public boolean shareEnabled;
    public float progress;
    public boolean shown;
    public ValueAnimator animator;

    public ShareOptionsLayout(Context ctx) {
        super(ctx);
    }

    /**
     * Each button is both tracked in buttons and added as a child, so child order follows the
     * order of the calls.
     */
    public final void addButton(int type, int iconRes, String label) {
        View button = new ShareOptionButton(this, getContext(), type, iconRes);
        button.setContentDescription(label);
        buttons.add(button);
        addView(button);
    }

    /**
     * toggleView is kept in step and redrawn only on a real change.
     */
    public void setShareEnabled(boolean enabled) {
        if (shareEnabled != enabled) {
            shareEnabled = enabled;
            toggleView.shareEnabled = enabled;
            toggleView.invalidate();
        }
    }

    public void setOnClickListener(Acceptor listener) {
        clickListener = listener;
    }

    /**
     * Repeated calls with the current state return at once, leaving any running animation alone.
     */
    public final void setShownAnimated(boolean shown, boolean animated) {
        if (this.shown == shown) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        this.shown = shown;
        if (animated) {
            // Starts from the current progress, so reversing midway continues from where the row
            // is.
            animator = ValueAnimator.ofFloat(progress, shown ? 1 : 0);
            animator.addUpdateListener(new AnimationUpdateListener2(this, (byte) 14));
            if (this.shown) {
                // Showing takes 450 ms with linear timing; hiding takes 350 ms with
                // SHOW_INTERPOLATOR.
                animator.setDuration(450);
                animator.setInterpolator(new LinearInterpolator());
            } else {
                animator.setDuration(350);
                animator.setInterpolator(Interpolators2.SHOW_INTERPOLATOR);
            }
            animator.start();
        } else {
            // Without animation the end state is applied at once, skipping the animator.
            progress = shown ? 1 : 0;
            applyProgress();
        }
    }

    /**
     * Only the first button of type 4 is checked; later ones of that type are ignored.
     */
    public final boolean hasVisibleSpecialButton() {
        for (int i = 0; i < buttons.size(); i++) {
            ShareOptionButton b = (ShareOptionButton) buttons.get(i);
            if (b.type == 4) {
                return b.getVisibility() == VISIBLE;
            }
        }
        return false;
    }

    public final void setVisibilityByType(int type, boolean visible) {
        for (int i = 0; i < buttons.size(); i++) {
            ShareOptionButton b = (ShareOptionButton) buttons.get(i);
            if (b.type == type) {
                b.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    public final void applyProgress() {
        backgroundView.setAlpha(progress);
        // At progress 0 the background is invisible and 16 dp lower; at 1 it is opaque and in
        // place.
        backgroundView.setTranslationY((1f - progress) * AndroidUtilities.dp(16));

        // Starts at child 1, so the first child gets no alpha or translation here.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childAlpha = progress;
            if (shown) {
                // When showing, each child's share of the progress is staggered by its position.
                // When hiding, every child fades and drops together with progress.
                float linear = AndroidUtilities.staggerProgress(progress, i - 1, getChildCount() - 1, 3f);
                childAlpha = Interpolators2.SHOW_INTERPOLATOR.getInterpolation(linear);
            }
            child.setAlpha(childAlpha);
            child.setTranslationY((1f - childAlpha) * AndroidUtilities.dp(24));
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        backgroundView.layout(0, 0, w, h);

        ShareToggleView toggle = this.toggleView;
        // The toggle is right-aligned and centred vertically at its measured size.
        toggle.layout(w - toggle.getMeasuredWidth(), (h - toggle.getMeasuredHeight()) / 2, w,
                (h + toggle.getMeasuredHeight()) / 2);

        // rightSpace is the width left for the buttons after the toggle and 32.33 dp of margins.
        int rightSpace = w - AndroidUtilities.dp(32.33f) - toggle.getMeasuredWidth();
        int visibleCount = 0;
        for (int i = 0; i < buttons.size(); i++) {
            if (((ShareOptionButton) buttons.get(i)).getVisibility() == VISIBLE) {
                visibleCount++;
            }
        }
        // Example at density 1: with rightSpace 300 and 4 visible buttons, the gap is (300-160)/3
        // = 46, then capped to 30, or to 20 when the type-4 button is visible. With fewer than 2
        // buttons there is no gap.
        int gap = visibleCount < 2 ? 0 : (rightSpace - AndroidUtilities.dp(40) * visibleCount) / (visibleCount - 1);
        gap = Math.min(AndroidUtilities.dp(hasVisibleSpecialButton() ? 20 : 30), gap);

        int buttonTop = ViewUtils2.computeSlot(40f, h, 2);
        int buttonBottom = (h + AndroidUtilities.dp(40)) / 2;
        int startX = AndroidUtilities.dp(12.33f);
        // Without the special button the row is centered in the free space
        int leftSpace = !hasVisibleSpecialButton()
                ? (rightSpace - visibleCount * AndroidUtilities.dp(40) - (visibleCount - 1) * gap) / 2 : 0;
        startX += leftSpace;
        for (int i = 0; i < buttons.size(); i++) {
            ShareOptionButton btn = (ShareOptionButton) buttons.get(i);
            if (btn.getVisibility() == VISIBLE) {
                btn.layout(startX, buttonTop, startX + AndroidUtilities.dp(40), buttonBottom);
                // Each visible button is 40 dp wide; the next x is derived by
                // ResourceUtils2.computeOffset from that width, the gap and the current x.
                startX = ResourceUtils2.computeOffset(40f, gap, startX);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        // The row is always exactly 52 dp tall and as wide as the incoming spec's size, whatever
        // the mode.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(52), View.MeasureSpec.EXACTLY));
    }
}
