/*
 * Preview actions for a forum topic: mute, unmute, timed mute and sound toggling act on the dialog
 * id formed from the negated chat id and the topic id, and most actions close the preview
 * fragment. Where BulletinFactory allows it, a bulletin reports the result.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;

public final class TopicPreviewActions implements PreviewActionsDelegate {
    public final SheetHost fragment;
    public final TLRPC.TL_forumTopic topic;

    public TopicPreviewActions(SheetHost sheetHost, TLRPC.TL_forumTopic tL_forumTopic) {
        this.fragment = sheetHost;
        this.topic = tL_forumTopic;
    }

    @Override
    public final void onDelayedClose() {
        this.fragment.finishPreviewFragment();
        // The follow-up task runs 500 ms later on the UI thread, after the preview has been
        // closed.
        AndroidUtilities.runOnUIThread(new PendingSearchTask(this, this.topic, (byte) 18), 500);
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void setMuteDuration(int i) {
        SheetHost sheetHost = this.fragment;
        // The chat id is read before the preview closes; negating it gives the dialog id, so chat
        // 42 becomes -42.
        long j = sheetHost.chatId;
        sheetHost.finishPreviewFragment();
        TLRPC.TL_forumTopic tL_forumTopic = this.topic;
        // A duration of 0 means unmute: the topic is unmuted only if it is muted now, and bulletin
        // type 4 is shown.
        if (i == 0) {
            if (sheetHost.getMessagesController().isDialogMuted(-j, tL_forumTopic.id, null)) {
                sheetHost.getNotificationsController().muteDialog(-j, tL_forumTopic.id, false);
            }
            if (BulletinFactory.canShow(sheetHost)) {
                BulletinFactory.createMuteBulletin(sheetHost, 4, i, sheetHost.getResourceProvider()).show();
                return;
            }
            return;
        }
        // A nonzero duration mutes the topic until that time, and bulletin type 5 is shown with
        // the same value.
        sheetHost.getNotificationsController().muteUntil(-j, i, tL_forumTopic.id);
        if (BulletinFactory.canShow(sheetHost)) {
            BulletinFactory.createMuteBulletin(sheetHost, 5, i, sheetHost.getResourceProvider()).show();
        }
    }

    @Override
    public final void toggleMute() {
        SheetHost sheetHost = this.fragment;
        sheetHost.finishPreviewFragment();
        MessagesController messagesController = sheetHost.getMessagesController();
        long j = sheetHost.chatId;
        TLRPC.TL_forumTopic tL_forumTopic = this.topic;
        // The current state decides the new one: muted becomes unmuted with bulletin type 4 and
        // value 0, unmuted becomes muted with type 3 and Integer.MAX_VALUE.
        boolean muted = messagesController.isDialogMuted(-j, tL_forumTopic.id, null);
        sheetHost.getNotificationsController().muteDialog(-j, tL_forumTopic.id, !muted);
        if (BulletinFactory.canShow(sheetHost)) {
            BulletinFactory.createMuteBulletin(sheetHost, muted ? 4 : 3, muted ? 0 : Integer.MAX_VALUE, sheetHost.getResourceProvider()).show();
        }
    }

    @Override
    public final void toggleSound() {
        SheetHost sheetHost = this.fragment;
        SharedPreferences sharedPreferences = MessagesController.getInstance(SheetHost.currentAccountOf(sheetHost)).notificationSettings;
        long j = sheetHost.chatId;
        TLRPC.TL_forumTopic tL_forumTopic = this.topic;
        // A missing preference counts as sound enabled, so the first toggle turns sound off.
        boolean soundEnabled = sharedPreferences.getBoolean("sound_enabled_" + MessagesController.getSharedPrefKey(-j, tL_forumTopic.id, false), true);
        // Writes the inverse under the same key; apply saves asynchronously.
        sharedPreferences.edit().putBoolean("sound_enabled_" + MessagesController.getSharedPrefKey(-j, tL_forumTopic.id, false), !soundEnabled).apply();
        sheetHost.finishPreviewFragment();
        if (BulletinFactory.canShow(sheetHost)) {
            // The bulletin gets the value from before the toggle.
            BulletinFactory.createSoundBulletin(soundEnabled, sheetHost.getResourceProvider(), sheetHost).show();
        }
    }

    @Override
    public final void dismiss() {
        this.fragment.finishPreviewFragment();
    }
}
