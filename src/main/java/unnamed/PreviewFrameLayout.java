/*
 * Frame layout for an AnimatingPanel that measures and positions the panel's known child views by
 * hand. onMeasure measures the main view first, then removes top padding and, when the keyboard
 * view is visible, the bottom view's height before sizing the remaining children. onLayout places
 * children by gravity with per-view corrections, then calls owner.updateBounds and onLayoutDone.
 * Background drawables are wrapped through a DrawableCache and published on owner.colorHolder,
 * touches are diverted while an AppUpdater is active, and attaching resumes a playing message of
 * this chat.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;

public final class PreviewFrameLayout extends ClippedChildDrawView {

    public final AnimatingPanel owner;
    public final DrawableCache drawableCache = new DrawableCache();

    public PreviewFrameLayout(AnimatingPanel owner, Context context) {
        super(owner, context);
        this.owner = owner;
    }

    @Override
    public final void applyBackgroundDrawable(Drawable currDrawer) {
        // An animated drawable is stopped before wrapping. The wrapper becomes the owner's color
        // source, and the content view is invalidated so it redraws with the new source.
        if (currDrawer instanceof AnimatedDrawable) {
            ((AnimatedDrawable) currDrawer).stop();
        }

        ColorSource colorSource = drawableCache.wrap(currDrawer);
        drawableCache.attach(colorSource);
        boolean stateFlag = AndroidUtilities.stateFlag;

        owner.colorHolder.source = colorSource;

        View contentTextView = owner.contentView;
        if (contentTextView != null) {
            contentTextView.invalidate();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        AppUpdater updater = AppUpdater.instance;
        // While the updater is active, every touch is consumed and children receive none: it goes
        // to the current updater's view if there is one, otherwise it is dropped.
        if (updater != null && updater.active) {
            View refinedView = (TouchReceiver) AppUpdater.current().view;
            if (refinedView != null) {
                refinedView.onTouchEvent(event);
                return true;
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        MessageObject messageObject = MediaController.getInstance().playingMessageObject;
        // Acts only on a playable message with a nonzero mediaId whose dialog id equals the
        // negated id of owner.chat. It passes the owner's current source and its left and top
        // bounds to u0.
        if (messageObject == null) return;
        if (messageObject.isPlayable()) {
            if (messageObject.mediaId == 0L) return;
            long messageObjectDialId = MessageObject.getDialogIdFrom(messageObject.messageOwner);
            if (messageObjectDialId != (-owner.chat.id)) return;
            MediaController.getInstance().u0(owner.getCurrentSource(false), owner.leftBound, owner.topBound, true);
        }
    }

    @Override
    public final void onLayout(boolean z, int l, int t, int r, int b) {
        int childsCount = getChildCount();
        for (int i = 0; i < childsCount; ++i) {
            FrameLayout.LayoutParams layoutParams;
            View currView = getChildAt(i);
            if (currView.getVisibility() == View.GONE) continue;
            layoutParams = (FrameLayout.LayoutParams) currView.getLayoutParams();
            int width = currView.getMeasuredWidth();
            int height = currView.getMeasuredHeight();
            int childLeft = 0;
            int gravity = layoutParams.gravity;
            // A gravity of -1 means unset and falls back to top-left.
            if (gravity == -1) gravity = Gravity.TOP|Gravity.LEFT;

            int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            switch (horizontalGravity) {
                case Gravity.CENTER_HORIZONTAL:
                    // Example: parent width 1000, child width 400 and no margins give childLeft
                    // 300.
                    childLeft = (r - l - width) / 2 + layoutParams.leftMargin - layoutParams.rightMargin;
                    break;
                case Gravity.RIGHT:
                    childLeft = r - width - layoutParams.rightMargin;
                    break;
                default:
                    childLeft = layoutParams.leftMargin;
                    break;
            }
            int childTop = 0;
            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    childTop = (b - t - height) / 2 + layoutParams.topMargin - layoutParams.bottomMargin;
                    break;
                case Gravity.TOP:
                    // Top-aligned children sit below the top padding. Every child except the top
                    // view is also pushed below the top bar content while the top bar is visible.
                    childTop = layoutParams.topMargin + getPaddingTop();
                        if (currView != AnimatingPanel.getTopView(owner)) {
                            if (AnimatingPanel.getTopBar(owner).getVisibility() == View.VISIBLE) {
                                childTop += AnimatingPanel.getTopBarContent(owner).getMeasuredHeight();
                            }
                        }
                    break;
                case Gravity.BOTTOM:
                    childTop = b - t - height - layoutParams.bottomMargin;
                    break;
                default:
                    childTop = layoutParams.topMargin;
            }
            // fullscreenView is lifted by 24dp, less half the bottom content height when the
            // bottom bar is visible. For example, 72px for 24dp with 40px of bottom content gives
            // a 52px lift.
            if (currView == owner.fullscreenView) {
                if (AnimatingPanel.getBottomBar(owner).getVisibility() == View.VISIBLE) {
                    childTop -= AndroidUtilities.dp(24f) - (AnimatingPanel.getBottomContent(owner).getMeasuredHeight() / 2);
                } else {
                    childTop -= AndroidUtilities.dp(24f);
                }
            } else if (currView == AnimatingPanel.getCloseButton(owner)) {
                // The close button is moved up by the top padding.
                childTop -= getPaddingTop();
            } else if (currView == baseView || currView == owner.contentView) {
                childTop = 0;
            } else if (currView == owner.bottomPanel) {
                // bottomPanel starts offset pixels above the top; onMeasure adds 2*offset to its
                // height, so it extends the same amount past the bottom.
                childTop = -owner.offset;
            }
            currView.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
        // Runs only after every child has been placed.
        owner.updateBounds();
        onLayoutDone();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        ColorSource source = owner.colorHolder.source;
        // A CenterCropDrawer source receives the full size before any child is measured.
        if (source instanceof CenterCropDrawer) {
            ((CenterCropDrawer) source).setSize(width, height);
        }
        setMeasuredDimension(width, height);
        final int childCount = getChildCount();
        height -= getPaddingTop();
        // The main view is measured before the bottom view's height is read.
        measureChildWithMargins(AnimatingPanel.getMainView(owner), widthMeasureSpec, 0, heightMeasureSpec, 0);
        int panelSize = AnimatingPanel.getBottomView(owner).getMeasuredHeight();
        // The reduced height is used only for fullscreenView. For example, a spec height of 2000,
        // padding 50 and a 600px bottom view with the keyboard visible give 1350.
        if (AnimatingPanel.getKeyboardView(owner).getVisibility() == View.VISIBLE) height -= panelSize;
        for (int i = 0; i < childCount; ++i) {
            View currView = getChildAt(i);
            // Null views, gone views and the host child are not measured.
            if (currView == null || currView.getVisibility() == View.GONE || currView == AnimatingPanel.getHostChild(owner)) continue;
            // Both panels get the exact width and the full spec height (at least 10dp) plus twice
            // owner.offset, ignoring padding and the keyboard.
            if (currView == owner.bottomPanel || currView == owner.secondaryView) {
                int offsetSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int offsetSpace = owner.offset * 2;
                int usableSpace = MeasureSpec.getSize(heightMeasureSpec);
                usableSpace = Math.max(AndroidUtilities.dp(10f), usableSpace);
                currView.measure(offsetSpec, MeasureSpec.makeMeasureSpec(usableSpace + offsetSpace, MeasureSpec.EXACTLY));
            } else if (currView == owner.fullscreenView) {
                currView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChildWithMargins(currView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
    }
}
