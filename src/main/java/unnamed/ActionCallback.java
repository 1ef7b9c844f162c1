/*
 * A shared callback object that captures up to three objects, an int code, a byte selector and a
 * boolean, and implements many listener interfaces at once. Each interface method casts the
 * captured fields to the types it needs and forwards the event to them. onClick picks its branch
 * from kind and performDialogAction picks its branch from mode; every other method has one fixed
 * meaning. The constructor used decides what each field holds, so the casts in a method succeed
 * only when the instance was built for that path. Constructors that take kind leave mode at 0 and
 * flag false, and those that take mode or flag leave kind and code at 0.
 */
package unnamed;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.PasskeysActivity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.EditText;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.Components.ItemOptions;

/**
 * One class serves many unrelated events, so every method reads the same six final fields under
 * its own interpretation.
 */
public final class ActionCallback implements ChangeListener, TextCallback2, PlaybackController, ValueConsumer3, UploadListener, ActionTarget, OnCompleteListener, TimedTask, ScheduleFactory, ErrorResponseListener, ClickableItem, ErrorCheckCallback, ErrorCallback2 {
    // Selects which branch of onClick this instance runs.
    public final byte kind;
    /**
     * Its meaning depends on the path: an account slot, an intent type, a setting value, a list
     * position or a layout width.
     */
    public final int code;
    /**
     * The first captured object; its type is fixed only by the method that reads it.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch of performDialogAction; onClick ignores it and uses kind.
     */
    public final byte mode;
    /**
     * Passed through to whichever method runs: for example, it is negated as a forwardMessages
     * argument, and it picks the settings-page branch in performDialogAction mode 0.
     */
    public final boolean flag;

    /**
     * The four (int, three objects, byte) constructors store identical fields and differ only in
     * where the int sits among the arguments.
     */
    public ActionCallback(int i, Object object, Object object2, Object object3, byte b) {
        this.kind = b;
        this.code = i;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.mode = 0;
        this.flag = false;
    }

    public ActionCallback(Object object, int i, Object object2, Object object3, byte b) {
        this.kind = b;
        this.first = object;
        this.code = i;
        this.second = object2;
        this.third = object3;
        this.mode = 0;
        this.flag = false;
    }

    public ActionCallback(Object object, Object object2, int i, Object object3, byte b) {
        this.kind = b;
        this.first = object;
        this.second = object2;
        this.code = i;
        this.third = object3;
        this.mode = 0;
        this.flag = false;
    }

    public ActionCallback(Object object, Object object2, Object object3, int i, byte b) {
        this.kind = b;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.code = i;
        this.mode = 0;
        this.flag = false;
    }

    /**
     * Fixes kind to 8, the maximum-account-count branch of onClick; code carries the setting value
     * that was current when the picker opened.
     */
    public ActionCallback(IntSetting intSetting, int i, Activity activity, BaseFragment actionBarDialog) {
        this.kind = (byte) 8;
        this.second = intSetting;
        this.code = i;
        this.first = activity;
        this.third = actionBarDialog;
        this.mode = 0;
        this.flag = false;
    }

    @Override
    public final void onConfirmed(boolean z) {
        // The captured list is the selection; an empty selection returns before any undo or finish
        // step runs.
        AnimatedPanel host = (AnimatedPanel) this.first;
        ArrayList messages = (ArrayList) this.second;
        HashSet messageIds = (HashSet) this.third;
        if (messages.isEmpty()) {
            return;
        }
        // The undo task and undo view receive their own copy, so later changes to the captured
        // list do not alter what they act on.
        ArrayList selectedMessages = new ArrayList(messages);
        UndoView undoView = host.getUndoView();
        int code = this.code;
        if (undoView != null) {
            // Code 102 selects undo action 27 and any other code selects 26; the undo step is
            // skipped when the host has no undo view.
            undoView.showWithAction(selectedMessages, code == 102 ? 27 : 26, null, null, new UndoActionTask(host, code, selectedMessages, z, messageIds), null);
        }
        // Runs even when no undo view exists; it receives true only when code is 103.
        host.finishAction(code == 103);
    }

