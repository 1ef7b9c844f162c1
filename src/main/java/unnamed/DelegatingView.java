/*
 * View that forwards redraw requests to an owner chosen by the kind byte, and for kind 1 sets
 * accessibility text from the owner's menu mode. Each kind casts owner to a different type, so
 * kind and owner must be passed as a matching pair.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public final class DelegatingView extends AnimatedDrawable4 {
    public final Object owner;
    public final byte kind;

    /**
     * Fields are set right after super(context), so an invalidate made while the superclass is
     * being built sees kind 0 and no owner yet.
     */
    public DelegatingView(byte kind, Context context, Object owner) {
        super(context);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void invalidate() {
        // Every branch invalidates this view first. Kinds 0, 3 and 4 then invalidate the owner's
        // parentView, kind 2 invalidates the owner itself, and any other kind does nothing more.
        switch (kind) {
            case 0:
                super.invalidate();
                ((ResponseHandler) owner).parentView.invalidate();
                break;
            case 2:
                super.invalidate();
                ((OverlayView) owner).invalidate();
                break;
            case 3:
                super.invalidate();
                ((OverlayCell) owner).parentView.invalidate();
                break;
            case 4:
                super.invalidate();
                ((Cell2) owner).parentView.invalidate();
                break;
            default:
                super.invalidate();
        }
    }

    @Override
    public void invalidate(int left, int top, int right, int bottom) {
        // Unlike the no-argument form, there is no case for kind 2 here, so a rectangle invalidate
        // with kind 2 stops at this view.
        switch (kind) {
            case 0:
                super.invalidate(left, top, right, bottom);
                ((ResponseHandler) owner).parentView.invalidate();
                break;
            case 3:
                super.invalidate(left, top, right, bottom);
                ((OverlayCell) owner).parentView.invalidate();
                break;
            case 4:
                super.invalidate(left, top, right, bottom);
                ((Cell2) owner).parentView.invalidate();
                break;
            default:
                super.invalidate(left, top, right, bottom);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        switch (kind) {
            case 1:
                super.onInitializeAccessibilityNodeInfo(info);
                // Menu mode gives the open-menu description; otherwise the contacts-permissions
                // text is used, both read through LocaleController.
                if (((DrawerView) owner).menuMode)
                    info.setText(LocaleController.getString(R.string.AccDescrOpenMenu2, null));
                else
                    info.setText(LocaleController.getString(R.string.AccDescrContactsPermissions, null));
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(info);
        }
    }
}
