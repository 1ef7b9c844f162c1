/*
 * The byte given at construction picks the behavior of this Runnable. A value of 0 refreshes the
 * chat activity's enter view. Any other value clears the view's keepVisible flag and hides its
 * page data holder.
 */
package unnamed;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class EnterViewRunnable implements Runnable {
    public final byte switching_field;
    public final ChatFragmentAdapter adapter;

    public EnterViewRunnable(ChatFragmentAdapter chatFragmentAdapter, byte b) {
        this.switching_field = b;
        this.adapter = chatFragmentAdapter;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                // The enter view is read when the runnable runs, not when it is built, so a view
                // that is absent by then is skipped.
                ChatTopView chatTopView = this.adapter.chatActivity.enterView;
                if (chatTopView != null) {
                    chatTopView.refresh();
                    return;
                }
                return;
            default:
                ChatActivityEnterView chatActivityEnterView = this.adapter.chatActivity.enterView;
                if (chatActivityEnterView == null) {
                    return;
                }
                chatActivityEnterView.keepVisible = false;
                // The flag is cleared even when there is no holder to hide.
                PageDataHolder pageDataHolder = chatActivityEnterView.pageDataHolder;
                if (pageDataHolder != null) {
                    pageDataHolder.setVisible(false);
                }
                return;
        }
    }
}
