/*
 * Detaches a bubble view from the chat input. Kind 0 removes it from whatever parent it has and
 * clears the input's pendingBubble if that still points at it; any other kind removes it directly
 * from the input view.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatEnterTask implements Runnable {

    public final byte kind;
    public final ChatActivityEnterView view;
    public final BaseBubbleDrawable child;

    public ChatEnterTask(ChatActivityEnterView view, BaseBubbleDrawable child, byte kind) {
        this.kind = kind;
        this.view = view;
        this.child = child;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            int i = ChatActivityEnterView.p8;
            AndroidUtilities.removeFromParent(child);
            // The identity check keeps a different bubble that became pending after this task was
            // queued.
            if (view.pendingBubble == child) {
                view.pendingBubble = null;
                return;
            }
            return;
        }
        int i2 = ChatActivityEnterView.p8;
        view.removeView(child);
    }
}
