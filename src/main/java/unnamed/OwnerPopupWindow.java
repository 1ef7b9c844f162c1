/*
 * Popup window owned by a chat action holder that resets the holder's controller state when
 * dismissed.
 */
package unnamed;

import android.view.ViewGroup;

public final class OwnerPopupWindow extends PopupWindowBase {
    public final ChatActionHolder owner;

    public OwnerPopupWindow(ChatActionHolder chatactionholder, ViewGroup viewgroup) {
        super(viewgroup, -2, -2);
        owner = chatactionholder;
    }

    @Override
    public final void dismiss() {
        // Closes the popup, then clears the controller's popup reference and showing flag. A
        // deferred update runs only if one was flagged.
        dismissPopup(true);
        ChatActionController controller = owner.controller;
        controller.popup = null;
        controller.popupShowing = false;
        if (controller.needsUpdate) {
            controller.update();
        }
    }
}
