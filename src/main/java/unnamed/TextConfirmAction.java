/*
 * On accept, passes the stored message list, its flags and the current text of the sheet's input
 * field to the host callback, then dismisses the sheet.
 */
package unnamed;

import java.util.ArrayList;

public final class TextConfirmAction implements Acceptor {
    public final ChatLayout2 host;
    public final boolean enabled;
    public final int count;
    public final boolean flag;
    public final ArrayList items;
    public final long timestamp;

    public TextConfirmAction(ChatLayout2 host, ArrayList messages, boolean toBottom, int scrollPosition,
            long timestamp, boolean isTopMessage) {

        super();
        this.host = host;
        this.items = messages;
        this.flag = toBottom;
        this.count = scrollPosition;
        this.timestamp = timestamp;
        this.enabled = isTopMessage;
    }

    @Override
    public final void accept(Object value) {
        // The accepted value is ignored; only the values stored by the constructor are used.
        ChatLayout2 host = this.host;

        host.callback.onMessagesResult(this.items, host.sheet.getInputField().getText().toString(), this.flag, this.count,
                this.timestamp, this.enabled);
        // Dismissal comes after the callback, so the input text is read while the sheet is still
        // open.
        host.sheet.dismiss();
    }
}
