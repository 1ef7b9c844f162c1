/*
 * Runs one of three ChatController behaviours on a click, chosen by the action byte fixed at
 * construction. Code 0 runs the default action, code 1 switches to mode 2, and any other code
 * closes or resets the host.
 */
package unnamed;

import android.view.View;

/**
 * Click listener whose behaviour on the ChatController is chosen by an action code.
 */
public final class ClickAction2 implements View.OnClickListener {
    public final byte field$action;
    public final ChatController field$host;

    public ClickAction2(ChatController host, byte action) {
        field$action = action;
        field$host = host;
    }

    @Override public void onClick(View v) {
        byte action = field$action;
        ChatController host = field$host;
        switch (action) {
            case 0:

                host.performDefaultAction();
                break;
            case 1:

                host.setMode(2);
                // Only a non-text current item is flagged as changed and refreshed. A BaseTextItem
                // keeps mode 2 without a refresh.
                if (!(host.currentItem instanceof BaseTextItem)) {
                    host.modeChanged = true;
                    host.refresh(true);
                }

                break;
            default:

                // An active host is closed, and an inactive one falls back to mode 0.
                if (host.active) {
                    host.close(null, true);
                } else {
                    host.setMode(0);
                }
                break;
        }
    }
}
