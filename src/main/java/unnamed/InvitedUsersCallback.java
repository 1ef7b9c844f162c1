/*
 * Response callback for two unrelated account requests, with the constructor used recorded in
 * kind. Kind 0 receives bot info for a user. When the bot info is absent, it falls back to the
 * cached full user or fetches that user before running the task. A shared one-element boolean
 * array lets the caller mark the work finished so later replies are ignored. Kind 1 merges one of
 * several invited-user responses into a shared result. Once the shared counter reaches the
 * expected count, it reports missing invitees on the UI thread and runs the completion callback.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_bots;

public final class InvitedUsersCallback implements Acceptor {
    public final byte kind;
    public final MessagesController controller;
    /**
     * Holds either the finished-flag array (kind 0) or the accumulated invited-users result (kind
     * 1). The array field likewise holds either the bot-info slot or the reply counter.
     */
    public final Object data;
    public final Object array;
    public final int count;
    public final TLObject target;
    public final Runnable callback;

    public InvitedUsersCallback(MessagesController controller, boolean[] array, TL_bots.BotInfo[] array2, TLRPC.User user, int i, SecureRequiredTask securityRequiredTask) {
        this.kind = 0;
        this.controller = controller;
        this.data = array;
        this.array = array2;
        this.target = user;
        this.count = i;
        this.callback = securityRequiredTask;
    }

    public InvitedUsersCallback(MessagesController accountController, TLRPC.TL_messages_invitedUsers invitedUsers, int[] counter, int i, TLRPC.Chat chat, ThemeLoadCallback themeLoadCallback) {
        this.kind = 1;
        this.controller = accountController;
        this.data = invitedUsers;
        this.array = counter;
        this.count = i;
        this.target = chat;
        this.callback = themeLoadCallback;
    }

    @Override
    public void accept(Object response) {
        byte kind = this.kind;
        Runnable callback = this.callback;
        TLObject target = this.target;
        int count = this.count;
        Object array2 = this.array;
        Object dat = this.data;
        MessagesController controller = this.controller;
        switch (kind) {
            case 0:
                boolean[] finished = (boolean[]) dat;
                TL_bots.BotInfo[] botInfoArr = (TL_bots.BotInfo[]) array2;
                TLRPC.User user = (TLRPC.User) target;
                SecureRequiredTask securityRequiredTask = (SecureRequiredTask) callback;
                TL_bots.BotInfo botInfo = (TL_bots.BotInfo) response;
                // A set finished flag means the caller stopped waiting, so the reply is dropped
                // without running the task.
                if (!finished[0]) {
                    botInfoArr[0] = botInfo;
                    if (botInfo == null) {
                        TLRPC.UserFull user2 = controller.getUserFull(user.id);
                        if (user2 == null) {
                            // The flag is checked again before starting a fetch, and the follow-up
                            // callback is given the same flag array, slot and task.
                            if (!finished[0]) {
                                controller.fetchUserFull(user, count, true, new BooleanCallback(finished, botInfoArr, securityRequiredTask, (byte) 28));
                                return;
                            }
                            return;
                        }
                        // A cached full user supplies the bot info directly, so no request is
                        // made.
                        botInfoArr[0] = user2.bot_info;
                        securityRequiredTask.run();
                        return;
                    }
                    securityRequiredTask.run();
                    return;
                }
                return;
            default:
                TLRPC.TL_messages_invitedUsers invitedUsers = (TLRPC.TL_messages_invitedUsers) dat;
                int[] counter = (int[]) array2;
                TLRPC.Chat chat = (TLRPC.Chat) target;
                ThemeLoadCallback themeLoadCallback = (ThemeLoadCallback) callback;
                TLRPC.TL_messages_invitedUsers responseUsers = (TLRPC.TL_messages_invitedUsers) response;
                // A null response adds no invitees but still advances the counter, so completion
                // does not wait on it.
                if (responseUsers != null) {
                    invitedUsers.missing_invitees.addAll(responseUsers.missing_invitees);
                }
                // Replies are counted through a shared array so every callback of one batch sees
                // the same tally; with count 3, the third reply triggers the final step.
                counter[0] = counter[0] + 1;
                if (counter[0] >= count) {
                    if (!invitedUsers.missing_invitees.isEmpty()) {
                        AndroidUtilities.runOnUIThread(new TransitionStarter(controller, chat, invitedUsers, (byte) 2));
                    }
                    // The completion callback is optional and runs even when no invitee is
                    // missing.
                    if (themeLoadCallback != null) {
                        themeLoadCallback.run();
                    }
                }
                return;
        }
    }
}
