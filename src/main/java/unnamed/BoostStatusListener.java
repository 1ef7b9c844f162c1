/*
 * Handles two kinds of callback results, chosen by mode. Mode 0 takes a Long peer id, stores it as
 * the fragment's selected peer, and refreshes the input field and views. Any other mode takes a
 * boosts status reply. A null reply ends the boosts panel's loading state. A real reply is kept on
 * the fragment and handed to the boosts manager.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class BoostStatusListener implements Acceptor {
    public final StoryQualityFragment fragment;
    public final byte mode;

    public BoostStatusListener(StoryQualityFragment fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // Every nonzero mode falls into the boosts-status branch, so the object passed in must
        // then be a boosts status or null.
        switch (mode) {
            case 0:
                Long peerId = (Long) obj;
                fragment.selectedPeerId = peerId;

                ChatActivityEnterView enterView = fragment.enterView;
                if (enterView != null) {
                    enterView.updateFieldHint(true);
                    fragment.enterView.updateButtons();
                }

                fragment.updateViews(true);
                break;
            default:
                TL_stories.TL_premium_boostsStatus status = (TL_stories.TL_premium_boostsStatus) obj;
                if (status == null) {
                    if (fragment.boostsPanel != null) {
                        fragment.boostsPanel.loading = false;
                        fragment.boostsPanel.update();
                    }
                } else {
                    fragment.boostsStatus = status;
                    MessagesController controller = MessagesController.getInstance(fragment.currentAccount);
                    // The outcome goes to a ListConsumer bound to this fragment and status, with
                    // mode 18.
                    controller.getBoostsManager().processStatus(
                        fragment.dialogId,
                        status,
                        new ListConsumer(fragment, status, (byte) 18)
                    );
                }
        }
    }
}
