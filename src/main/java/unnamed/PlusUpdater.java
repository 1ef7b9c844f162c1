/*
 * Lazily created singleton that picks one account for app-update work and follows the download of
 * the pending update document. The constructor chooses that account, posts two PlusUpdaterTask
 * runs and reads the installed version code. getUpdateMessage wraps the document of
 * SharedConfig.pendingAppUpdate in a synthetic channel message and caches it. observeAccount moves
 * the three file-load observers to accountId, and findUpdateChannel searches activated accounts
 * for a usable copy of the updates channel. When a loaded file's name matches the pending update
 * document, a global appUpdateLoaded notification is posted.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

public final class PlusUpdater implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Volatile so that the unlocked read in getInstance never sees a reference to a half-built
     * object.
     */
    public static volatile PlusUpdater Instance;
    public MessageObject update;
    public int versionCode;
    public int subscribedAccount;
    public int accountId;

    public PlusUpdater() {
        // versionCode stays -1 if the package lookup below fails, and subscribedAccount -1 means
        // no observers are registered yet.
        this.versionCode = -1;
        this.subscribedAccount = -1;
        int account = PlusSettings.plusConfigPrefs.getInt("plusUpdaterAccount", UserConfig.selectedAccount);
        this.accountId = account;
        // A stored account outside 0..MAX_ACCOUNT_COUNT-1, or one that is not activated, falls back
        // to the selected account.
        if (account < 0 || account >= UserConfig.MAX_ACCOUNT_COUNT || !UserConfig.getInstance(account).isActivated()) {
            this.accountId = UserConfig.selectedAccount;
        }
        AndroidUtilities.runOnUIThread(new PlusUpdaterTask(this, (byte) 0));
        // Both tasks get this same instance: one runs on the UI thread and the other on the global
        // queue.
        Utilities.globalQueue.postRunnable(new PlusUpdaterTask(this, (byte) 1));
        try {
            PackageInfo pInfo = org.telegram.messenger.ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(org.telegram.messenger.ApplicationLoader.applicationContext.getPackageName(), 0);
            this.versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static PlusUpdater getInstance() {
        PlusUpdater localInstance = Instance;
        // Double-checked locking: once the instance exists, the unlocked read skips the lock, and
        // the second read under the lock keeps two threads from each building one.
        if (localInstance == null) {
            synchronized (PlusUpdater.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    PlusUpdater plusUpdater = new PlusUpdater();
                    localInstance = plusUpdater;
                    Instance = plusUpdater;
                }
            }
        }
        return localInstance;
    }

    public final MessageObject getUpdateMessage() {
        // Built at most once, so after update is set, later calls return it as is. Nothing is
        // built, and null is returned, when there is no pending update document or the stored
        // message id is 0.
        if (this.update == null && SharedConfig.pendingAppUpdate != null && SharedConfig.pendingAppUpdate.document != null) {
            int updateMsgId = PlusSettings.plusConfigPrefs.getInt("plusUpdaterMsgId", 0);
            if (updateMsgId != 0) {
                TLRPC.Message message = new TLRPC.TL_message();
                message.id = updateMsgId;
                message.message = "";
                message.peer_id = new TLRPC.TL_peerChannel();
                message.peer_id.channel_id = PlusSettings.plusUpdatesChannelId;
                // The dialog id is the negated channel id, so channel 100 gives dialog -100.
                message.dialog_id = -PlusSettings.plusUpdatesChannelId;
                message.media = new TLRPC.TL_messageMediaDocument();
                TLRPC.MessageMedia messageMedia = message.media;
                messageMedia.flags |= 1;
                message.media.document = SharedConfig.pendingAppUpdate.document;
                this.update = new MessageObject(this.accountId, message, false, false);
                SharedConfig.pendingAppUpdate.msg_id = updateMsgId;
            }
        }
        return this.update;
    }

    public final void observeAccount() {
        int i = this.subscribedAccount;
        int i2 = this.accountId;
        // Nothing happens while the updater is already subscribed to accountId, so repeated calls
        // add no duplicate observers.
        if (i != i2) {
            if (i >= 0) {
                NotificationCenter.getInstance(i).removeObserver(this, NotificationCenter.fileLoaded);
                NotificationCenter i3 = NotificationCenter.getInstance(this.subscribedAccount);
                int i4 = NotificationCenter.fileLoadFailed;
                i3.removeObserver(this, i4);
                NotificationCenter i5 = NotificationCenter.getInstance(this.subscribedAccount);
                int i6 = NotificationCenter.fileLoadProgressChanged;
                i5.removeObserver(this, i6);
            }
            int i7 = this.accountId;
            this.subscribedAccount = i7;
            NotificationCenter.getInstance(i7).addObserver(this, NotificationCenter.fileLoaded);
            NotificationCenter i8 = NotificationCenter.getInstance(this.subscribedAccount);
            int i9 = NotificationCenter.fileLoadFailed;
            i8.addObserver(this, i9);
            NotificationCenter i10 = NotificationCenter.getInstance(this.subscribedAccount);
            int i11 = NotificationCenter.fileLoadProgressChanged;
            i10.addObserver(this, i11);
        }
    }

    public final void findUpdateChannel() {
        long channelId = PlusSettings.plusUpdatesChannelId;
        int i = -1;
        // Starting at -1 tries accountId first and then every other slot, and the inner check
        // skips accountId when i reaches it. With accountId 2 and four slots, the order is 2, 0,
        // 1, 3.
        while (i < UserConfig.MAX_ACCOUNT_COUNT) {
            int account = i < 0 ? this.accountId : i;
            if (i != this.accountId && UserConfig.getInstance(account).isActivated()) {
                TLRPC.Chat chat = MessagesController.getInstance(account).getChat(channelId);
                // needJoin is true when the in-memory chat is missing, has no access hash or shows
                // the account as kicked, and the stored copy is tried instead.
                boolean needJoin = chat == null || chat.access_hash == 0 || ChatObject.isKickedFromChat(chat);
                if (needJoin) {
                    chat = MessagesStorage.getInstance(account).getChat(channelId);
                }
                if (chat != null && chat.access_hash != 0 && !ChatObject.isKickedFromChat(chat)) {
                    // The first usable account wins and ends the search, and if no account
                    // qualifies nothing is scheduled.
                    AndroidUtilities.runOnUIThread(new DeferredAction(this, needJoin, account, chat, (byte) 11));
                    return;
                }
            }
            i++;
        }
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Empty args are ignored; otherwise args[0] must equal the attach file name of the pending
        // update document.
        if (SharedConfig.pendingAppUpdate != null && SharedConfig.pendingAppUpdate.document != null && args.length != 0 && FileLoader.getAttachFileName(SharedConfig.pendingAppUpdate.document, null).equals(args[0])) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.appUpdateLoaded);
        }
    }
}
