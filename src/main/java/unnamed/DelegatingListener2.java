/*
 * Dialog change listener that drives the scroll task of the reaction header held by a ChatActions
 * host. Type 0 always scrolls smoothly. Any other type scrolls smoothly only when the task reports
 * it can scroll. Otherwise it cancels the pending scroll and clears the queued scrolls before
 * jumping to the top.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;

public final class DelegatingListener2 implements ChangeListener {

    public final byte type;
    public final ChatActions host;

    public DelegatingListener2(ChatActions hostIn, byte typeIn) {
        this.type = typeIn;
        this.host = hostIn;
    }

    @Override
    public final void onChanged(AlertDialog dialog, int which) {
        byte type = this.type;
        ChatActions host = this.host;
        switch (type) {
            case 0 -> host.panel.header.scrollTask.scrollSmooth();
            default -> {
                boolean scrollable = host.panel.header.scrollTask.isScrollable();
                ReactionHeaderHolder header = host.panel.header;
                if (scrollable) {
                    header.scrollTask.scrollSmooth();
                } else {
                    // The pending and queued scrolls are dropped first, so none of them runs after
                    // the jump to the top.
                    ScrollToTopTask2 scrollTask2 = header.scrollTask;
                    scrollTask2.pendingScroll.cancel();
                    scrollTask2.pendingScrolls.clear();
                    scrollTask2.scrollToTop();
                }
            }
        }
    }
}
