/*
 * Runnable that acts on a chat fragment's message selection according to a mode byte. Mode 0
 * completes a range selection by selecting the eligible messages strictly between the range's
 * start and end ids, then resets the range state. Every other mode collects the selected messages,
 * saves or forwards them to the current user's own chat, shows a count toast, and clears the whole
 * selection.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.Theme;

public final class SaveMessagesTask implements Runnable {
    public final byte mode;
    public final ChatHost host;

    public SaveMessagesTask(ChatHost host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ChatFragment3 fragment2 = host.chatFragment;

                // Both ends of the range are excluded. Ids are cast to int to key the sparse
                // arrays, and messages already selected are skipped.
                for (long id = fragment2.rangeStartId + 1; id < fragment2.rangeEndId; id++) {
                    if (fragment2.selectedMessages[0].get((int) id) == null) {
                        MessageObject obj = (MessageObject) fragment2.messagesDict[0].get((int) id);
                        if (obj != null) {
                            int type = fragment2.getMessageType(obj);
                            // Only message types of 2 or more, other than 20, are toggled into the
                            // selection.
                            if (type >= 2 && type != 20) {
                                fragment2.toggleSelection(obj, false, true);
                            }
                        }
                    }
                }

                ActionBarMenu actionMode2 = fragment2.getActionBar().getActionMode();
                // Hides action item 89 once the range has been applied.
                actionMode2.getItem(89).setVisibility(View.GONE);
                fragment2.refreshSelection();
                fragment2.updateRows(false);
                // Resetting both range ids to -1 and both flags to false lets the next range
                // selection start from scratch.
                fragment2.rangeEndId = -1;
                fragment2.rangeStartId = -1;
                fragment2.selectingRange = false;
                fragment2.rangeActive = false;
                return;
            default:
                ChatFragment3 fragment = host.chatFragment;
                try {
                    ArrayList messages = new ArrayList();

                    // Walks list 1 before list 0 and sorts each by ascending id, so the messages
                    // keep that order. Null entries and ids of 0 or below are left out.
                    for (int listIndex = 1; listIndex >= 0; listIndex--) {
                        ArrayList arrayList = new ArrayList();
                        for (int i = 0; i < fragment.selectedMessages[listIndex].size(); i++) {
                            arrayList.add(fragment.selectedMessages[listIndex].keyAt(i));
                        }
                        Collections.sort(arrayList);
                        for (int i = 0; i < arrayList.size(); i++) {
                            Integer mid = (Integer) arrayList.get(i);
                            MessageObject msg = (MessageObject) fragment.selectedMessages[listIndex].get(mid);
                            if (msg != null) {
                                if (mid > 0) messages.add(msg);
                            }
                        }
                    }

                    // saveByForwarding chooses forwarding over saving. Either way, the destination
                    // is the user's own id.
                    if (Theme.saveByForwarding) {
                        fragment.getSendMessagesHelper().forwardMessages(messages, fragment.getUserConfig().getClientUserId(), false, true, 0);
                    } else {
                        fragment.getSendMessagesHelper().saveMessages(messages, fragment.getUserConfig().getClientUserId());
                    }

                    int size = messages.size();
                    // The plural text is used only for more than one message; one or zero messages
                    // get the singular string.
                    Toast.makeText(fragment.getParentActivity(), size > 1 ? LocaleController.formatPlural(R.string.MessagesSaved, "MessagesSaved", null, size) : LocaleController.getString(R.string.MessageSaved, "MessageSaved"), Toast.LENGTH_SHORT).show();

                    // Both selection lists and their extras are cleared before selection mode ends
                    // and the bottom panel and rows are redrawn.
                    for (int listIndex = 1; listIndex >= 0; listIndex--) {
                        fragment.selectedMessages[listIndex].clear();
                        fragment.selectionExtras[listIndex].clear();
                    }
                    fragment.selectionFlags = 0;
                    fragment.clearSelectionMode();
                    fragment.updateBottomPanel(0, true);
                    fragment.updateRows(false);
                } catch (Exception e) {
                    // Any exception is logged under this tag. If the failure happens before the
                    // clearing step, the selection stays as it was.
                    Logger2.logTaggedException("tmessages", e);
                }
        }
    }
}
