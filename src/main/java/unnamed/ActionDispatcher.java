/*
 * Serves as one callback object for many unrelated screens: each instance carries a kind byte, a
 * target and a value, and every callback method casts target and value to the types its caller
 * hands in. onClick, onConfirmed and apply switch on kind to choose a branch, while the other
 * callbacks read target and value without checking kind, so the constructor's kind and object
 * types must match the interface the instance is registered under. A mismatch shows up only as a
 * ClassCastException when the callback fires.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.camera.CameraView;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestTimeDelegate;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.PrivacyControlActivity;
import org.telegram.ui.PrivacySettingsActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.ProxyListActivity;

public final class ActionDispatcher implements FileSource, ClickHandler, ScheduleCallback, ProgressCallback, GiftTransferCallback, DialogsSelectDelegate, ResultFunction, GiftClickCallback, RequestTimeDelegate, CameraView.CameraViewDelegate, DoneCallback, Continuation, ItemTouchListener, PositionProvider {

    // Selects which callback body runs for this instance.
    public final byte kind;

    /**
     * The object a callback acts on, such as a fragment, viewer holder or controller; its type
     * depends on kind and on which callback is called.
     */
    public final Object target;

    /**
     * Extra data for the callback, such as a list, checkbox array, text field, string or TL
     * object, cast alongside target.
     */
    public final Object value;

    /**
     * Sets kind 12, which takes the default branch of onConfirmed and hands the poll to the
     * editor's result delegate.
     */
    public ActionDispatcher(PollEditorCallbacks callbacks, TLRPC.TL_messageMediaPoll poll, ArrayList list) {
        this.kind = 12;
        this.target = callbacks;
        this.value = poll;
    }

    @Override
    public final boolean acceptsSelection(DialogsPickerFragment fragment, ArrayList dialogs, CharSequence message, boolean notify, int scheduleDate, int period, SendOptions options, boolean option) {
        // Every selection is accepted, whatever the dialogs or send options.
        return true;
    }

    @Override
    public final void onClick(AppDialog dialog, int which) {
        byte kind = this.kind;
        // Stays 1 only for scheduled messages in branch 2; the other message types overwrite it
        // before deleteMessages.
        int mode = 1;
        switch (kind) {
            case 1: {
                PhotoViewerHolder holder = (PhotoViewerHolder) this.target;
                ArrayList items = (ArrayList) this.value;
                PhotoViewer viewer = holder.viewer;
                Drawable[] drawables = PhotoViewer.sharedDrawables;
                viewer.l2(items);
                return;
            }
            // Deletes the item shown in the viewer, checking the message list first, then the
            // photo list, then the image list; the first non-empty one decides the path.
            case 2: {
                PhotoViewerHolder holder = (PhotoViewerHolder) this.target;
                boolean[] checks = (boolean[]) this.value;
                PhotoViewer viewer = holder.viewer;
                PhotoList photoList = viewer.d;
                ArrayList avatarImages = viewer.q7;
                ArrayList avatarMessages = viewer.t7;
                ArrayList messages = viewer.o7;
                ArrayList images = viewer.u7;
                ArrayList photos = viewer.v7;
                if (!photoList.isAvailable()) {
                    viewer.closePhoto(false, false);
                } else if (!messages.isEmpty()) {
                    int index = viewer.f5;
                    // The bounds check keeps a stale f5 from reading past the list; an
                    // out-of-range value does nothing.
                    if (index >= 0 && index < messages.size()) {
                        MessageObject messageItem = (MessageObject) messages.get(viewer.f5);
                        if (messageItem.canDelete()) {
                            viewer.closePhoto(false, false);
                            ArrayList ids = new ArrayList<>();
                            int selectedId = viewer.w;
                            // A nonzero viewer.w is sent as the id instead of the message's own
                            // id.
                            if (selectedId != 0) {
                                ids.add(Integer.valueOf(selectedId));
                            } else {
                                ids.add(Integer.valueOf(messageItem.getId()));
                            }
                            ArrayList randomIds;
                            TLRPC.EncryptedChat encryptedChat;
                            // Only encrypted dialogs with a nonzero random id send random ids; the
                            // chat is looked up by the low 32 bits of the dialog id, so
                            // 0x100000005 gives chat 5.
                            if (DialogObject.isEncryptedDialog(MessageObject.getDialogId(messageItem.message)) && messageItem.message.random_id != 0L) {
                                randomIds = new ArrayList<>();
                                randomIds.add(Long.valueOf(messageItem.message.random_id));
                                encryptedChat = MessagesController.getInstance(viewer.k0).getEncryptedChat((int) (MessageObject.getDialogId(messageItem.message) & 0xffffffffL));
                            } else {
                                randomIds = null;
                                encryptedChat = null;
                            }
                            MessagesController controller = MessagesController.getInstance(viewer.k0);
                            long dialogId = MessageObject.getDialogId(messageItem.message);
                            int topicId = MessageObject.getTopicId(messageItem.message);
                            // The first checkbox value becomes the delete-for-all flag.
                            boolean forAll = checks[0];
                            // Scheduled messages keep mode 1; otherwise quick replies use 9, saved
                            // messages 5 and all others 0.
                            if (!messageItem.scheduled) {
                                if (MessageObject.isQuickReply(messageItem.message)) {
                                    mode = 9;
                                } else if (MessageObject.isSavedMessage(messageItem.message)) {
                                    mode = 5;
                                } else {
                                    mode = 0;
                                }
                            }
                            controller.deleteMessages(ids, randomIds, encryptedChat, dialogId, topicId, forAll, mode);
                        }
                    }
                } else if (!photos.isEmpty()) {
                    int index = viewer.f5;
                    if (index >= 0 && index < photos.size()) {
                        // avatarMessages is read at an index bounded by photos.size(), so the two
                        // lists must stay the same length.
                        TLRPC.Message message = (TLRPC.Message) avatarMessages.get(viewer.f5);
                        if (message != null) {
                            ArrayList ids = new ArrayList<>();
                            ids.add(Integer.valueOf(message.id));
                            MessagesController.getInstance(viewer.k0).deleteMessages(ids, null, null, MessageObject.getDialogId(message), message.quick_reply_shortcut_id, true, 0);
                            NotificationHub hub = NotificationHub.getInstance(viewer.k0);
                            int baseEventId = NotificationHub.baseEventId;
                            hub.post(42);
                        }
                        if (viewer.L0()) {
                            long dialogId = viewer.P5;
                            int account = viewer.k0;
                            // The sign picks the call: a positive P5 clears the user photo,
                            // otherwise the negated value is the chat id, so -123 calls
                            // setChatPhoto with 123.
                            if (dialogId > 0L) {
                                MessagesController.getInstance(account).setUserPhoto(null);
                            } else {
                                MessagesController.getInstance(account).setChatPhoto(-viewer.P5, null, null, null, null, 0.0, null, null, null, null);
                            }
                            viewer.closePhoto(false, false);
                        } else {
                            TLRPC.Photo photo = (TLRPC.Photo) photos.get(viewer.f5);
                            if (photo != null) {
                                TLRPC.TL_inputPhoto inputPhoto = new TLRPC.TL_inputPhoto();
                                inputPhoto.id = photo.id;
                                inputPhoto.access_hash = photo.access_hash;
                                byte[] fileReference = photo.file_reference;
                                inputPhoto.file_reference = fileReference;
                                // A missing file reference is replaced by an empty array before
                                // the input photo is used.
                                if (fileReference == null) {
                                    inputPhoto.file_reference = new byte[0];
                                }
                                if (viewer.P5 > 0L) {
                                    MessagesController.getInstance(viewer.k0).setUserPhoto(inputPhoto);
                                }
                                BotResultsStore store = BotResultsStore.getInstance(viewer.k0);
                                long dialogId = viewer.P5;
                                store.queue.postRunnable(new StorageTask(store, dialogId, photo.id, (byte) 0));
                                // The same index is removed from all five lists so they stay
                                // aligned for later deletes.
                                avatarImages.remove(viewer.f5);
                                viewer.s7.remove(viewer.f5);
                                viewer.r7.remove(viewer.f5);
                                avatarMessages.remove(viewer.f5);
                                photos.remove(viewer.f5);
                                if (avatarImages.isEmpty()) {
                                    viewer.closePhoto(false, false);
                                } else {
                                    int newIndex = viewer.f5;
                                    // The index is clamped to the new end: deleting index 2 of
                                    // three photos leaves two, so index 1 is shown next.
                                    if (newIndex >= photos.size()) {
                                        newIndex = photos.size() - 1;
                                    }
                                    viewer.f5 = -1;
                                    viewer.L1(newIndex);
                                }
                                // Event 42 was posted above only for a non-null message, so this
                                // covers the case without one.
                                if (message == null) {
                                    NotificationHub hub = NotificationHub.getInstance(viewer.k0);
                                    int baseEventId = NotificationHub.baseEventId;
                                    hub.post(42);
                                }
                            }
                        }
                    }
                } else if (!images.isEmpty() && viewer.d != null) {
                    images.remove(viewer.f5);
                    viewer.d.removeAt(viewer.f5);
                    if (images.isEmpty()) {
                        viewer.closePhoto(false, false);
                    } else {
                        int newIndex = viewer.f5;
                        if (newIndex >= images.size()) {
                            newIndex = images.size() - 1;
                        }
                        viewer.f5 = -1;
                        viewer.L1(newIndex);
                    }
                }
                return;
            }
            case 3: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                EditTextBoldCursor editTextBoldCursor = (EditTextBoldCursor) this.value;
                settingsFragment.applyName(editTextBoldCursor);
                return;
            }
            case 4: {
                FragmentWithResult fragmentWithResult = (FragmentWithResult) this.target;
                EditText editText = (EditTextBoldCursor) this.value;
                // The saving flag stops a second tap from submitting again; it is set only after
                // the length check, so a too-short name can be corrected and resubmitted.
                if (!fragmentWithResult.saving) {
                    String name = editText.getText().toString();
                    if (name.length() < 1) {
                        UiUtils.showError("NameTooShort", 2131746872, fragmentWithResult.getParentActivity(), 0);
                        return;
                    }
                    fragmentWithResult.saving = true;
                    SharedPreferences.Editor editor = PreferencesHolder.preferences.edit();
                    editor.remove("silentMode");
                    editor.commit();
                    AndroidUtilities.runOnUIThread(new RenameTask(fragmentWithResult, name));
                }
                return;
            }
            case 7: {
                DayPicker dayPicker = (DayPicker) this.target;
                Wrapper2 wrapper2 = (Wrapper2) this.value;
                // The picker's integer value is stored as a float in the static field and in
                // preferences before the fragment refreshes.
                PreferencesHolder.stickerSize = dayPicker.getValue() * 1.0f;
                SharedPreferences.Editor editor = PreferencesHolder.preferences.edit();
                editor.putFloat("stickerSize", PreferencesHolder.stickerSize);
                editor.apply();
                ((BaseFragment3) wrapper2.delegate).refresh(false);
                return;
            }
            case 8: {
                String[] texts = (String[]) this.target;
                org.telegram.ui.ActionBar.BaseFragment fragment = (org.telegram.ui.ActionBar.BaseFragment) this.value;
                ((ClipboardManager) org.telegram.messenger.ApplicationLoader.applicationContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", texts[0]));
                Toast.makeText(fragment.getParentActivity(), LocaleController.formatString(2131751275, "Copied", null, texts[0]), 0).show();
                return;
            }
            case 9:
                // An empty referrer string is passed as null.
                Toaster.show((Context) this.target, (String) this.value, !TextUtils.isEmpty(Toaster.referrer) ? Toaster.referrer : null, null);
                return;
            case 10: {
                TextCallback textCallback = (TextCallback) this.target;
                String text = (String) this.value;
                if (textCallback != null) {
                    textCallback.onText(text);
                }
                return;
            }
            case 15: {
                PrivacyControlActivity privacyControlActivity = (PrivacyControlActivity) this.target;
                SharedPreferences preferences = (SharedPreferences) this.value;
                privacyControlActivity.y0();
                // commit() writes the flag synchronously after the activity call, so the alert is
                // marked shown before the branch returns.
                preferences.edit().putBoolean("privacyAlertShowed", true).commit();
                return;
            }
            case 16: {
                PrivacySettingsActivity privacySettingsActivity = (PrivacySettingsActivity) this.target;
                ClickableItemView clickableItemView = (ClickableItemView) this.value;
                TLRPC.TL_payments_clearSavedInfo clearSavedInfo = new TLRPC.TL_payments_clearSavedInfo();
                // The two checkbox flags map with index 1 as credentials and index 0 as info; the
                // local saved value is cleared before the request is sent.
                boolean[] clearOptions = privacySettingsActivity.q0;
                clearSavedInfo.credentials = clearOptions[1];
                clearSavedInfo.info = clearOptions[0];
                privacySettingsActivity.getUserConfig().y = null;
                privacySettingsActivity.getUserConfig().y(false);
                privacySettingsActivity.getConnectionsManager().sendRequest(clearSavedInfo, new RequestResultDispatcher(privacySettingsActivity, clickableItemView, (byte) 15));
                return;
            }
            case 17: {
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                ProfileMenuItem[] menuItems = (ProfileMenuItem[]) this.value;
                RectF rectF = ProfileActivity.tempRect;
                profileActivity.O2(menuItems);
                return;
            }
            // Every kind without its own case lands here and treats target as ProfileCallbacks and
            // value as a user.
            default: {
                ProfileCallbacks profileCallbacks = (ProfileCallbacks) this.target;
                TLRPC.User user = (TLRPC.User) this.value;
                ArrayList users = new ArrayList<>();
                users.add(user);
                ProfileActivity profileActivity = profileCallbacks.profileActivity;
                RectF rectF = ProfileActivity.tempRect;
                profileActivity.getContactsController().i(users, true);
                // The contact flag is cleared on the local user object right after the contacts
                // call, before the profile view is updated.
                user.contact = false;
                profileActivity.w4(false, false);
                return;
            }
        }
    }

    @Override
    public final void onConfirmed(int first, int second, boolean flag) {
        // Kind 11 delivers a to-do item and every other kind a poll; both finish the editor
        // afterwards, and the three arguments are never read.
        byte kind = this.kind;
        Object media = this.value;
        PollEditorCallbacks callbacks = (PollEditorCallbacks) this.target;
        switch (kind) {
            case 11: {
                TLRPC.TL_messageMediaToDo toDo = (TLRPC.TL_messageMediaToDo) media;
                PollEditorFragment fragment = callbacks.fragment;
                fragment.resultDelegate.onMediaCreated(toDo);
                fragment.finishFragment();
                return;
            }
            default: {
                TLRPC.TL_messageMediaPoll poll = (TLRPC.TL_messageMediaPoll) media;
                PollEditorFragment fragment = callbacks.fragment;
                fragment.resultDelegate.onMediaCreated(poll);
                fragment.finishFragment();
                return;
            }
        }
    }

    @Override
    public final boolean isActive() {
        // Always reports inactive.
        return false;
    }

    @Override
    public final void onTransferred(TL_stars.TL_starGiftUnique starGiftUnique, long ownerId, boolean flag) {
        // Removes the gift from the list and refreshes before deciding the message: the snackbar
        // text differs when the new owner is the current user.
        GiftListController controller = (GiftListController) this.target;
        TL_stars.SavedStarGift savedStarGift = (TL_stars.SavedStarGift) this.value;
        controller.section.gifts.remove(savedStarGift);
        controller.update(true);
        int account = controller.account;
        long selfId = UserConfig.getInstance(account).getClientUserId();
        GiftsPage page = controller.owner;
        if (ownerId == selfId) {
            SnackbarBuilder builder = SnackbarBuilder.of(page.container);
            TLRPC.Document document = starGiftUnique.getDocument();
            String title = LocaleController.getString(2131752592, null);
            StringBuilder text = new StringBuilder().append(starGiftUnique.title).append(" #");
            // The gift number is appended after the title and " #" using ',' as the separator
            // character.
            Snackbar snackbar = builder.createWithSticker(document, title, LocaleController.formatString(2131752593, null, null, StringFormat.formatNumber(starGiftUnique.num, ',', text)));
            snackbar.closable = false;
            snackbar.show();
        } else {
            Snackbar snackbar = SnackbarBuilder.of(page.container).createWithSticker(starGiftUnique.getDocument(), LocaleController.getString(2131752590, null), LocaleController.formatString(2131752591, null, null, DialogObject.getPeerName(account, ownerId)));
            snackbar.closable = false;
            snackbar.show();
        }
        LaunchActivity launchActivity = LaunchActivity.instance;
        // The static activity reference may be null, so the follow-up call is skipped when it is.
        if (launchActivity != null) {
            launchActivity.N0.c(true);
        }
    }

    @Override
    public final void onProgress(float progress) {
        AtomicReference atomicReference = (AtomicReference) this.target;
        View view = (AdOverlayView) this.value;
        // The progress is stored where drawing code can read it, and invalidate() schedules the
        // redraw that shows it.
        atomicReference.set(progress);
        view.invalidate();
    }

    @Override
    public final File getFile() {
        PhotoViewer photoViewer = (PhotoViewer) this.target;
        TLRPC.Message message = (TLRPC.Message) this.value;
        Drawable[] drawables = PhotoViewer.sharedDrawables;
        DocumentUtils.getInstance(photoViewer.k0);
        return DocumentUtils.getMessageFile(message, false, true);
    }

    @Override
    public final Object apply(Object input) {
        byte kind = this.kind;
        Object view = this.value;
        Object holder = this.target;
        switch (kind) {
            case 13: {
                PremiumTierHolder tierHolder = (PremiumTierHolder) holder;
                TierView tierView = (TierView) view;
                PremiumPreviewFragment premiumPreviewFragment = tierHolder.page.fragment;
                PaintHolder paintHolder = premiumPreviewFragment.E0;
                int measuredWidth = tierView.getMeasuredWidth();
                int height = premiumPreviewFragment.f0;
                paintHolder.update(0, 0.0f, 0, measuredWidth, -tierView.getTier().offset, height);
                return premiumPreviewFragment.E0.gradient;
            }
            default: {
                ProductAdapter productAdapter = (ProductAdapter) holder;
                AdOverlayView adOverlayView = (AdOverlayView) view;
                RemoveAdsFragment removeAdsFragment = productAdapter.fragment;
                PaintHolder paintHolder = removeAdsFragment.fillPaintHolder;
                int measuredWidth = adOverlayView.getMeasuredWidth();
                int height = removeAdsFragment.contentHeight;
                paintHolder.update(0, 0.0f, 0, measuredWidth, -adOverlayView.state.offset, height);
                return paintHolder.gradient;
            }
        }
    }

    @Override
    public final void onGiftClick(Object item, Object clickedView, Number position, Serializable x, Serializable y) {
        ProfileMediaHolder profileMediaHolder = (ProfileMediaHolder) this.target;
        ActionButton2 actionButton2 = (ActionButton2) this.value;
        ItemView itemView = (ItemView) item;
        View view = (View) clickedView;
        TL_stars.StarGift starGift = ((TL_stars.SavedStarGift) itemView.item).gift;
        long giftId = starGift.id;
        // Tapping the selected gift again clears the choice: with selectedGiftId 7, tapping gift 7
        // sets it to 0 and disables the button, while tapping gift 9 selects 9.
        if (profileMediaHolder.selectedGiftId == giftId) {
            profileMediaHolder.selectedGiftId = 0L;
            giftId = 0L;
        } else {
            profileMediaHolder.selectedGiftId = giftId;
        }
        actionButton2.setEnabled(giftId != 0L);
        // Sibling GiftCells are rechecked against the new selection, so at most one stays checked.
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View childAt = parent.getChildAt(i);
                if (childAt instanceof GiftCell) {
                    GiftCell giftCell = (GiftCell) childAt;
                    giftCell.setChecked(profileMediaHolder.selectedGiftId == giftCell.getGiftId(), true);
                }
            }
        }
    }

    @Override
    public final void onItemClick(float x, float y, int position, View view) {
        StarGiftSheet starGiftSheet = (StarGiftSheet) this.target;
        StarsAdapter starsAdapter = (StarsAdapter) this.value;
        // The adapter is read at position - 1, so a click at position 3 reads item 2; a null item
        // ends the method.
        ItemView itemView = starGiftSheet.adapter.getItem(position - 1);
        if (itemView != null) {
            Object item = itemView.item;
            if (item instanceof TL_stars.StarGift) {
                TL_stars.StarGift starGift = (TL_stars.StarGift) item;
                boolean resale = itemView.resale;
                // A gift with an address is blocked with a dialog while the sheet is restricted
                // and the account's gift config is disabled.
                if (!TextUtils.isEmpty(starGift.gift_address) && starGiftSheet.blockchainRestricted && !MessagesController.getInstance(starGiftSheet.currentAccount).config.giftConfig.enabled) {
                    Context context = starGiftSheet.getContext();
                    RenderHost resourcesProvider = starGiftSheet.resourcesProvider;
                    AlertDialog.Builder builder = new AlertDialog.Builder(0, resourcesProvider, context);
                    builder.dialog.title = LocaleController.getString(2131748918, null);
                    builder.dialog.message = LocaleController.getString(2131748919, null);
                    DialogHelper.showWithButton(null, 2131746266, builder, null);
                    return;
                }
                if (!resale) {
                    ArrayList gifts = starsAdapter.store.gifts;
                    TL_stars.SavedStarGift savedStarGift = null;
                    for (int i = 0; i < gifts.size(); i++) {
                        TL_stars.SavedStarGift candidate = (TL_stars.SavedStarGift) gifts.get(i);
                        // The saved gift is matched by object identity, not by id, so only the
                        // same gift instance matches.
                        if (candidate.gift == starGift) {
                            savedStarGift = candidate;
                            break;
                        }
                    }
                    if (savedStarGift != null && savedStarGift.can_craft_at > 0) {
                        int currentTime = ConnectionsManager.getInstance(starGiftSheet.currentAccount).getCurrentTime();
                        // A craft time still ahead of the server's current time shows a dialog
                        // naming that time and stops selection.
                        if (savedStarGift.can_craft_at > currentTime) {
                            Context context = starGiftSheet.getContext();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.dialog.title = LocaleController.getString(2131748881, null);
                            SpannableStringBuilder message = AppUtils.toStyledText(LocaleController.formatString(2131748882, null, null, LocaleController.formatDateTime(savedStarGift.can_craft_at, true)));
                            builder.dialog.message = message;
                            DialogHelper.showWithButton(null, 2131746266, builder, null);
                            return;
                        }
                    }
                } else if (starGift instanceof TL_stars.TL_starGiftUnique) {
                    TL_stars.TL_starGiftUnique starGiftUnique = (TL_stars.TL_starGiftUnique) itemView.item;
                    Context context = starGiftSheet.getContext();
                    AppDialog progressDialog = new AppDialog(3, null, context);
                    // The progress dialog appears only if the resale request takes longer than 400
                    // ms; the currency follows resale_ton_only.
                    progressDialog.showDelayed(400L);
                    long selfId = UserConfig.getInstance(starGiftSheet.currentAccount).getClientUserId();
                    PaymentCurrency currency = starGiftUnique.resale_ton_only ? PaymentCurrency.TON : PaymentCurrency.STARS;
                    RequestCanceller.getInstance(starGiftSheet.currentAccount, currency).requestResale(starGiftUnique, selfId, null, true, new ResaleCallback(starGiftSheet, progressDialog, currency, starGiftUnique, selfId));
                    // Resale unique gifts return here; ResaleCallback receives the dialog,
                    // currency, gift and user id to finish the flow.
                    return;
                }
                // Reached for non-resale gifts that passed the checks and for resale gifts that
                // are not unique.
                starGiftSheet.delegate.onGiftSelected(starGift);
                starGiftSheet.dismiss();
            }
        }
    }

    @Override
    public final void onDone() {
        PendingAction pendingAction = (PendingAction) this.target;
        ActionView actionView = (ActionView) this.value;
        pendingAction.cancel();
        actionView.refresh();
    }

    @Override
    public final void onLongPressMove(View view, float x, float y) {
    }

    @Override
    public final boolean onDialogsSelected(DialogsPickerFragment fragment, ArrayList dialogs, CharSequence message, boolean notify, boolean option, int scheduleDate, int period, SendOptions options) {
        // The link is sent to each selected dialog; dialogId ends as the last one, or 0 for an
        // empty list, and that value goes to ShareStats.
        BaseSheet sheet = (ShareLinkSheet) this.target;
        String link = (String) this.value;
        long dialogId = 0L;
        for (int i = 0; i < dialogs.size(); i++) {
            dialogId = ((DialogEntry) dialogs.get(i)).dialogId;
            sheet.fragment.getSendMessagesHelper().s0(SendParams.of(link, dialogId, null, null, null, true, null, null, null, true, 0, 0, null, false));
        }
        fragment.finishFragment();
        ShareStats.onShared(dialogId);
        return true;
    }

    @Override
    public final boolean supportsStories(DialogsPickerFragment fragment) {
        return false;
    }

    @Override
    public final void onCameraInit() {
        CameraHolder cameraHolder = (CameraHolder) this.target;
        ((CameraView) this.value).animate().alpha(1.0f).setDuration(180L).start();
        // The camera view always fades in, but the delayed show is posted only once, and not at
        // all after the holder is closed or destroyed.
        if (!cameraHolder.closed && !cameraHolder.pendingShow && !cameraHolder.destroyed) {
            cameraHolder.pendingShow = true;
            cameraHolder.handlerView.postDelayed(cameraHolder.showRunnable, 150L);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }

    @Override
    public final int run() {
        ScrollTarget scrollTarget = (ScrollTarget) this.target;
        org.telegram.ui.ActionBar.BaseFragment fragment = (org.telegram.ui.ActionBar.BaseFragment) this.value;
        int position = -1;
        // Reads the position and layout manager fields by name and scrolls to that position.
        try {
            Field positionField = fragment.getClass().getDeclaredField(scrollTarget.fieldName);
            Field layoutManagerField = fragment.getClass().getDeclaredField("layoutManager");
            positionField.setAccessible(true);
            layoutManagerField.setAccessible(true);
            androidx.recyclerview.widget.LinearLayoutManager layoutManager = (androidx.recyclerview.widget.LinearLayoutManager) layoutManagerField.get(fragment);
            position = positionField.getInt(fragment);
            layoutManager.scrollToPositionWithOffset(position, 0);
            positionField.setAccessible(false);
            layoutManagerField.setAccessible(false);
        } catch (Throwable ignored) {
        }
        return position;
    }

    @Override
    public final Object then(Task task) {
        ResourceHolder resourceHolder = (ResourceHolder) this.target;
        String key = (String) this.value;
        // The key is removed from the map under the holder's lock, and the task is returned
        // unchanged so chained continuations see the same result.
        synchronized (resourceHolder) {
            ((TaskMap) resourceHolder.secondary).remove(key);
        }
        return task;
    }

    /**
     * General constructor: kind picks the branch in the switching callbacks and must match the
     * types of target and value.
     */
    public ActionDispatcher(Object target, Object value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run(long time) {
        ProxyListActivity proxyListActivity = (ProxyListActivity) this.target;
        ProxyItem proxyItem = (ProxyItem) this.value;
        // The time from the request callback is passed to a UI-thread task together with the
        // activity and proxy item.
        AndroidUtilities.runOnUIThread(new ProxyTask(proxyListActivity, proxyItem, time, (byte) 28));
    }
}
