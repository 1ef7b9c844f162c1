/*
 * Presenter that, when its action runs, asks the chat info fragment's messages controller to act
 * on that fragment's target id.
 */
package unnamed;

import android.app.Activity;

public final class ShareDialogPresenter extends BaseDialogPresenter {
    public final ChatInfoFragment parentFragment;

    public ShareDialogPresenter(ChatInfoFragment parentFragment, Activity activity, ChatInfoFragment topicsFragment) {
        // The activity and topics fragment go to the base presenter, while parentFragment supplies
        // the controller, activity and target id used in performAction.
        super(activity, topicsFragment);
        this.parentFragment = parentFragment;
    }

    @Override
    public final void performAction() {
        ChatInfoFragment chatInfoFragment = this.parentFragment;
        // The callback is tied to this presenter with selector 1, so the result comes back to it.
        chatInfoFragment.getMessagesController().performChatAction(chatInfoFragment.getParentActivity(), chatInfoFragment.targetId, chatInfoFragment, new PresenterCallback(this, (byte) 1));
    }
}
