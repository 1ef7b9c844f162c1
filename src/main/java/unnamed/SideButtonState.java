/*
 * State of a side button drawn by a SelectionOverlay: a touch helper, enter and exit animators,
 * bounds, an icon chosen by side, and title labels. computeCenterX places the button near an edge
 * of the host. setTitle rebuilds the title label only when the text changes, then redraws the
 * host.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;

public final class SideButtonState {
    public final ViewAnimator3 touchHelper;
    public final TimedAnimator inAnimator;
    public final TimedAnimator outAnimator;
    public final RectF bounds;
    public final int side;
    public final SelectionOverlay host;
    public final Drawable icon;
    public String title;
    public TextLabel titleLayout;
    public TextLabel subtitleLayout;
    public float offset;
    public boolean visible;

    public SideButtonState(SelectionOverlay selectionOverlay, int i) {
        this.host = selectionOverlay;
        this.touchHelper = new ViewAnimator3(selectionOverlay);
        Interpolators2 interpolator;
        // Both animators receive identical arguments, including the shared default interpolator.
        this.inAnimator = new TimedAnimator(selectionOverlay, 0L, 260L, interpolator = Interpolators2.DEFAULT);
        this.outAnimator = new TimedAnimator(selectionOverlay, 0L, 260L, interpolator);
        this.bounds = new RectF();
        this.side = i;
        // A negative side picks one icon resource and any other side picks the other. mutate gives
        // this button its own drawable state, so changes to it do not reach other users of the
        // same resource.
        this.icon = selectionOverlay.getContext().getResources().getDrawable(i < 0 ? 2131230961 : 2131230960).mutate();
    }

    /**
     * The button is 30 dp wide with an 8 dp margin. A negative side sits against the host's right
     * edge but never nearer the left than 23 dp. With a density of 1 and a rightEdge of 300, that
     * is max(23, 277), which is 277. Other sides sit at leftEdge + 23.
     */
    public final float computeCenterX() {
        float width = (float) AndroidUtilities.dp(30.0f);
        if (this.side < 0) {
            return Math.max((((float) AndroidUtilities.dp(8.0f)) + (width / 2.0f)), this.host.rightEdge - AndroidUtilities.dp(8.0f) - (width / 2.0f));
        }
        return (this.host.leftEdge + ((float) AndroidUtilities.dp(8.0f))) + (width / 2.0f);
    }

    public final void setTitle(String str) {
        // TextUtils.equals treats two nulls as equal, so repeated calls with the same text, or
        // with null twice, do no work. Null removes the label.
        if (!TextUtils.equals(str, this.title)) {
            this.title = str;
            SelectionOverlay selectionOverlay = this.host;
            TextLabel textLabel = null;
            if (str != null) {
                textLabel = new TextLabel(str, 14.0f, AndroidUtilities.getTypeface());
                // The label's maximum width is derived from the overlay's width at the time
                // setTitle runs.
                textLabel.maxWidth = MathUtils2.clampMin(110.0f, selectionOverlay.getWidth(), AndroidUtilities.dp(40.0f));
            }
            this.titleLayout = textLabel;
            selectionOverlay.invalidate();
        }
    }
}
