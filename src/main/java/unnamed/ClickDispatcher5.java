/*
 * One object serves two callback interfaces, and its target type depends on which constructor
 * built it. invoke casts the target to StateSnapshot and onViewTouched casts it to
 * MenuDelegateHolder. An instance used through the other interface therefore fails with
 * ClassCastException. The two PeerReference constructor arguments are not stored.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher5 implements DialogDismisser, ActionTarget {


    public final Object target;
    public final byte kind;

    public ClickDispatcher5(StateSnapshot target, int kind, PeerReference participantId, PeerReference channelId) {
        this.target = target;
        this.kind = (byte) kind;
    }

    public ClickDispatcher5(MenuDelegateHolder target, int kind) {
        this.target = target;
        this.kind = (byte) kind;
    }

    @Override
    public final void invoke(Object argument) {
        StateSnapshot target = (StateSnapshot) this.target;
        Action action = (Action) argument;

        action.getClass(); // implicit null-check
        action.perform(target, kind);
    }

    @Override
    public final boolean onViewTouched(int kind2, View view) {
        MenuDelegateHolder target = (MenuDelegateHolder) this.target;
        // When the stored kind is 5, touches are never handled. The kind2 argument is not
        // consulted.
        if (kind == 5) {
            return false;
        }
        MenuDelegate menu = target.menuDelegate;
        if (menu == null || !(view instanceof PreviewCell)) {
            return false;
        }
        // Opens the menu for the touched cell's item only when a delegate is present and the view
        // is a PreviewCell, and then reports the touch as consumed.
        menu.open(target, ((PreviewCell) view).item, true, false);
        return true;
    }
}
