/*
 * Runs one deferred action on a ChatActivityEnterView, picked by kind. Kinds 1 and 2 hide y2 or z2
 * only when animate is false, and kind 0 passes animate to h2. Any other kind stamps d1 with the
 * current time and calls H1, then either finishes c1 or posts G6 again.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatViewRunnable implements Runnable {

    public final byte kind;
    public final boolean animate;
    public final ChatActivityEnterView view;

    public ChatViewRunnable(ChatActivityEnterView view, boolean animate, byte kind) {
        this.kind = kind;
        this.view = view;
        this.animate = animate;
    }

    @Override
    public final void run() {
        final var kind = this.kind;
        final var view = this.view;
        final var animate = this.animate;
        // Only 0, 1 and 2 have their own cases; every other byte value, negatives included, takes
        // the default branch.
        switch (kind) {
            case 2: {
                final int ignored = ChatActivityEnterView.p8;
                if (!animate)
                    view.z2.setVisibility(View.GONE);
                return;
            }
            case 1: {
                final int ignored = ChatActivityEnterView.p8;
                if (!animate)
                    view.y2.setVisibility(View.GONE);
                return;
            }
            case 0: {
                final int ignored = ChatActivityEnterView.p8;
                view.h2(animate);
                return;
            }
            default: {
                final int ignored = ChatActivityEnterView.p8;
                // G6 is read before H1 runs, so the cancel and repost below use the value seen
                // before that call.
                final var currentHandle = view.G6;
                view.d1 = System.currentTimeMillis();
                final var success = view.H1(false, 0, 0, 0, true);
                // With animate false and c1 set, the result goes out as finish(!success), c1 is
                // cleared and nothing is rescheduled. Otherwise F6 stores the inverted result, and
                // G6 is cancelled before being posted again with a 500 ms delay, so at most one
                // posting from here is pending.
                if (!animate) {
                    final var currentTask = view.c1;
                    if (currentTask != null) {
                        currentTask.finish(!success);
                        view.c1 = null;
                        return;
                    }
                }
                view.F6 = !success;
                AndroidUtilities.cancelRunOnUIThread(currentHandle);
                AndroidUtilities.runOnUIThread(currentHandle, 500);
            }
        }
    }
}
