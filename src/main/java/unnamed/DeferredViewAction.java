/*
 * Runnable that performs a deferred view action, with the branch fixed by the constructor used.
 * Built from an InputContainerView, it either moves focus and the keyboard or marks a long press,
 * depending on mode. Built from a BottomSheetBehavior, it reposts itself each animation frame
 * while the sheet settles and then applies the saved state. Built from an AdViewHolder, it
 * forwards a custom gesture click along with the ad's views.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class DeferredViewAction implements Runnable {
    public final byte mode;
    public final InputContainerView container;
    public final byte kind;

    public final Object target;

    public final View view;

    /**
     * Holds the target sheet state for the sheet branch or the gesture type for the ad branch.
     */
    public int state;

    /**
     * Input flag for the ad branch; the sheet branch clears it on each run.
     */
    public boolean pending;
    
    public DeferredViewAction(InputContainerView owner, byte mode) {
        this.mode = mode;
        container = owner;
        kind = 0;
        this.target = null;
        this.view = null;
    }

    public DeferredViewAction(BottomSheetBehavior target, View view, int state) {
        kind = 0;
        this.mode = 0;
        this.container = null;
        this.target = target;
        this.view = view;
        this.state = state;
    }

    public DeferredViewAction(AdViewHolder target, View view, boolean pending, int gestureType) {
        kind = 1;
        this.mode = 0;
        this.container = null;
        this.target = target;
        this.view = view;
        this.pending = pending;
        this.state = gestureType;
    }
    
    @Override
    public final void run() {
        // Only the InputContainerView constructor sets container; the others run by kind.
        if (this.container == null) {
        switch (this.kind) {
            case 0: {
                final BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                final SheetDragState dragState = behavior.v;

                // While continueSettling reports more movement, this same instance is posted for
                // the next animation frame; once settling ends, B receives the saved state.
                if (dragState != null && dragState.continueSettling()) {
                    WeakHashMap animators = ViewAnimationState.animators;
                    view.postOnAnimation(this);
                } else {
                    behavior.B(this.state);
                }

                // Cleared on every pass, including passes that repost.
                this.pending = false;

                break;
            }

            default:
            // Any kind other than 0 takes the ad path.
            case 1: {
                final AdViewHolder holder = (AdViewHolder) target;
                final boolean pending = this.pending;
                final int gestureType = this.state;

                final AdNativeView nativeView = holder.nativeView;

                // Without a native view, the click is only logged and then dropped.
                if (nativeView == null) {
                    AdLog.warn("Ad should be associated with an ad view before calling performClickForCustomGesture()");
                    return;
                }

                holder.clickHandler
                    .performCustomGestureClick(
                        view,
                        nativeView.getAdView(),
                        holder.nativeView.getAssetViews(),
                        holder.nativeView.getClickableViews(),
                        pending,
                        holder.getScaleType(),
                        gestureType
                    );
            }
        }
        return;
        }
        byte mode = this.mode;
        InputContainerView target = this.container;
        switch (mode) {
            case 0:
                // Mode 0 shows or hides the keyboard to match focusRequested; any other mode marks
                // a long press.
                boolean focusRequested = target.focusRequested;
                View inputView = target.inputView;
                if (focusRequested) {
                    inputView.requestFocus();
                    AndroidUtilities.showKeyboard(inputView);
                } else {
                    inputView.clearFocus();
                    AndroidUtilities.hideKeyboard(inputView);
                }
                break;
            default:
                target.longPressed = true;
                // Stopping the parent from intercepting keeps the following touch events with this
                // view.
                if (target.getParent() != null) {
                    target.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Exceptions from haptic feedback are swallowed, so the long press still stands.
                try {
                    target.performHapticFeedback(0, 1);
                } catch (Exception ignore) {}
            break;
        }
    }
}
