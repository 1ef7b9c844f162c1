/*
 * Scroll-change listener that sends each onScrollChanged callback to one of five behaviors, chosen
 * by the byte kind given at construction, and casts target to the type that kind expects. Kind 0
 * refreshes a sheet dialog's top and bottom shadows. Kind 1 runs a TaggedRunnable. Kind 2
 * repositions an ItemOptions popup when its anchor has moved on screen. Kind 3 schedules a redraw
 * of a CardStickerView while its hint shows, and any other value updates a PopupHolder2 whose
 * popup is showing. Kind and target must match, or the cast throws ClassCastException on the first
 * scroll.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.ItemOptions;

public final class DispatchingScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final byte kind;
    public final Object target;

    public DispatchingScrollListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        byte kind = this.kind;
        boolean bottomVisible = false;
        Object target = this.target;
        switch (kind) {
            case 0:
                AlertDialog alertDialogBase = ((SheetContainerView) target).sheet;
                // The top shadow shows only when a header exists and the scroll offset has passed
                // the content's top edge: scrollY 40 against a contentView top of 32 gives true.
                alertDialogBase.updateShadow(0, alertDialogBase.header != null && alertDialogBase.scrollView.getScrollY() > alertDialogBase.contentView.getTop());
                // The bottom shadow shows while a footer exists and the visible bottom (scrollY +
                // height) is still above the content's bottom, i.e. more content lies below.
                if (alertDialogBase.footer != null && alertDialogBase.scrollView.getScrollY() + alertDialogBase.scrollView.getHeight() < alertDialogBase.contentView.getBottom()) {
                    bottomVisible = true;
                }
                alertDialogBase.updateShadow(1, bottomVisible);
                alertDialogBase.scrollView.invalidate();
                return;
            case 1:
                ((TaggedRunnable) target).run();
                return;
            case 2:
                ItemOptions dialogBuilder = (ItemOptions) target;
                if (dialogBuilder.anchorView != null && dialogBuilder.popupWindow != null && dialogBuilder.popupWindow.isShowing()) {
                    int[] location = new int[2];
                    dialogBuilder.anchorView.getLocationOnScreen(location);
                    int x = location[0];
                    int[] lastLocation = dialogBuilder.anchorLocation;
                    // Only a change in either coordinate calls updatePosition. anchorLocation is
                    // overwritten in place, so the next scroll compares against this position and
                    // an unchanged anchor costs no update.
                    if (x != lastLocation[0] || location[1] != lastLocation[1]) {
                        lastLocation[0] = x;
                        lastLocation[1] = location[1];
                        dialogBuilder.updatePosition();
                    }
                }
                return;
            case 3:
                CardStickerView cardStickerView = (CardStickerView) target;
                if (cardStickerView.showHint) {
                    cardStickerView.scheduleInvalidate();
                    return;
                }
                return;
            default:
                // Every kind other than 0 to 3, including negative values, lands here and expects
                // a PopupHolder2.
                PopupHolder2 popupHolder2 = (PopupHolder2) target;
                PopupWindow popupWindow = popupHolder2.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupHolder2.update();
                    return;
                }
                return;
        }
    }
}
