/*
 * One click handler shared by three controls of a chat reactions screen, selected by kind: kind 0
 * switches the reactions type, kind 1 toggles paid mode, and any other kind saves the settings
 * through MessagesController unless a save is already loading.
 */
package unnamed;

import android.view.View;

import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Cells.CheckBoxCell;

public final class StoryBoostClickListener implements View.OnClickListener {

    public final byte kind;
    public final ChatEditHost host;

    public StoryBoostClickListener(ChatEditHost host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        var host = this.host;
        switch (kind) {
            case 0 -> {
                // When the reactions box is checked and the paid box is also checked, paid is
                // toggled first; then a checked box selects type 2 with false, an unchecked one
                // type 1 with lastChecked.
                if (host.enableReactionsCell.checkBox.checked) {
                    CheckBoxCell checkBoxCell = host.paidCheckCell;
                    if (checkBoxCell != null && checkBoxCell.checkBox.checked) {
                        host.togglePaid();
                    }
                }
                boolean h = host.enableReactionsCell.checkBox.checked;
                int type;
                if (h) {
                    type = 2;
                    h = false;
                } else {
                    h = host.lastChecked;
                    type = 1;
                }
                host.selectType(type, h, true);
            }
            case 1 -> host.togglePaid();
            default -> {
                if (!host.actionButton.loading) {
                    TL_stories.TL_premium_boostsStatus boostsStatus = host.boostsStatus;
                    if (boostsStatus != null) {
                        int level = boostsStatus.level;
                        int maxLevel = host.requiredLevel;
                        // A boost level below requiredLevel, say 1 against 3, opens the limit
                        // dialog and returns without saving.
                        if (level < maxLevel) {
                            BoostLimitDialog.show(-host.chatId, maxLevel, boostsStatus);
                            return;
                        }
                    }
                    CheckBoxCell cell = host.paidCheckCell;
                    // paid is null when there is no paid cell or the chat does not allow paid
                    // media, otherwise the paid box's checked state.
                    Boolean paid = cell != null && host.chatInfo.paid_media_allowed ? Boolean.valueOf(cell.checkBox.checked) : null;
                    host.actionButton.setLoading(true);
                    // The selected type and, inside the call, the reactions limit are copied into
                    // the saved fields before the request goes out.
                    host.savedSelectedType = host.selectedType;
                    host.getMessagesController().setChatReactions(host.chatId, host.selectedType, host.buildReactions(false), host.savedReactionsLimit = host.reactionsLimit, paid, new ChatEditCallback(host, (byte) 2), new ChatEditRunnable(host, (byte) 2));
                }
            }
        }
    }

}
