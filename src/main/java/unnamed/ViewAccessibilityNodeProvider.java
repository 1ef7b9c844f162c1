/*
 * Exposes two virtual accessibility nodes, ids 0 and 1, inside a Cell, so that its primary and
 * secondary text areas can be read and clicked separately. createAccessibilityNodeInfo builds
 * either the host node listing both children, or a clickable button-class node. That node's text
 * comes from the cell's layouts, and its screen bounds come from the cell's stored rects plus the
 * cell's screen location. performAction routes clicks on the virtual nodes to the cell's click
 * handler as primary or secondary clicks, and sends a focus event for accessibility focus. The
 * code casts itself to SlotPair, so instances must be of that subclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.Button;

public abstract class ViewAccessibilityNodeProvider extends AccessibilityNodeProvider {
    /**
     * Reused for every node's bounds, so its contents are valid only until the next
     * createAccessibilityNodeInfo call.
     */
    public final Rect boundsRect = new Rect();
    public final Cell hostView;
    /**
     * Number of virtual children, giving ids 0 and 1.
     */
    public final byte virtualChildCount = 2;

    public final AccessibilityManager accessibilityManager;
    public int accessibilityFocusId = -1;

    public ViewAccessibilityNodeProvider(Cell hostView) {
        this.hostView = hostView;
        Context context = hostView.getContext();
        this.accessibilityManager =
                context.getSystemService(AccessibilityManager.class);
    }

    /**
     * Sends an accessibility-focused event for the given virtual view while touch exploration is on.
     *
     * @param virtualViewId a virtual view identifier
     */
    public final void sendEventForVirtualView(int virtualViewId) {
        // Events are sent only while touch exploration is on and the host has a parent.
        if (accessibilityManager.isTouchExplorationEnabled()) {
            final ViewParent parent = hostView.getParent();
            if (parent != null) {
                final AccessibilityEvent event =
                        AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                final Context context = hostView.getContext();
                event.setPackageName(context.getPackageName());
                event.setSource(hostView, virtualViewId);
                parent.requestSendAccessibilityEvent(hostView, event);
            }
        }
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(final int virtualViewId) {
        final View view = hostView;

        // View.NO_ID asks for the host node itself, which lists virtual children 0 and 1.
        if (virtualViewId == View.NO_ID) {
            final AccessibilityNodeInfo result = AccessibilityNodeInfo.obtain(view);
            final Context context = view.getContext();
            result.setPackageName(context.getPackageName());
            for (int i = 0; i < virtualChildCount; i++) {
                result.addChild(view, i);
            }
            return result;    
        }

        final AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(view, virtualViewId);
        final Context context = view.getContext();
        info.setPackageName(context.getPackageName());

        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);

        final SlotPair cellNodeInfo = (SlotPair) this;
        final Cell cell = cellNodeInfo.first;

        CharSequence contentDescription = null;
        Layout layout = null;
        // Node 0 reads alternateLayout when swapLayouts is set and primaryLayout otherwise, and
        // node 1 reads secondaryLayout. A missing layout or any other id leaves the text null.
        if (virtualViewId == 0) {
            if (cell.swapLayouts) {
                layout = cell.alternateLayout;
            } else {
                layout = cell.primaryLayout;
            }
        } else if (virtualViewId == 1) {
            layout = cell.secondaryLayout;
        }
        if (layout != null) {
            contentDescription = layout.getText();
        }

        info.setText(contentDescription);
        info.setClassName(Button.class.getName());

        // setImportantForAccessibility exists only from API 24 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            info.setImportantForAccessibility(true);
        }

        info.setVisibleToUser(true);
        info.setClickable(true);
        info.setEnabled(true);
        info.setParent(view);
        
        Rect boundsRect = this.boundsRect;
        // Bounds start in the cell's own coordinates and are shifted by its screen position. Ids
        // other than 0 and 1 get an empty rect.
        if (virtualViewId == 0) {
            boundsRect.set(cell.primaryBounds);
        } else if (virtualViewId == 1) {
            boundsRect.set(cell.secondaryBounds);
        } else {
            boundsRect.setEmpty();
        }

        // counts receives the cell's screen x and y, so it needs at least two entries.
        int[] offset = cellNodeInfo.counts;
        cell.getLocationOnScreen(offset);

        boundsRect.offset(offset[0], offset[1]);

        info.setBoundsInScreen(boundsRect);

        return info;
    }

    @Override
    public final boolean performAction(final int virtualViewId, final int action, final Bundle arguments) {
        // Actions on the host node go to the host view's default handling.
        if (virtualViewId == View.NO_ID) {
            return hostView.performAccessibilityAction(action, arguments);
        }

        boolean handled = false;

        // Focus sends an event for the virtual node but leaves the result false. Only a click
        // reports true, even when the cell has no click handler.
        if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
            sendEventForVirtualView(virtualViewId);

        } else if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            final SlotPair cellNodeInfo= (SlotPair) this;
            final ClickHandler callback = cellNodeInfo.first.clickHandler;
            
            if (callback != null) {
                // The handler is cast to ActionClickListener. Id 0 triggers the primary click and
                // id 1 the secondary one.
                if (virtualViewId == 0) 
                {
                    ((ActionClickListener) callback).onPrimaryClick();
                } else if (virtualViewId == 1) 
                {
                    ((ActionClickListener) callback).onSecondaryClick();
                }
            }

            handled = true;
        }

        return handled;
    }

}
