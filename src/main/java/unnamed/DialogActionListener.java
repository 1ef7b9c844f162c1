/*
 * Handles action-bar menu ids for a ChatVoiceReviewSheet. Id 1 builds and shows a popup of check
 * items anchored to the menu, and id -1 dismisses the sheet. Four check items are bound to flag
 * values 1, 2, 4 and 8 of the sheet's attachmentHelper. Two more, bound to 256 and 512, are added
 * when the target is the current user or a chat where ChatObject.hasRight(5, …) holds. One
 * SelectionStateUpdater built from all the items runs once before showing and is handed to every
 * flag binding and to the header's click listener.
 */
package unnamed;

import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.Components.ItemOptions;

public final class DialogActionListener extends Callback8 {
    public final ChatVoiceReviewSheet dialog;
    public final ActionBarMenu owner;
    public final long targetId;

    public DialogActionListener(ChatVoiceReviewSheet dialog, ActionBarMenu owner, long targetId) {
        this.dialog = dialog;
        this.owner = owner;
        this.targetId = targetId;
    }

    @Override public final void onAction(int id) {
        ChatVoiceReviewSheet builder = dialog;
        SavedStarGiftList helper = builder.attachmentHelper;
        if (id == 1) {
            // Only one popup lives in presenter: an earlier one is dismissed before the new one
            // replaces it.
            if (builder.presenter != null) {
                builder.presenter.dismiss();
            }
            ItemOptions menu = ItemOptions.create(builder.containerView, builder.resourcesProvider, owner);
            builder.presenter = menu;
            boolean other;
            // The sign of targetId separates users from chats. The current user's own id enables
            // the extra items, other positive ids do not, and a negative id such as -100 is looked
            // up as chat 100.
            if (targetId == UserConfig.getInstance(builder.currentAccount).getUserId()) {
                other = true;
            } else if (targetId >= 0) {
                other = false;
            } else {
                MessagesController messagesController = MessagesController.getInstance(builder.currentAccount);
                other = ChatObject.hasRight(5, messagesController.getChat(-targetId));
            }
            // This header row sits above a gap that separates it from the check items.
            ActionItem headerItem = new ActionItem(0, menu.resourcesProvider, menu.context, false, false);
            menu.addItem(headerItem);
            menu.addGap();
            ActionItem itemVoice = menu.addCheckItem();
            itemVoice.setText(LocaleController.getString(R.string.StickExCat, null));
            ActionItem itemMusic = menu.addCheckItem();
            itemMusic.setText(LocaleController.getString(R.string.SaveQuality, null));
            ActionItem itemFile = menu.addCheckItem();
            itemFile.setText(LocaleController.getString(R.string.AutoplayPreloadAudio, null));
            ActionItem itemText = menu.addCheckItem();
            itemText.setText(LocaleController.getString(R.string.UndoChanges, null));
            // These stay null unless other is true, and their later bindings are guarded by the
            // same flag.
            ActionItem itemVideo = null;
            ActionItem itemCollectible = null;
            if (other) {
                menu.addGap();
                itemVideo = menu.addCheckItem();
                itemVideo.setText(LocaleController.getString(R.string.ThisServerJustForYou, null));
                itemCollectible = menu.addCheckItem();
                itemCollectible.setText(LocaleController.getString(R.string.ThisChat, null));
            }
            SelectionStateUpdater applier = new SelectionStateUpdater(this, headerItem, itemVoice, itemMusic, itemFile, itemText, other, itemVideo, itemCollectible);
            // This first run sets the items from the current flags before the popup appears.
            applier.run();
            RunnableListener chooseListener = new RunnableListener(this, applier, (byte) 17);
            headerItem.setOnClickListener(chooseListener);
            // Each item maps to a distinct single bit (1, 2, 4, 8, and 256, 512 for the extra
            // pair). Each binding also receives the same applier.
            ChipHost.bindFlag(itemVoice, helper, applier, 1);
            ChipHost.bindFlag(itemMusic, helper, applier, 2);
            ChipHost.bindFlag(itemFile, helper, applier, 4);
            ChipHost.bindFlag(itemText, helper, applier, 8);
            if (other) {
                ChipHost.bindFlag(itemVideo, helper, applier, 256);
                ChipHost.bindFlag(itemCollectible, helper, applier, 512);
            }
            menu.showScrim = true;
            // The popup stays open after a toggle, so several flags can be changed in one visit.
            menu.closeOnSelect = false;
            menu.minWidth = 0;
            menu.show();
            return;
        }
        // Ids other than 1 and -1 do nothing.
        if (id == -1) dialog.dismiss();
    }
}