    @Override
    public final void onStateChanged(boolean z, boolean z2) {
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onPhotoUploaded(TLRPC.InputFile firstFile, TLRPC.InputFile secondFile, double timestamp, String path, TLRPC.PhotoSize firstSize, TLRPC.PhotoSize secondSize, boolean flag, TLRPC.VideoSize videoSize) {
        // The path and the flag argument are not forwarded; the rest, together with code and the
        // three captured objects, go to a task on the UI thread.
        MediaUploader mediaUploader = (MediaUploader) this.first;
        MediaSpec mediaSpec = (MediaSpec) this.second;
        VideoInfo videoInfo = (VideoInfo) this.third;
        AndroidUtilities.runOnUIThread(new PhotoUploadTask(firstFile, secondFile, timestamp, videoSize, code, secondSize, firstSize, mediaUploader, mediaSpec, videoInfo));
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final AvatarTransitionInfo getCloseIntoObject() {
        return null;
    }

    @Override
    public final String getInitialSearchString() {
        return null;
    }

    @Override
    public final boolean onItemClick(int i, View view) {
        ReactionStyle style = ((ReactionStyle) this.first);
        BaseFragment dialog = (BaseFragment) this.second;
        RenderHost host = (RenderHost) this.third;
        ArrayList arrayList = style.items;
        // A negative index, an index past the end of the items, or an inactive account in slot
        // code makes the method return false.
        if (i >= 0) {
            int accountSlot = code;
            if (i < arrayList.size() && UserConfig.getInstance(accountSlot).isActivated()) {
                if (!UserConfig.getInstance(accountSlot).isActivated()) {
                    ChatDialog chatDialog = new ChatDialog(dialog, 24, true);
                    chatDialog.show();
                    return true;
                }
                // The view is assumed to be a ToggleThumbView; its running reaction animation is
                // reset before the options menu opens.
                ToggleThumbView thumbView = (ToggleThumbView) view;
                ReactionAnimatorBase reactionAnimatorBase = thumbView.item;
                if (reactionAnimatorBase != null) {
                    reactionAnimatorBase.reset();
                }
                ResultItem resultItem = (ResultItem) arrayList.get(i);
                ItemOptions builder = ItemOptions.create(dialog, view);
                builder.mode = 3;
                // The single menu entry's label depends on whether the tapped result has a
                // non-empty link; the entry's action carries the style, account slot, result and
                // host.
                builder.addItem(2131232120, LocaleController.getString(!TextUtils.isEmpty(resultItem.link) ? 2131744030 : 2131744042, null), new ItemActionCallback(style, accountSlot, resultItem, host, (byte) 28), false);
                builder.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isPending() {
        return false;
    }

    @Override
    public final void onProgress(float f) {
    }

    @Override
    public final void setMessage(CharSequence charSequence) {
        BaseDrawable baseDrawable = (BaseDrawable) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        ArrayList arrayList2 = (ArrayList) this.third;
        // The layout width is code minus the smaller of the two running heights, rounded up; with
        // code 300 and heights 40.2 and 55 the offset is 41 and the width is 259.
        int offset = (int) Math.ceil(Math.min(baseDrawable.firstHeight, baseDrawable.secondHeight));
        StaticLayout layout = baseDrawable.createLayout(code - offset, charSequence);
        // Both boxes share one layout. The box built on firstHeight takes its index from the first
        // list but is stored in the second list, and the other box does the reverse.
        TextLayoutHolder2 textLayoutBox = new TextLayoutHolder2(baseDrawable, layout, baseDrawable.firstHeight, arrayList.size());
        TextLayoutHolder2 textLayoutBox2 = new TextLayoutHolder2(baseDrawable, layout, baseDrawable.secondHeight, arrayList2.size());
        arrayList2.add(textLayoutBox);
        arrayList.add(textLayoutBox2);
        // Both running heights grow by the same line width, taken from the first box.
        float lineWidth = textLayoutBox.lineWidth;
        baseDrawable.firstHeight += lineWidth;
        baseDrawable.secondHeight += lineWidth;
        baseDrawable.addFirst(textLayoutBox);
        baseDrawable.addSecond(textLayoutBox2);
    }

    @Override
    public final void accept(Object obj) {
        EventDispatcher eventDispatcher = (EventDispatcher) this.first;
        ((ReceiverCallback) obj).receive(eventDispatcher.target, (TileKey) eventDispatcher.key, (RequestSpec) this.second, (ModeHolder) this.third, code);
    }

    @Override
    public final void onClick(AlertDialog dialogBase, int which) {
        switch (this.kind) {
            case 0:
                int intentType = code;
                Activity activity = (Activity) this.first;
                Intent intent = (Intent) this.second;
                String uri = (String) this.third;
                // Launching the intent is posted to the UI thread, not done inside the click
                // handler.
                AndroidUtilities.runOnUIThread(new IntentLaunchTask(intentType, activity, intent, uri));
                return;
            default:
                // Any kind without its own case lands here, including 1, 4, 5, 7 and 10.
                SettingsHolder settingsHolder = (SettingsHolder) this.first;
                IntSetting intSetting = (IntSetting) this.second;
                int intValue = code;
                String key = (String) this.third;
                // The owner is notified only when the setting no longer equals the value captured
                // in code, so choosing the same value again does nothing.
                if (intSetting.getValue() != intValue) {
                    ((ChatThemeFragment) settingsHolder.owner).onValueSelected(intSetting.getValue(), key);
                    return;
                }
                return;
            case 2:
                UsernameItemClickListener listener = (UsernameItemClickListener) this.first;
                TLRPC.TL_username item = (TLRPC.TL_username) this.second;
                int position = code;
                View view = (View) this.third;
                boolean active = item.active;
                String username = item.username;
                // The request asks for the opposite of the username's current active state.
                boolean z = !active;
                UsernameFragment usernameFragment = listener.fragment;
                long botId = usernameFragment.botId;
                TLObject toggleRequest;
                // A botId of 0 toggles one of the account's own usernames; any other value toggles
                // a username of that bot.
                if (botId == 0) {
                    TL_account.toggleUsername accountRequest = new TL_account.toggleUsername();
                    toggleRequest = accountRequest;
                    accountRequest.username = username;
                    accountRequest.active = z;
                } else {
                    TL_bots.toggleUsername botRequest = new TL_bots.toggleUsername();
                    toggleRequest = botRequest;
                    botRequest.bot = MessagesController.getInstance(UsernameFragment.getAccount(usernameFragment)).getInputUser(botId);
                    botRequest.username = username;
                    botRequest.active = z;
                }
                // The response handler receives both the old and the new active state, the
                // position and the item.
                usernameFragment.getConnectionsManager().sendRequest(toggleRequest, new ToggleUsernameCallback(listener, username, position, z, item, active));
                // The username is marked as loading right after the request is sent, and the row
                // view shows a loading state until the response arrives.
                usernameFragment.loadingUsernames.add(item.username);
                ((UsernameStatusView) view).setLoading(true);
                return;
            case 3:
                CallController callController = (CallController) this.first;
                ActionButton actionButton = (ActionButton) this.second;
                TL_phone.getGroupCallStreamRtmpUrl rtmpUrlRequest = (TL_phone.getGroupCallStreamRtmpUrl) this.third;
                int accountSlot = code;
                // A repeated tap while the button is still loading is ignored, so only one request
                // is sent at a time.
                if (actionButton.isLoading) {
                    return;
                }
                actionButton.setLoading(true);
                // Sets revoke on the captured request before sending it on account slot code.
                rtmpUrlRequest.revoke = true;
                ConnectionsManager.getInstance(accountSlot).sendRequest(rtmpUrlRequest, new RtmpUrlCallback(callController, actionButton, (byte) 1));
                return;
            case 6:
                ((PasskeysActivity) this.first).handlePasskey((TL_account.Passkey) this.second, (String) this.third, code);
                return;
            case 8:
                IntSetting maxCountSetting = (IntSetting) this.second;
                int prevProg = code;
                Activity parentActivity = (Activity) this.first;
                BaseFragment parentFragment = (BaseFragment) this.third;
                int valueTmp = maxCountSetting.getValue();
                // The restart prompt appears only when the value has changed from the one captured
                // when the picker opened.
                if (valueTmp != prevProg) {
                    AlertDialog.Builder adb = new AlertDialog.Builder(parentActivity);
                    adb.dialog.title = LocaleController.getString(2131747368, "MaxAccountCount");
                    adb.dialog.message = LocaleController.getString(2131751611, "ClickOkToRestart");
                    // The OK button's handler receives the new value.
                    adb.setPositiveButton(LocaleController.getString(2131746318, "OK"), new MultiFunctionAdapter(valueTmp, (byte) 10));
                    parentFragment.showDialog(adb.dialog);
                    return;
                }
                return;
            case 9:
                MessagesController accountController = (MessagesController) this.first;
                MessagesStorage messagesController = (MessagesStorage) this.second;
                int accountNumber = code;
                BaseFragment dialog = (BaseFragment) this.third;
                ArrayList dialogFilters = accountController.pendingFilters;
                int dialogFiltersSize = dialogFilters.size();
                // Set before the loop so that the first changed filter clears the whole
                // preferences file, writes the restore marker and then resets the flag. Later
                // filters in the same pass append to the file instead of wiping it.
                ActivityUtils.resetFilters = true;
                for (int a = 0; a < dialogFiltersSize; a++) {
                    DialogState dialogFilter = (DialogState) dialogFilters.get(a);
                    // Serialize each changed filter and store it in the account's "filters" preferences
                    if (dialogFilter.changed) {
                        // Preferences and the favorites manager use the currently selected
                        // account, while the final flag at the end of this case is written through
                        // the account captured in code.
                        int num = UserConfig.selectedAccount;
                        int includeFlags = dialogFilter.flags;
                        TLRPC.TL_dialogFilter filter = new TLRPC.TL_dialogFilter();
                        // Bit 1 is always set on the filter.
                        filter.flags |= 1;
                        int defaultFlags = MessagesController.defaultFilterFlags;
                        // Each bit of the stored flags maps to one boolean. For example, flags 5
                        // (1 + 4) gives contacts and groups true and all the others false.
                        filter.contacts = (includeFlags & 1) != 0;
                        filter.non_contacts = (includeFlags & 2) != 0;
                        filter.groups = (includeFlags & 4) != 0;
                        filter.broadcasts = (includeFlags & 8) != 0;
                        filter.bots = (includeFlags & 16) != 0;
                        filter.exclude_muted = (includeFlags & 32) != 0;
                        filter.exclude_read = (includeFlags & 64) != 0;
                        filter.exclude_archived = (includeFlags & 128) != 0;
                        filter.id = dialogFilter.id;
                        filter.title = new TLRPC.TL_textWithEntities();
                        filter.title.text = dialogFilter.name;
                        filter.title.entities = dialogFilter.entities;
                        filter.title_noanimate = dialogFilter.titleNoAnimate;
                        // A color of 0 or above is stored and sets bit 134217728. A negative color
                        // clears that bit and stores 0.
                        if (dialogFilter.color >= 0) {
                            filter.flags |= 134217728;
                            filter.color = dialogFilter.color;
                        } else {
                            filter.flags &= -134217729;
                            filter.color = 0;
                        }
                        // The emoticon bit 33554432 is set only when an emoticon is present;
                        // otherwise the field stays unset.
                        if (dialogFilter.emoticon != null) {
                            filter.flags |= 33554432;
                            filter.emoticon = dialogFilter.emoticon;
                        }
                        filter.local = true;
                        filter.type = dialogFilter.type;
                        MessagesController filterController = MessagesController.getInstance(AccountHolder2.get(num).account);
                        // For type 26 the favorites are brought in line with the filter. Favorites
                        // that are not included are unpinned, included ids that are not yet
                        // favorites are pinned, and excluded ids that are favorites are unpinned.
                        if (dialogFilter.type == 26) {
                            long userId = UserConfig.getInstance(num).userId;
                            for (int i2 = 0; i2 < filterController.favoriteDialogIds.size(); i2++) {
                                Long dialogIdObject = (Long) filterController.favoriteDialogIds.get(i2);
                                long dialogId = dialogIdObject;
                                if (!dialogFilter.includedIds.contains(dialogIdObject)) {
                                    FavoritesManager.getInstance(num).updatePinned(new TimedSegment(userId, dialogId, false, false));
                                }
                            }
                            for (int i3 = 0; i3 < dialogFilter.includedIds.size(); i3++) {
                                Long dialogIdObject2 = (Long) dialogFilter.includedIds.get(i3);
                                long dialogId2 = dialogIdObject2;
                                if (!filterController.favoriteDialogIds.contains(dialogIdObject2)) {
                                    FavoritesManager.getInstance(num).updatePinned(new TimedSegment(userId, dialogId2, true, false));
                                }
                            }
                            for (int i4 = 0; i4 < dialogFilter.excludedIds.size(); i4++) {
                                Long dialogIdObject3 = (Long) dialogFilter.excludedIds.get(i4);
                                long dialogId3 = dialogIdObject3;
                                if (filterController.favoriteDialogIds.contains(dialogIdObject3)) {
                                    FavoritesManager.getInstance(num).updatePinned(new TimedSegment(userId, dialogId3, false, false));
                                }
                            }
                        }
                        ArrayList<Long> sortedPinned = new ArrayList<>();
                        // Pinned ids are collected from the sparse map's keys, with ids that
                        // DialogObject.isExcluded accepts left out, and are then ordered by the
                        // filter's comparator.
                        if (dialogFilter.pinnedDialogs.size() != 0) {
                            int size = dialogFilter.pinnedDialogs.size();
                            for (int i5 = 0; i5 < size; i5++) {
                                long did = dialogFilter.pinnedDialogs.keyAt(i5);
                                if (!DialogObject.isExcluded(did)) {
                                    sortedPinned.add(Long.valueOf(did));
                                }
                            }
                            Collections.sort(sortedPinned, new KeyComparator(dialogFilter, (byte) 8));
                        }
                        // 0: included peers, 1: excluded peers, 2: pinned peers
                        for (int t = 0; t < 3; t++) {
                            ArrayList ids;
                            ArrayList<TLRPC.InputPeer> peers;
                            if (t == 0) {
                                ids = dialogFilter.includedIds;
                                peers = filter.include_peers;
                            } else if (t == 1) {
                                ids = dialogFilter.excludedIds;
                                peers = filter.exclude_peers;
                            } else {
                                ids = sortedPinned;
                                peers = filter.pinned_peers;
                            }
                            int count = ids.size();
                            for (int a3 = 0; a3 < count; a3++) {
                                Long idObject = (Long) ids.get(a3);
                                long did2 = idObject;
                                // An id that is already pinned is left out of the include list so
                                // it appears only as a pinned peer. Ids that
                                // DialogObject.isExcluded accepts are dropped from all three
                                // lists.
                                if ((t != 0 || dialogFilter.pinnedDialogs.indexOfKey(did2) < 0) && !DialogObject.isExcluded(did2)) {
                                    // A positive id is a user. A negative id is a chat whose real
                                    // id is its negation, and that chat becomes a channel peer or
                                    // a basic chat peer depending on the chat's type.
                                    if (did2 > 0) {
                                        TLRPC.User user = filterController.getUser(idObject);
                                        // Users or chats that are not in the controller's cache
                                        // are skipped silently, so the serialized list can be
                                        // shorter than the id list.
                                        if (user != null) {
                                            TLRPC.TL_inputPeerUser peer = new TLRPC.TL_inputPeerUser();
                                            peer.user_id = did2;
                                            peer.access_hash = user.access_hash;
                                            peers.add(peer);
                                        }
                                    } else {
                                        long did3 = (-did2);
                                        TLRPC.Chat chat = filterController.getChat(did3);
                                        if (chat != null) {
                                            if (ChatObject.isChannel(chat)) {
                                                TLRPC.TL_inputPeerChannel peer2 = new TLRPC.TL_inputPeerChannel();
                                                peer2.channel_id = (did3);
                                                peer2.access_hash = chat.access_hash;
                                                peers.add(peer2);
                                            } else {
                                                TLRPC.TL_inputPeerChat peer3 = new TLRPC.TL_inputPeerChat();
                                                peer3.chat_id = (did3);
                                                peers.add(peer3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Account 0 uses the file "filters"; any other account appends its number,
                        // e.g. "filters2".
                        SharedPreferences preferences = num == 0 ? ApplicationLoader.applicationContext.getSharedPreferences("filters", 0) : ApplicationLoader.applicationContext.getSharedPreferences("filters" + num, 0);
                        if (ActivityUtils.resetFilters) {
                            preferences.edit().clear().commit();
                            preferences.edit().putBoolean("restore", true).apply();
                            ActivityUtils.resetFilters = false;
                        }
                        // The filter is serialized to TL bytes and stored as a hex string under a
                        // key built from the title, type and order.
                        SerializedData data = new SerializedData(filter.getObjectSize());
                        filter.serializeToStream(data);
                        String name = MathUtils.newBuilder(filter.title.text, "_").append(dialogFilter.type).append("_").append(dialogFilter.order).toString();
                        preferences.edit().putString(name, Utilities.bytesToHex(data.toByteArray())).apply();
                        // Releases the serialization buffer once its bytes have been copied into
                        // preferences.
                        data.cleanup();
                    }
                    // Every pending filter is queued for storage, whether or not it changed.
                    DialogState finalFilter = (DialogState) dialogFilters.get(a);
                    messagesController.storageQueue.post(new FilterSaveTask(messagesController, finalFilter, (byte) 12));
                }
                // The three pending collections are cleared together once every filter has been
                // processed.
                accountController.pendingFilters.clear();
                accountController.pendingFilterIds.clear();
                accountController.pendingFilterKeys.clear();
                if (messagesController.filtersLoaded) {
                    messagesController.reloadFilters();
                }
                // Resets the local-filters-loaded marker so the filters are read again; the
                // fragment's follow-up runs 500 ms later on the UI thread.
                MessagesController.getInstance(accountNumber).preferences.edit().putBoolean("localFiltersLoaded_", false).apply();
                AndroidUtilities.runOnUIThread(new FlingRunnable(dialog, (byte) 5), 500L);
                return;
            case 11:
                ActionBarSheet sheet = (ActionBarSheet) this.first;
                RenderHost resourcesProvider = (RenderHost) this.second;
                MessageObject messageObject = (MessageObject) this.third;
                int currentAccount = code;
                // A one-element array lets the response callback and the delayed task below share
                // the same progress dialog reference.
                AlertDialog[] progressDialogs = {new AlertDialog(3, resourcesProvider, sheet.getContext())};
                TLRPC.TL_messages_editMessage editRequest = new TLRPC.TL_messages_editMessage();
                TLRPC.TL_messageMediaPoll media = (TLRPC.TL_messageMediaPoll) messageObject.message.media;
                TLRPC.TL_inputMediaPoll inputMediaPoll = new TLRPC.TL_inputMediaPoll();
                // A new poll is built from the existing poll's id, question and answers with
                // closed set to true, so editing the message closes the poll.
                inputMediaPoll.poll = new TLRPC.TL_poll();
                inputMediaPoll.poll.id = media.poll.id;
                inputMediaPoll.poll.question = media.poll.question;
                inputMediaPoll.poll.answers = media.poll.answers;
                inputMediaPoll.poll.closed = true;
                editRequest.media = inputMediaPoll;
                editRequest.peer = MessagesController.getInstance(currentAccount).getInputPeer(sheet.dialogId);
                editRequest.id = messageObject.getId();
                editRequest.flags |= 16384;
                int reqId = ConnectionsManager.getInstance(currentAccount).sendRequest(editRequest, new RequestCallback11(sheet, progressDialogs, currentAccount, editRequest, (byte) 8));
                // The progress dialog is scheduled only after 500 ms and receives the request id,
                // so a quick response can finish before any dialog appears.
                AndroidUtilities.runOnUIThread(new ProgressShowTask(progressDialogs, currentAccount, reqId, (byte) 1), 500L);
                return;
        }
    }

    /**
     * Fills the fields that onComplete reads: first is the username, second the email and third
     * the error reporter. The KeyManager argument is not stored.
     */
    public ActionCallback(KeyManager keyManager, String str, boolean z, String str2, ErrorReporter3 errorReporter3) {
        this.mode = 1;
        this.first = str;
        this.flag = z;
        this.second = str2;
        this.third = errorReporter3;
        this.kind = 0;
        this.code = 0;
    }

    public ActionCallback(Object first, Object second, boolean flag, Object third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.kind = 0;
        this.code = 0;
    }

    /**
     * Builds the mode 10 instance used by the text-submission branch of performDialogAction.
     */
    public ActionCallback(FixedHeightEditText fixedHeightEditText, BiConsumerCallback biConsumerCallback, Context context, boolean z) {
        this.mode = 10;
        this.second = fixedHeightEditText;
        this.third = biConsumerCallback;
        this.first = context;
        this.flag = z;
        this.kind = 0;
        this.code = 0;
    }

    /**
     * Stores a dialog, a notification delegate and text under a caller-chosen mode.
     */
    public ActionCallback(ActionBarDialog actionBarDialog, NotificationCenter.NotificationCenterDelegate notificationObserver2, CharSequence charSequence, boolean z, byte mode) {
        this.mode = mode;
        this.first = actionBarDialog;
        this.second = notificationObserver2;
        this.third = charSequence;
        this.flag = z;
        this.kind = 0;
        this.code = 0;
    }

    public ActionCallback(boolean flag, Object first, Object second, Object third, byte mode) {
        this.mode = mode;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = 0;
        this.code = 0;
    }

    @Override
    public final boolean canSend(AnimatedPanel animatedPanel, ArrayList arrayList, CharSequence charSequence, boolean z, int i, int i2, SheetHost sheetHost, boolean z2) {
        return true;
    }

    @Override
    public final void onError(Exception exc) {
        // The operation, the completion source and the result are all taken from the captured
        // fields.
        PendingOperation operation = (PendingOperation) this.first;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
        OperationResult result = (OperationResult) this.third;
        // A non-null exception fails the task. With no exception and flag false, the task succeeds
        // at once with the captured result.
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
            return;
        }
        if (!this.flag) {
            taskCompletionSource.trySetResult(result);
            return;
        }
        // With flag true, the GL task runs on a new thread and this thread waits up to two seconds
        // for it to count down the latch.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new Thread(new GlTask(operation, countDownLatch, (byte) 11)).start();
        boolean interrupted = false;
        try {
            long nanos = TimeUnit.SECONDS.toNanos(2);
            long nanos2 = System.nanoTime() + nanos;
            while (true) {
                try {
                    // Whether the latch reaches zero or the wait times out, the loop ends and the
                    // same result is set.
                    countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                    break;

                } catch (InterruptedException e) {
                    // An interrupt is remembered and the wait resumes for the time that is left;
                    // e.g. an interrupt after 0.5 s leaves about 1.5 s more.
                    interrupted = true;
                    nanos = nanos2 - System.nanoTime();
                }
            }
            // The remembered interrupt is re-raised on the thread before returning or rethrowing,
            // so callers still see it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            taskCompletionSource.trySetResult(result);
        } catch (Throwable th) {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            throw th;
        }
    }

    @Override
    public final void onErrorResponse(TLRPC.TL_error tL_error, String str) {
        DictationController dictationController = (DictationController) this.first;
        SearchItem searchItem = (SearchItem) this.second;
        SearchItem searchItem2 = (SearchItem) this.third;
        // Responses that arrive when the controller is in any state other than 4 are ignored.
        if (dictationController.state != 4) {
            return;
        }
        // A null string takes the error path. The controller moves to state 3, restores the
        // captured result as its text and hides its overlay.
        if (str == null) {
            dictationController.setState(3);
            dictationController.currentResult = searchItem;
            dictationController.textState.setActive(false);
            dictationController.scheduleHide(0L, 240L);
            // With flag false the pending text is cleared, so the revert control below is hidden.
            if (!this.flag) {
                dictationController.pendingText = null;
            }
            dictationController.controlsView.setText(searchItem.getText(), false);
            dictationController.controlsView.setRevert(dictationController.pendingText != null);
            dictationController.setOverlayShown(false);
            DictationController.handleError(tL_error);
            return;
        }

        // The deferred action waits until at least 1200 ms have passed since stopStartMillis. With
        // stopStartMillis 1000 and an uptime of 1500 the delay is 700 ms, and once 2200 has passed
        // the delay is 0.
        AndroidUtilities.runOnUIThread(new DeferredAction(dictationController, str, searchItem2, (byte) 14), Math.max(0L, dictationController.stopStartMillis + 1200 - SystemClock.uptimeMillis()));
    }

    @Override
    public final boolean onErrorReceived(TLRPC.TL_error tL_error) {
        ProfileActivity profileActivity = (ProfileActivity) this.first;
        boolean[] flags = (boolean[]) this.second;
        ActionBarDialog actionBarDialog = (ActionBarDialog) this.third;
        // The result comes wholly from the profile screen, which receives the shared flags array,
        // this instance's flag, the dialog and the error.
        return profileActivity.processError(flags, this.flag, actionBarDialog, tL_error);
    }

    @Override
    public final boolean shouldSkip() {
        return false;
    }

    @Override
    public final void onComplete(Task task) {
        String username = (String) this.first;
        String email = (String) this.second;
        ErrorReporter3 reporter = (ErrorReporter3) this.third;
        // On success the captured username, flag and email continue the login. On failure only a
        // generic error message reaches the reporter.
        if (task.isSuccessful()) {
            KeyManager.continueLogin(username, this.flag, email, reporter);
        } else {
            task.getException();
            reporter.showError("Error de autenticación");
        }
    }

    @Override
    public final void performDialogAction(AlertDialog dialog, int which) {
        ProgressOptions options = null;
        switch (this.mode) {
            case 0:
                boolean z = this.flag;
                Context context = (Context) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                ResultConsumer valueCallback = (ResultConsumer) this.third;

                // With flag true the app's system details settings page is opened for this
                // package, and any failure to start it is logged. With flag false the shared flag
                // is set and the callback receives true.
                if (z) {
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }
                    return;
                } else {
                    atomicBoolean.set(true);
                    valueCallback.accept(true);
                    return;
                }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            // Every mode without its own case lands here, including 10, which its constructor
            // sets.
            default:
                FixedHeightEditText fixedHeightEditText = (FixedHeightEditText) this.second;
                BiConsumerCallback callback = (BiConsumerCallback) this.third;
                Context dialogContext = (Context) this.first;
                boolean z2 = this.flag;
                String trim = fixedHeightEditText.getText().toString().trim();
                // The input must be non-empty after trimming and still non-empty after
                // AndroidUtilities.cleanText; otherwise the field shows an error, shakes, plays
                // the invalid-input effect and vibrates.
                if (!TextUtils.isEmpty(trim)) {
                    if (!TextUtils.isEmpty(AndroidUtilities.cleanText(trim.toString()))) {
                        AndroidUtilities.hideKeyboard(fixedHeightEditText);
                        // With flag false the progress dialog receives a new ProgressOptions; with
                        // flag true it receives null.
                        if (!z2) {
                            options = new ProgressOptions();
                        }
                        AlertDialog progress = new AlertDialog(3, options, dialogContext);
                        // The progress dialog appears only if the submission is still running
                        // after 250 ms; the result callback receives it with this dialog and the
                        // field.
                        progress.showDelayed(250L);
                        callback.submit(trim, new DepositResultCallback(progress, dialog, fixedHeightEditText, (byte) 10));
                        return;
                    }
                }
                fixedHeightEditText.setErrorText(".");
                AndroidUtilities.shakeView(-6.0F, fixedHeightEditText, null);
                FeedbackEffect.INVALID_INPUT.perform();
                AndroidUtilities.vibrate(fixedHeightEditText);
                return;
            case 2:
                ChatFragment3 fragment = (ChatFragment3) this.first;
                MessagesController accountController = (MessagesController) this.second;
                CharSequence charSequence = (CharSequence) this.third;
                boolean z3 = this.flag;
                fragment.getClass();
                // Web page mode 1 is stored in the controller and persisted globally before the
                // preview is dropped and the text is sent.
                accountController.secretWebpageMode = 1;
                MessagesController.getGlobalPreferences().edit().putInt("secretWebpage2", fragment.getMessagesController().secretWebpageMode).commit();
                fragment.pendingPreview = null;
                fragment.sendText(charSequence, z3);
                return;
            case 9:
                boolean z4 = this.flag;
                DismissAction dismissAction = (DismissAction) this.first;
                EditText editText = (EditTextBoldCursor) this.second;
                PageButtonEditor editor = (PageButtonEditor) this.third;
                int i = editor.buttonIndex;
                // With flag false the captured dismiss action runs and nothing else happens.
                if (!z4) {
                    dismissAction.run();
                    return;
                }
                String trim2 = editText.getText().toString().trim();
                if (TextUtils.isEmpty(trim2)) {
                    return;
                }
                TL_iv.pageBlockButtonRow currentRow = editor.getCurrentRow();
                TL_keyboard.PageButton currentButton = null;
                // An index outside the current row, or a missing row, leaves the button null and
                // the id 0.
                if (currentRow != null && i >= 0 && i < currentRow.buttons.size()) {
                    currentButton = currentRow.buttons.get(i);
                }
                long id = currentButton == null ? 0L : currentButton.type instanceof TL_keyboard.TL_inlineButtonTypeUserProfile ? ((TL_keyboard.TL_inlineButtonTypeUserProfile) currentButton.type).user_id : 0L;
                // The text is applied only when the selected button is a user-profile button with
                // a positive user id. The new button gets a fresh user-profile type that carries
                // the same id; every other case changes nothing.
                if (id > 0) {
                    TL_keyboard.TL_inlineButtonTypeUserProfile tL_inlineButtonTypeUserProfile = new TL_keyboard.TL_inlineButtonTypeUserProfile();
                    TL_iv.pageBlockButtonRow tL_pageBlockButtonRow2 = editor.getCurrentRow();
                    TL_keyboard.PageButton pageButton2 = null;
                    if (tL_pageBlockButtonRow2 != null && i >= 0 && i < tL_pageBlockButtonRow2.buttons.size()) {
                        pageButton2 = tL_pageBlockButtonRow2.buttons.get(i);
                    }
                    tL_inlineButtonTypeUserProfile.user_id = (pageButton2 == null ? null : pageButton2.type) instanceof TL_keyboard.TL_inlineButtonTypeUserProfile ? ((TL_keyboard.TL_inlineButtonTypeUserProfile) (pageButton2 == null ? null : pageButton2.type)).user_id : 0L;
                    editor.setButton(trim2, tL_inlineButtonTypeUserProfile);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean sendToChats(AnimatedPanel animatedPanel, ArrayList arrayList, CharSequence charSequence, boolean z, boolean z2, int i, int i2, SheetHost sheetHost) {
        PhotoViewerHolder holder = (PhotoViewerHolder) this.first;
        ArrayList arrayList2 = (ArrayList) this.second;
        ChatFragment3 chatFragment3 = (ChatFragment3) this.third;
        PhotoViewer photoViewer = holder.viewer;
        // Forwarding happens in place when there are several targets, when the only target is the
        // user's own chat, or when a comment was typed. Otherwise the single target chat is
        // opened.
        if (arrayList.size() > 1 || ((DialogKey) arrayList.get(0)).dialogId == UserConfig.getInstance(photoViewer.currentAccount).getUserId() || charSequence != null) {
            for (int index = 0; index < arrayList.size(); index++) {
                long j = ((DialogKey) arrayList.get(index)).dialogId;
                // The comment is sent to each target as a separate message before the forwarded
                // messages.
                if (charSequence != null) {
                    SendMessagesHelper.getInstance(photoViewer.currentAccount).sendMessage(MessageBuilder5.create(charSequence.toString(), j, null, null, null, true, null, null, null, true, 0, 0, null, false));
                }
                // The negated flag is passed as the third forwardMessages argument.
                SendMessagesHelper.getInstance(photoViewer.currentAccount).forwardMessages(arrayList2, j, !this.flag, true, 0);
            }
            animatedPanel.finishFragment();
            if (chatFragment3 == null) {
                return true;
            }
            chatFragment3.createUndoView();
            UndoView undoView = chatFragment3.undoView;
            if (undoView == null) {
                return true;
            }
            // With one target the undo bar names that dialog and the forwarded message count. With
            // several, it shows both the message count and the target count.
            if (arrayList.size() == 1) {
                undoView.showForDialog(((DialogKey) arrayList.get(0)).dialogId, arrayList2.size(), 53);
                return true;
            }
            undoView.showWithAction(0L, 53, arrayList2.size(), arrayList.size(), null, null);
            return true;
        }
        DialogKey dialogKey = (DialogKey) arrayList.get(0);
        long draft = dialogKey.dialogId;
        // The chat screen's arguments are keyed by dialog type: a positive id is a user id, and a
        // negative one is stored negated as a chat id.
        Bundle draftList = GeneralUtils.createFlagsBundle("scrollToTopOnResume", "quote", true, this.flag);
        if (DialogObject.isEncryptedDialog(draft)) {
            // For an encrypted dialog only the low 32 bits of the id are kept.
            draftList.putInt("", (int) (draft & 4294967295L));
        } else if (DialogObject.isUserDialog(draft)) {
            draftList.putLong("user_id", draft);
        } else {
            draftList.putLong("chat_id", -draft);
        }
        ChatFragment3 chatFragment = new ChatFragment3(draftList);
        if (dialogKey.topicId != 0) {
            PeerNameFormatter.applyTopic(chatFragment, dialogKey);
        }
        // When the chat screen is presented it receives the messages to forward. If presenting
        // fails, the panel is closed instead.
        if (((LaunchActivity) photoViewer.parentActivity).presentFragment(chatFragment, true, false)) {
            chatFragment.setForwardMessages(arrayList2);
            return true;
        }

        // Every path of this method returns true.
        animatedPanel.finishFragment();
        return true;

    }

    @Override
    public final boolean canShare(AnimatedPanel animatedPanel) {
        return false;
    }

    @Override
    public final ImmutableList3 createSchedule(int index, Sorter sorter, int[] iArr) {
        Matcher2 matcher = (Matcher2) this.first;
        TrackSelectionState state = (TrackSelectionState) this.second;
        int[] iArr2 = (int[]) this.third;
        matcher.getClass();
        // The helper is shared by all entries built here.
        SelectionHelper helper = new SelectionHelper(matcher, state);
        // All entries share one value taken from the captured array at index; each entry also
        // receives its own value iArr[i] and this instance's flag.
        int j = iArr2[index];
        ImmutableListBuilder listBuilder = ImmutableList3.builder();
        // One entry is built per sorter position, and the immutable list keeps them in that order.
        for (int i = 0; i < sorter.length; i++) {
            listBuilder.add(new ScheduleEntry(index, sorter, i, state, iArr[i], this.flag, helper, j));
        }
        return listBuilder.build();
    }

    @Override
    public final void run(long j) {
        CommunityChatsFragment communityChatsFragment = (CommunityChatsFragment) this.first;
        AlertDialog alertDialog = (AlertDialog) this.second;
        String str = (String) this.third;
        // The dialog is dismissed first on every path, including when no id is returned.
        alertDialog.dismiss();
        // An id of 0 means there is nothing to set up, so the method stops there.
        if (j == 0) {
            return;
        }
        // The fragment stores the negated id as its dialog id but looks up the chat by the
        // positive id before creating the community with the captured title and flag.
        communityChatsFragment.dialogId = -j;
        communityChatsFragment.chat = communityChatsFragment.getMessagesController().getChat(j);
        communityChatsFragment.createCommunity(str, this.flag);
    }
}
