/*
 * Deferred action whose kind byte, set by the constructor used, selects one of two jobs. Kind 0
 * gets an AnimatedPanel: it leaves or deletes a chat dialog, may block a bot, then reloads the
 * panel's list and reports the removal. Kind 1 gets an InputHost: it may set up a camera config
 * for a story, dismisses the host's controller, resets the host to full screen, opens the story in
 * the last fragment's story viewer and posts notification 177 with the group call id. The two jobs
 * share the fields, so silent and extra mean different things per kind.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.EnrollActivity;
import org.telegram.ui.LaunchActivity;

public final class DeferredActionTask implements Runnable {
    public final byte kind;
    public final NotificationCenter.NotificationCenterDelegate target;
    public final TLObject payload;
    public final boolean silent;
    public final long dialogId;
    public final TLObject extra;
    public final boolean allowBot;

    public DeferredActionTask(AnimatedPanel panel, TLRPC.Chat chat, long dialogId, boolean notifyChannelMembers, TLRPC.User bot, boolean allowAddToChat) {
        this.kind = 0;
        this.target = panel;
        this.payload = chat;
        this.dialogId = dialogId;
        this.silent = notifyChannelMembers;
        this.extra = bot;
        this.allowBot = allowAddToChat;
    }

    public DeferredActionTask(InputHost host, boolean fromStories, TL_stories.StoryItem storyItem, long sourceDialogId, TLRPC.InputGroupCall inputGroupCall, boolean allowBot) {
        this.kind = 1;
        this.target = host;
        this.silent = fromStories;
        this.payload = storyItem;
        this.dialogId = sourceDialogId;
        this.extra = inputGroupCall;
        this.allowBot = allowBot;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AnimatedPanel panel = (AnimatedPanel) this.target;
                TLRPC.Chat toChat = (TLRPC.Chat) this.payload;
                TLRPC.User bot = (TLRPC.User) this.extra;
                long chatId = this.dialogId;
                boolean notify = this.silent;
                // If the user is no longer in the chat, only the dialog is deleted. Otherwise the
                // current user is removed from the chat by the positive id -chatId, so dialog -100
                // targets chat 100.
                if (toChat != null) {
                    if (ChatObject.isNotInChat(toChat))
                        panel.getMessagesController().deleteDialog(0, chatId, notify);
                    else
                        panel.getMessagesController().deleteParticipantFromChat(-chatId, panel.getMessagesController().getUser(panel.getUserConfig().getClientUserId()), null, notify, notify);
                } else {
                    panel.getMessagesController().deleteDialog(0, chatId, notify);
                    // Without a chat, the dialog is deleted, and a bot is blocked only when extra
                    // is a bot user and allowBot is set.
                    if (bot != null && bot.bot && this.allowBot)
                        panel.getMessagesController().blockPeer(bot.id);
                }
                // The reload and onDialogRemoved run after every kind-0 path, whichever deletion
                // was taken.
                panel.getMessagesController().reload(panel.listId);
                ((AnimatedPanel) this.target).onDialogRemoved(this.dialogId);
                break;
            }
            default: {
                InputHost host = (InputHost) this.target;
                TL_stories.StoryItem storyItem = (TL_stories.StoryItem) this.payload;
                TLRPC.InputGroupCall inputGroupCall = (TLRPC.InputGroupCall) this.extra;
                boolean fromStories = this.silent;
                long sourceDialogId = this.dialogId;
                // CameraConfig.current is replaced only when the item is not from stories, so the
                // fromStories value passed to create is false there.
                if (!fromStories)
                    CameraConfig.current = CameraConfig.create(host.context, host.currentAccount, storyItem, sourceDialogId, storyItem.id, fromStories, inputGroupCall, true, this.allowBot);
                HostController controller = host.controller;
                if (controller != null) {
                    controller.dismiss(false);
                }
                host.controller = null;
                host.opened = false;
                // Before the viewer opens, the host is closed and set back to a full-screen
                // rectangle with 8dp corners.
                host.bounds.set(0.0F, 0.0F, AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y);
                host.cornerRadius = AndroidUtilities.dp(8.0F);
                host.update(true);
                EnrollActivity lastAlertedBoostsAlertCamera = LaunchActivity.getLastFragment();
                // The story item is stamped with the source dialog and marked as just uploaded
                // before it is handed to the viewer.
                storyItem.dialogId = sourceDialogId;
                storyItem.justUploaded = true;
                lastAlertedBoostsAlertCamera.getOrCreateStoryViewer().open(host.context, storyItem, null);
                int totalEvents = NotificationCenter.totalEvents;
                // inputGroupCall is dereferenced here and storyItem earlier, so kind 1 needs both
                // to be non-null.
                NotificationCenter.getInstance(host.currentAccount).postNotification(177, inputGroupCall.id);
                break;
            }
        }
    }
}
