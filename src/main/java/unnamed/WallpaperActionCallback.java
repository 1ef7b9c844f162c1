/*
 * Handles sharing and deleting the wallpapers selected in a WallpapersListActivity. Sharing builds
 * one link per selected wallpaper, clears the selection, then sends the optional comment and the
 * links to each chosen dialog, or opens the single chosen chat and sends the links there. Deleting
 * shows a progress dialog that cannot be cancelled, drops local-only entries, sends an unsave
 * request per server wallpaper, and reloads the list directly only when no request went out. Both
 * paths read selectedWallPapers before clearing it and leave action mode afterwards.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.WallpapersListActivity;

public final class WallpaperActionCallback implements ChangeListener, ClickableItem {
    public final WallpaperActionHost host;

    public WallpaperActionCallback(WallpaperActionHost host) {
        this.host = host;
    }

    /**
     * Returning true without acting leaves all work to onDialogsSelected. hasExtraOptions and
     * canOpenNewChat below always return false.
     */
    @Override
    public final boolean onDialogsChosen(AnimatedPanel animatedPanel, ArrayList arrayList, CharSequence charSequence, boolean param, int scheduleDate, int scheduleRepeat, SheetHost sheetHostView, boolean notify) {
        return true;
    }

    @Override
    public final boolean hasExtraOptions() {
        return false;
    }

    @Override
    public final boolean onDialogsSelected(AnimatedPanel animatedPanel, ArrayList arrayList, CharSequence charSequence, boolean param, boolean notify, int scheduleDate, int scheduleRepeat, SheetHost sheetHostView) {
        WallpaperActionHost host = this.host;
        WallpapersListActivity wallpapersListActivity = host.activity;
        LongSparseArray<Object> longSparseArray = wallpapersListActivity.selectedWallPapers;
        StringBuilder sb = new StringBuilder();
        // Each selected value becomes at most one link. Values that are neither TL_wallPaper nor
        // WallpaperEntry yield null and are skipped.
        for (int index = 0; index < longSparseArray.size(); index++) {
            Object valueAt = longSparseArray.valueAt(index);
            String str = null;
            if (valueAt instanceof TLRPC.TL_wallPaper) {
                boolean compatMode = AndroidUtilities.compatMode;
                TLRPC.TL_wallPaper tL_wallPaper = (TLRPC.TL_wallPaper) valueAt;
                String linkPrefix = MessagesController.getInstance(UserConfig.selectedAccount).linkPrefix;
                str = "https://" + linkPrefix + "/bg/" + tL_wallPaper.slug;
                StringBuilder modes = new StringBuilder();
                // The mode suffix lists blur, motion or both. Example: with both set, modes is
                // "blur+motion", with + only between the two words, and a slug "abc" gives a link
                // ending in /bg/abc?mode=blur+motion.
                TLRPC.WallPaperSettings wallPaperSettings = tL_wallPaper.settings;
                if (wallPaperSettings != null) {
                    if (wallPaperSettings.blur) {
                        modes.append("blur");
                    }
                    if (tL_wallPaper.settings.motion) {
                        if (modes.length() > 0) {
                            modes.append("+");
                        }
                        modes.append("motion");
                    }
                }
                // With no settings or neither flag set, the link is left without a mode suffix.
                if (modes.length() > 0) {
                    StringBuilder startBuilder = MathUtils2.startBuilder(str, "?mode=");
                    startBuilder.append(modes.toString());
                    str = startBuilder.toString();
                }
            } else if (valueAt instanceof WallpaperEntry) {
                str = ((WallpaperEntry) valueAt).getUrl();
            }
            // Empty links are dropped, and a newline goes only between links, so one wallpaper
            // gives a single line with no trailing newline.
            if (!TextUtils.isEmpty(str)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(str);
            }
        }
        // The selection is cleared only after all links are built, because the loop above reads
        // from it.
        longSparseArray.clear();
        WallpapersListActivity.actionBarForShare(wallpapersListActivity).hideActionMode();
        WallpapersListActivity.listForShare(wallpapersListActivity).refresh(true);
        // arrayList must hold at least one dialog. Several dialogs, the user's own dialog, or any
        // comment text takes the send-to-all path. Only one other dialog with no comment opens
        // that chat instead.
        if (arrayList.size() > 1 || ((DialogKey) arrayList.get(0)).dialogId == UserConfig.getInstance(WallpapersListActivity.accountForUserCheck(wallpapersListActivity)).getClientUserId() || charSequence != null) {
            wallpapersListActivity.prepareMultiSend();
            for (int index = 0; index < arrayList.size(); index++) {
                long dialogId = ((DialogKey) arrayList.get(index)).dialogId;
                // In each dialog the comment is sent before the links, and the links are skipped
                // when none were built.
                if (charSequence != null) {
                    SendMessagesHelper.getInstance(WallpapersListActivity.accountForMessage(wallpapersListActivity)).sendMessage(MessageBuilder5.of(charSequence.toString(), dialogId, null, null, null, true, null, null, null, true, 0, 0, null, false));
                }
                if (!TextUtils.isEmpty(sb)) {
                    SendMessagesHelper.getInstance(WallpapersListActivity.accountForLinks(wallpapersListActivity)).sendMessage(MessageBuilder5.of(sb.toString(), dialogId, null, null, null, true, null, null, null, true, 0, 0, null, false));
                }
            }
            animatedPanel.finishFragment();
        } else {
            // A single dialog's id picks the bundle key. An encrypted dialog goes under enc_id as
            // an int and skips the open check. A user id goes under user_id. A chat id is negated
            // for chat_id, so dialogId -100 gives chat_id 100.
            long dialogId = ((DialogKey) arrayList.get(0)).dialogId;
            Bundle createFlagBundle = GeneralUtils.createFlagBundle("scrollToTopOnResume", true);
            if (DialogObject.isEncryptedDialog(dialogId)) {
                createFlagBundle.putInt("enc_id", (int) dialogId);
            } else {
                if (DialogObject.isUserDialog(dialogId)) {
                    createFlagBundle.putLong("user_id", dialogId);
                } else if (DialogObject.isChatDialog(dialogId)) {
                    createFlagBundle.putLong("chat_id", -dialogId);
                }
                // If the chat may not be opened, the method returns true with the selection
                // already cleared and nothing sent.
                if (!MessagesController.getInstance(WallpapersListActivity.accountForChatCheck(wallpapersListActivity)).checkCanOpenChat(createFlagBundle, animatedPanel, null, null)) {
                    return true;
                }
            }
            // Open chats are told to close before the new chat fragment is presented, and the
            // links are sent after it is shown.
            NotificationCenter.getInstance(WallpapersListActivity.accountForNotifications(wallpapersListActivity)).postNotificationName(NotificationCenter.closeChats);
            ChatFragment3 chatFragment = new ChatFragment3(createFlagBundle);
            wallpapersListActivity.presentFragment(chatFragment, true);
            SendMessagesHelper.getInstance(WallpapersListActivity.accountForSingleSend(wallpapersListActivity)).sendMessage(MessageBuilder5.of(sb.toString(), dialogId, null, null, null, true, null, null, null, true, 0, 0, null, false));
        }
        return true;
    }

    @Override
    public final boolean canOpenNewChat(AnimatedPanel basePanel) {
        return false;
    }

    @Override
    public final void onClick(AlertDialog dialog, int which) {
        WallpaperActionHost host = this.host;
        WallpapersListActivity wallpapersListActivity = host.activity;
        Activity parentActivity = wallpapersListActivity.getParentActivity();
        LongSparseArray<Object> longSparseArray = wallpapersListActivity.selectedWallPapers;
        AlertDialog progressDialog = new AlertDialog(3, null, parentActivity);
        wallpapersListActivity.progressDialog = progressDialog;
        progressDialog.canCancel = false;
        progressDialog.show();
        // A one-element array, so RequestCallback5 can read and change the same count of unsave
        // requests sent here.
        int[] pendingRequests = {0};
        for (int i = 0; i < longSparseArray.size(); i++) {
            Object valueAt = longSparseArray.valueAt(i);
            if (valueAt instanceof WallpaperEntry) {
                WallpaperEntry wallpaperEntry = (WallpaperEntry) valueAt;
                TLRPC.WallPaper wallPaper = wallpaperEntry.wallPaper;
                // A WallpaperEntry with a wallpaper id of 0 or more is replaced by that wallpaper,
                // so it gets a server request below. A negative id is deleted only locally,
                // through the storage queue and both in-memory collections, and sends no request.
                // A null wallpaper makes valueAt null, so nothing happens for that entry.
                if (wallPaper == null || wallPaper.id >= 0) {
                    valueAt = wallPaper;
                } else {
                    MessagesStorage messagesStorage = wallpapersListActivity.getMessagesStorage();
                    messagesStorage.storageQueue.postRunnable(new DatabaseCleanupTask(messagesStorage, wallpaperEntry.wallPaper.id, (byte) 3));
                    wallpapersListActivity.allWallPapers.remove(wallpaperEntry);
                    wallpapersListActivity.localWallPapers.remove(wallpaperEntry.getKey());
                }
            }
            if (valueAt instanceof TLRPC.WallPaper) {
                // Each server wallpaper adds one to the count before its request is sent.
                pendingRequests[0] = pendingRequests[0] + 1;
                TLRPC.WallPaper wallPaper2 = (TLRPC.WallPaper) valueAt;
                TL_account.saveWallPaper savewallpaper = new TL_account.saveWallPaper();
                savewallpaper.settings = new TLRPC.TL_wallPaperSettings();
                savewallpaper.unsave = true;
                // A wallpaper without a file is identified by id alone. Others also need their
                // access_hash.
                if (valueAt instanceof TLRPC.TL_wallPaperNoFile) {
                    TLRPC.TL_inputWallPaperNoFile tL_inputWallPaperNoFile = new TLRPC.TL_inputWallPaperNoFile();
                    tL_inputWallPaperNoFile.id = wallPaper2.id;
                    savewallpaper.wallpaper = tL_inputWallPaperNoFile;
                } else {
                    TLRPC.TL_inputWallPaper tL_inputWallPaper = new TLRPC.TL_inputWallPaper();
                    tL_inputWallPaper.id = wallPaper2.id;
                    tL_inputWallPaper.access_hash = wallPaper2.access_hash;
                    savewallpaper.wallpaper = tL_inputWallPaper;
                }
                String str = wallPaper2.slug;
                // Deleting the current background resets selectedBackgroundSlug ("t" in a dark
                // theme, else "d"), clears the override document and reloads the wallpaper.
                if (str != null && str.equals(wallpapersListActivity.selectedBackgroundSlug)) {
                    wallpapersListActivity.selectedBackgroundSlug = Theme.isCurrentThemeDark() ? "t" : "d";
                    Theme.overrideWallpaper.setDocument(null);
                    Theme.reloadWallpaper(true);
                }
                ConnectionsManager.getInstance(WallpapersListActivity.accountForRequests(wallpapersListActivity)).sendRequest(savewallpaper, new RequestCallback5(host, pendingRequests, (byte) 2));
            }
        }
        // The list is reloaded here only when no request was sent, for example when every selected
        // entry was local-only.
        if (pendingRequests[0] == 0) {
            wallpapersListActivity.reloadWallpapers(true);
        }
        longSparseArray.clear();
        WallpapersListActivity.actionBarForDelete(wallpapersListActivity).hideActionMode();
        WallpapersListActivity.listForDelete(wallpapersListActivity).refresh(true);
    }
}
