/*
 * Applies a toggled chat setting when it runs. Part 0 writes the antispam flag and any other part
 * writes participants_hidden; each path stores the flag in the fragment's chatInfo, updates the
 * switch cell and then shows a bulletin. Both paths do nothing when the fragment no longer has a
 * parent activity.
 */
package unnamed;

import org.telegram.messenger.ChatObject;
import org.telegram.ui.Components.BulletinFactory;

public final class ChatToggleTask implements Runnable {
    public final byte part;
    public final ChatInfoFragment parent;
    public final ButtonCell cell;
    public final boolean checked;
    public ChatToggleTask(ChatInfoFragment fragment, ButtonCell buttonCell, boolean checked, byte i) {
        part = i;
        parent = fragment;
        cell = buttonCell;
        this.checked = checked;
    }

    @Override
    public final void run() {
        switch (part) {
            case 0: {
                if (parent.getParentActivity() != null) {
                    parent.chatInfo.antispam = checked;
                    cell.setChecked(checked);
                    // The icon is 0 only when the admin right is held and either the feature is
                    // off or the member count reaches the configured minimum. For example, with
                    // antispam on, 150 members and a minimum of 200, the check fails and the fixed
                    // drawable id is used.
                    cell.getCheckBox().setIcon(ChatObject.hasAdminRight(13, parent.currentChat) && (parent.chatInfo == null || !parent.chatInfo.antispam || parent.getMembersCount() >= parent.getMessagesController().appConfig.antispamMinMembers.get()) ? 0 : 2131232894);
                    ViewUtils2.showToast("UnknownError", 2131741659, BulletinFactory.forFragment(parent), 2131820620, 36);
                }
                return;
            }
        }
        // Any part other than 0 reaches this path.
        if (parent.getParentActivity() != null) {
            parent.chatInfo.participants_hidden = checked;
            cell.setChecked(checked);
            cell.getCheckBox().setIcon(ChatObject.hasAdminRight(2, parent.currentChat) && (parent.chatInfo == null || !parent.chatInfo.participants_hidden || parent.getMembersCount() >= parent.getMessagesController().appConfig.hiddenMembersMinCount.get()) ? 0 : 2131232894);
            ViewUtils2.showToast("UnknownError", 2131741659, BulletinFactory.forFragment(parent), 2131820620, 36);
        }
        return;
    }
}
