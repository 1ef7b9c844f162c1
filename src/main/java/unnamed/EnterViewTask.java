/*
 * Runnable that acts on the ChatActivityEnterView held by a BaseEditText: mode 0 calls m2 on it,
 * and any other mode sets r4 to false and then calls r1.
 */
package unnamed;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class EnterViewTask
implements Runnable {
    public final byte mode;
    public final BaseEditText owner;

    public EnterViewTask(BaseEditText owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ChatActivityEnterView chatActivityEnterView = this.owner.enterView;
                int n = ChatActivityEnterView.p8;
                chatActivityEnterView.m2();
                return;
            }
        }
        ChatActivityEnterView chatActivityEnterView = this.owner.enterView;
        // r4 is cleared before r1 runs, so r1 already sees the new value.
        chatActivityEnterView.r4 = false;
        chatActivityEnterView.r1();
    }
}
