package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.MessageObject;

/**
 * The cell that shows a service message in a chat list (a View, despite its name). Written in the
 * plain form from what its callers use: the message it is bound to and the call that binds it
 * again. Its drawing is not written in this form.
 */
public class MessageFragment extends View {
    /** The message the cell is bound to, null before the first bind. */
    public MessageObject currentMessage;
    public RenderHost resourcesProvider;

    /** The flag is taken but not used: this form draws nothing of its own. */
    public MessageFragment(RenderHost resourcesProvider, Context context, boolean flag) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Binds the cell to a message. Binding the message it already shows changes nothing unless
     * force is set; a bind that goes through redraws the cell.
     */
    public void setMessage(MessageObject messageObject, boolean force) {
        if (currentMessage == messageObject && !force) {
            return;
        }
        currentMessage = messageObject;
        invalidate();
    }
}
