/*
 * Acts only when a message is playing and the owner has a current player. Both branches pass the
 * message, a kind 12 callback and false to applyMessage. They differ only in the boolean flag, the
 * state given to updateState and the resource ids of the bulletin they show.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.Components.BulletinFactory;

// Applies the playing message to the owner (kind 0 enables, any other kind disables)
// and shows a confirmation in the owner's container.
public final class ClickHandler implements View.OnClickListener {

    public final byte kind;
    public final ChatOwner owner;
    public final RenderHost button;

    public ClickHandler(ChatOwner owner, RenderHost button, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        MessageObject messageObject = MediaController.getInstance().playingMessage;
        // When nothing is playing or there is no player, the click does nothing.
        if (messageObject != null && owner.currentPlayer != null) {
            if (kind == 0) {
                owner.applyMessage(messageObject, true, new SimpleCallback((byte) 12), false);
                owner.updateState(true);
                FrameLayout view2 = (FrameLayout) owner.containerView;
                // The bulletin is built on the owner's container, which must be a FrameLayout for
                // this cast, and takes the button as its second argument.
                ViewUtils2.showToast(null, 2131753761, new BulletinFactory(view2, button), 2131820793, 36);
            } else {
                owner.applyMessage(messageObject, false, new SimpleCallback((byte) 12), false);
                owner.updateState(false);
                FrameLayout view3 = (FrameLayout) owner.containerView;
                ViewUtils2.showToast(null, 2131753760, new BulletinFactory(view3, button), 2131820660, 36);
            }
        }
    }
}
