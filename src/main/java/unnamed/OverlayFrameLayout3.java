/*
 * Lays out an overlay whose child views are held by an OverlayController: a subscribe button near
 * the bottom, a message view near the top, a pay-wall card between them, and cover and background
 * views that fill the layout. onMeasure sizes these views within the controller's insets. onLayout
 * positions them and then calls the controller's onMessageLayout and onLayoutDone hooks. drawChild
 * adds a layer over the card while topOffset is positive. The scratch rects, the insets and
 * screenLocation all live in the controller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class OverlayFrameLayout3 extends FrameLayout {
    public final OverlayController overlay;

    public OverlayFrameLayout3(OverlayController overlay, Context context) {
        super(context);
        this.overlay = overlay;
    }

    @Override  // android.view.ViewGroup
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        OverlayController overlayController = this.overlay;
        SharedHelper helper = overlayController.helper;
        RectF tempRect = overlayController.tempRect;
        RectF childRect = overlayController.childRect;
        View payWallView = overlayController.payWallView;
        // Only the pay-wall view gets special drawing, and only while topOffset is positive. Every
        // other child draws normally.
        if(child != payWallView || !(overlayController.topOffset > 0.0f)) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // Builds the card's drawn bounds. Its local rect is mapped through the view's transform
        // matrix and moved into parent coordinates. It is then grown by 4dp on every side, because
        // a negative inset expands the rect.
        childRect.set(0.0f, 0.0f, ((float)payWallView.getWidth()), ((float)payWallView.getHeight()));
        payWallView.getMatrix().mapRect(childRect);
        childRect.offset(((float)payWallView.getLeft()), ((float)payWallView.getTop()));
        float outset = -AndroidUtilities.dp(4.0f);
        childRect.inset(outset, outset);
        float edgeHeight = AndroidUtilities.dp(28.0f);
        // Covers the part of the card that reaches above the top offset and draws an edge below it
        if(childRect.top < overlayController.topOffset + edgeHeight && childRect.intersect(0.0f, 0.0f, ((float)this.getWidth()), ((float)this.getHeight()))) {
            // The layer is bounded to the clipped card rect. The child, the cover rect and the
            // edge all draw into one offscreen buffer, which restoreToCount composites back.
            int saveCount = canvas.saveLayer(childRect, null);
            boolean drawn = super.drawChild(canvas, child, drawingTime);
            // Clamping the bottom to topOffset gives an empty rect when the card starts below
            // topOffset, and the height check skips that case.
            tempRect.set(childRect.left, childRect.top, childRect.right, Math.min(childRect.bottom, overlayController.topOffset));
            if(tempRect.height() > 0.0f) {
                canvas.drawRect(tempRect, helper.paint(1.0f, 1));
            }
            tempRect.set(childRect.left, overlayController.topOffset, childRect.right, overlayController.topOffset + edgeHeight);
            helper.drawEdge(canvas, tempRect, 1, 1.0f);
            canvas.restoreToCount(saveCount);
            return drawn;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override  // android.widget.FrameLayout
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        OverlayController overlayController = this.overlay;
        View messageView = overlayController.messageView;
        View subscribeButton = overlayController.subscribeButton;
        View payWallView = overlayController.payWallView;
        this.getLocationOnScreen(overlayController.screenLocation);
        int contentStartX = overlayController.insets.left;
        int widthFromStart = this.getWidth() - overlayController.insets.left;
        // The button, the message and the card share one horizontal center. Each spans x - w/2 to
        // x + (w+1)/2, so odd widths keep every pixel: w 101 at x 200 spans 150 to 251.
        int payWallMiddleX = ActionNames.center(widthFromStart, overlayController.insets.right, 2, contentStartX);
        int subButtonTopY = this.getHeight() - overlayController.insets.bottom - AndroidUtilities.dp(16.0f) - (overlayController.hasSubscribeButton() ? subscribeButton.getMeasuredHeight() : 0);
        subscribeButton.layout(payWallMiddleX - subscribeButton.getMeasuredWidth() / 2, subButtonTopY, (subscribeButton.getMeasuredWidth() + 1) / 2 + payWallMiddleX, subscribeButton.getMeasuredHeight() + subButtonTopY);
        int messageTopY = AndroidUtilities.dp(36.0f) + Math.max(overlayController.insets.top, AndroidUtilities.statusBarHeight);
        messageView.layout(payWallMiddleX - messageView.getMeasuredWidth() / 2, messageTopY, (messageView.getMeasuredWidth() + 1) / 2 + payWallMiddleX, messageView.getMeasuredHeight() + messageTopY);
        // Runs after the message is placed and before the card, whose top depends on the message
        // height.
        overlayController.onMessageLayout();
        int measuredHeightUpToTitle = AndroidUtilities.dp(24.0f) + Math.max(overlayController.insets.top, AndroidUtilities.statusBarHeight);
        if(messageView.getVisibility() == 0) {
            measuredHeightUpToTitle += AndroidUtilities.dp(12.0f) + messageView.getMeasuredHeight();
        }
        int minCardTop = Math.max(measuredHeightUpToTitle, subButtonTopY - AndroidUtilities.dp(24.0f) - payWallView.getMeasuredHeight());
        // The card is centered vertically, but kept no lower than 24dp above the button and no
        // higher than the message area. With dp at 1px, a top inset of 50 and a visible 100px
        // message, the upper bound is 186. A 2000px layout with an 800px card and the button at
        // 1800 gives max(186, min(976, 600)) = 600.
        int cardTop = Math.max(measuredHeightUpToTitle, Math.min(minCardTop, (this.getHeight() - payWallView.getMeasuredHeight()) / 2));
        int cardLeft = payWallMiddleX - payWallView.getMeasuredWidth() / 2;
        payWallView.layout(cardLeft, cardTop, cardLeft + payWallView.getMeasuredWidth(), payWallView.getMeasuredHeight() + cardTop);
        overlayController.coverView.layout(0, 0, this.getWidth(), this.getHeight());
        overlayController.backgroundView.layout(0, 0, this.getWidth(), this.getHeight());
        ViewUtils.attach(overlayController.anchor, this);
        overlayController.onLayoutDone();
    }

    @Override  // android.widget.FrameLayout
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(width, height);
        OverlayController overlayController = this.overlay;
        View payWallView = overlayController.payWallView;
        // The width left after the side insets is clamped to at least 1, as are the sizes derived
        // from it, so the specs below stay positive.
        int avail = Math.max(1, width - overlayController.insets.left - overlayController.insets.right);
        int maxButtonWidth = Math.max(1, avail - AndroidUtilities.dp(24.0f));
        // 0x80000000 and 0x40000000 are MeasureSpec AT_MOST and EXACTLY. The button may be up to
        // 24dp narrower than the space and is exactly 60dp tall. The message gets an unspecified
        // (0) height.
        overlayController.subscribeButton.measure(View.MeasureSpec.makeMeasureSpec(maxButtonWidth, 0x80000000), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(60.0f), 0x40000000));
        View messageView = overlayController.messageView;
        messageView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(1, avail - AndroidUtilities.dp(48.0f)), 0x80000000), 0);
        int cardMaxWidth = Math.min(AndroidUtilities.dp(420.0f), Math.max(1, avail - AndroidUtilities.dp(24.0f)));
        // Height left for the card after the top and bottom insets and a reserve of 120dp with a
        // subscribe button, or 48dp without. A visible message plus 12dp is then taken off as
        // well.
        int availableCardHeight = height - Math.max(overlayController.insets.top, AndroidUtilities.statusBarHeight) - overlayController.insets.bottom - AndroidUtilities.dp(overlayController.hasSubscribeButton() ? 120.0f : 48.0f);
        int usedHeight = messageView.getVisibility() == 0 ? messageView.getMeasuredHeight() + AndroidUtilities.dp(12.0f) : 0;
        int maxCardContentHeight = Math.max(1, availableCardHeight - usedHeight);

        payWallView.measure(View.MeasureSpec.makeMeasureSpec(cardMaxWidth, 0x40000000), 0);
        // A card that is too tall is measured again, narrower by the ratio of allowed to measured
        // content height, with its padding kept. Example: width 400 with 40 horizontal padding,
        // height 700 with 100 vertical padding and a limit of 400. The content limit is 300, so
        // the new width is 40 + round(300 × 360 / 600) = 220.
        if(payWallView.getMeasuredHeight() > maxCardContentHeight) {
            int widthDiff = payWallView.getPaddingLeft() + payWallView.getPaddingRight();
            int heightDiff = payWallView.getPaddingTop() + payWallView.getPaddingBottom();
            int maxContentHeight = Math.max(0, maxCardContentHeight - heightDiff);
            int newWidth = Math.max(1, widthDiff + Math.round(((float)(maxContentHeight * (cardMaxWidth - widthDiff))) / ((float)Math.max(1, payWallView.getMeasuredHeight() - heightDiff))));
            payWallView.measure(View.MeasureSpec.makeMeasureSpec(newWidth, 0x40000000), 0);
        }

        overlayController.coverView.measure(View.MeasureSpec.makeMeasureSpec(width, 0x40000000), View.MeasureSpec.makeMeasureSpec(height, 0x40000000));
        overlayController.backgroundView.measure(View.MeasureSpec.makeMeasureSpec(width, 0x40000000), View.MeasureSpec.makeMeasureSpec(height, 0x40000000));
    }
}
