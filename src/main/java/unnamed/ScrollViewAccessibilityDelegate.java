/*
 * Accessibility delegate whose byte variant picks the behaviour. Variants 0 and 1 let the wrapped
 * original delegate fill node info and then remove its collection info. Variant 2 treats the host
 * as a NestedScrollView. It reports the host as a ScrollView with its scroll position and range,
 * offers scroll actions only in directions that can still move, and performs forward and backward
 * scrolls of about one visible page. Node info for any variant other than 0 and 1 takes that
 * NestedScrollView path. Events and actions for variants other than 2 only use the base behaviour.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateWrapper {
    public final byte variant;

    public ScrollViewAccessibilityDelegate(byte variant) {
        this.variant = variant;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // Only variant 2 fills in scroll details. The host must then be a NestedScrollView, or the
        // cast throws.
        switch (this.variant) {
            case 2:
                super.onInitializeAccessibilityEvent(host, event);
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                // Scrollable only when content extends past the viewport, which means a positive
                // scroll range.
                event.setScrollable(nestedScrollView.getScrollRange() > 0);
                event.setScrollX(nestedScrollView.getScrollX());
                event.setScrollY(nestedScrollView.getScrollY());
                event.setMaxScrollX(nestedScrollView.getScrollX());
                // The vertical maximum is the full scroll range, so scrollY can be related to the
                // total distance.
                event.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.onInitializeAccessibilityEvent(host, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityInfoWrapper info) {
        byte b = this.variant;
        // The original delegate fills the node first, and each branch then adjusts what it
        // produced.
        View.AccessibilityDelegate accessibilityDelegate = this.originalDelegate;
        switch (b) {
            case 0:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                AccessibilityNodeInfo accessibilityNodeInfo = info.nodeInfo;
                // Clearing collection info stops the node from being announced as a collection
                // with row and column counts.
                accessibilityNodeInfo.setCollectionInfo(null);
                return;
            case 1:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                AccessibilityNodeInfo accessibilityNodeInfo2 = info.nodeInfo;
                accessibilityNodeInfo2.setCollectionInfo(null);
                return;
            // Reached by variant 2 and by any variant other than 0 and 1, and every one of them
            // casts the host to NestedScrollView.
            default:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                info.setClassName("android.widget.ScrollView");
                // A disabled view, or one with no scroll range, is not marked scrollable and gets
                // no scroll actions.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        info.nodeInfo.setScrollable(true);
                        // Backward and up are offered only when scrolled below the top, and
                        // forward and down only before the end. With range 500 at scrollY 0, only
                        // forward and down are added.
                        if (nestedScrollView.getScrollY() > 0) {
                            info.addAction(AccessibilityActionWrapper.SCROLL_BACKWARD);
                            info.addAction(AccessibilityActionWrapper.SCROLL_UP);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            info.addAction(AccessibilityActionWrapper.SCROLL_FORWARD);
                            info.addAction(AccessibilityActionWrapper.SCROLL_DOWN);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        switch (this.variant) {
            case 2:
                // The base handler gets first chance, and only actions it leaves unhandled reach
                // the scroll logic.
                boolean handled = super.performAccessibilityAction(host, action, arguments);
                if (handled) {
                    return true;
                }
                NestedScrollView nestedScrollView = (NestedScrollView) host;
                if (!nestedScrollView.isEnabled()) {
                    return false;
                }
                // The page height starts as the view's height. It is replaced by the visible
                // rectangle's height when the view has an identity matrix and some part of it is
                // on screen.
                int height = nestedScrollView.getHeight();
                Rect rect = new Rect();
                if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                    height = rect.height();
                }
                // 4096 scrolls forward, 8192 scrolls backward
                if (action != 4096) {
                    // Backward and the scroll-up id share this block. Scroll-down falls through to
                    // the forward block together with 4096, and any other action returns false.
                    if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                        // The step is the height minus top and bottom padding, and the target is
                        // clamped at 0. With height 1000, paddings 20 and 30 and scrollY 300, the
                        // step is 950 and the target is 0.
                        int paddingBottom = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                        int iMax = Math.max(nestedScrollView.getScrollY() - paddingBottom, 0);
                        // Already at the limit, nothing scrolls and false reports the action as
                        // unhandled.
                        if (iMax != nestedScrollView.getScrollY()) {
                            // smoothScrollBy takes deltas, so the horizontal part, 0 - scrollX,
                            // also brings x back to 0.
                            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), iMax - nestedScrollView.getScrollY(), true);
                            return true;
                        }
                        return false;
                    } else if (action != android.R.id.accessibilityActionScrollDown) {
                        return false;
                    }
                }
                int paddingBottom2 = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                // The forward target is clamped to the scroll range: scrollY 300 with step 950 and
                // range 800 gives 800.
                int iMin = Math.min(nestedScrollView.getScrollY() + paddingBottom2, nestedScrollView.getScrollRange());
                if (iMin != nestedScrollView.getScrollY()) {
                    nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), iMin - nestedScrollView.getScrollY(), true);
                    return true;
                }
                return false;
            default:
                return super.performAccessibilityAction(host, action, arguments);
        }
    }
}
