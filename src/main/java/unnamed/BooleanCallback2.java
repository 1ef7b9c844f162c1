/*
 * Routes a state change or a dismissal to one of three owners, chosen by the kind byte: 0 means a
 * ChatFragment3, 1 a ChatPresenter, and any other value a StoryQualityFragment. The owner is
 * stored as a plain Object and cast inside each branch, so the kind given to the constructor must
 * match the owner's type or a ClassCastException follows. onDismiss acts only for kind 0.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;

public final class BooleanCallback2 extends SelectionCallback {
    public final byte kind;
    public final Object owner;

    public BooleanCallback2(Object object, byte kind) {
        this.kind = kind;
        this.owner = object;
    }

    @Override
    public final void onStateChanged(boolean state) {
        MessageObject messageObject;
        switch (this.kind) {
            case 0:
                ChatFragment3 chatCell = (ChatFragment3) this.owner;
                // Input stays locked while state is false and unlocks when it turns true;
                // updateViews at the end runs in both cases.
                chatCell.inputLocked = !state;
                if (state) {
                    // On true, a running animator is reset to progress 0 and dropped, and the drag
                    // and scroll flags are cleared. The hint's scheduled hide runnable is
                    // cancelled before the hint is hidden now, so the delayed hide does not fire
                    // later.
                    if (chatCell.activeAnimator != null) {
                        chatCell.setProgress(0.0f);
                        chatCell.activeAnimator = null;
                    }
                    chatCell.dragging = false;
                    chatCell.scrolling = false;
                    HintController hint = chatCell.hint;
                    if (hint != null) {
                        AndroidUtilities.cancelRunOnUIThread(hint.hideRunnable);
                        hint.hide();
                    }
                }
                chatCell.updateViews();
                return;
            case 1:
                ChatPresenter chatListCell = (ChatPresenter) this.owner;
                SelectionBase listCell = chatListCell.selection;
                ActionBarPopupWindow.ActionBarPopupWindowLayout actionBarPopupWindowLayout = chatListCell.popupLayout;
                SendAsPickerView recyclerView = chatListCell.picker;
                if (recyclerView.enabled) {
                    // Nothing happens unless the picker is enabled; on false, the only action is
                    // closing the swipe-back page, and only when its progress is above 0.
                    if (!state) {
                        if (actionBarPopupWindowLayout.getSwipeBack().progress > 0.0f) {
                            actionBarPopupWindowLayout.getSwipeBack().close(true);
                            return;
                        }
                        return;
                    } else if (listCell.end - listCell.start > MessagesController.getInstance(recyclerView.accountId).settings.limit.getValue()) {
                        chatListCell.onLimitExceeded();
                        return;
                    } else {
                        SelectionItem listCellView = listCell.selectedItem;
                        if (listCellView != null) {
                            messageObject = ((MessageCell) listCellView).getMessageObject();
                        } else {
                            messageObject = null;
                        }
                        MessageObject messageObject2 = chatListCell.resolveMessage(messageObject);
                        SendAsInfo info = recyclerView.sendAsInfo;
                        // A row is built and the swipe-back page opened only while info.row is
                        // still null; once it is set, later true states change nothing.
                        if (info.row == null) {
                            info.start = listCell.start;
                            int i = listCell.end;
                            info.end = i;
                            info.row = ChatRow.create(listCell.start, i, messageObject2);
                            actionBarPopupWindowLayout.getSwipeBack().open(chatListCell.swipeBackIndex);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            default:
                StoryQualityFragment firstPanel = (StoryQualityFragment) this.owner;
                // Other kinds ignore the state argument, copy the settings toggle's checked state
                // to the panel, then refresh the panel.
                boolean checked = firstPanel.settingsView.toggle.isChecked();
                QualityPanel panel = ((PanelWrapper) firstPanel.delegate).panel;
                panel.enabled = checked;
                panel.refresh();
                return;
        }
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                ChatFragment3 chatCell = (ChatFragment3) this.owner;
                // The popup is hidden only when it exists and is showing; refreshState and
                // dispatch(58, ...) run on every kind-0 dismissal.
                if (ChatFragment3.accessPopup(chatCell) != null && ChatFragment3.accessPopupView(chatCell).isShowing()) {
                    chatCell.hidePopup(false);
                }
                chatCell.refreshState();
                chatCell.panelController.dispatch(58, 0L, null);
                return;
            default:
                return;
        }
    }
}
