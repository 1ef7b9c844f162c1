/*
 * Runs one of about thirty follow-up actions, chosen by a byte id, using up to six objects
 * captured when the runnable was built. Each constructor decides which of the six untyped slots
 * holds which value. The typed constructors also fix the id themselves (2, 13, 14, 17, 25, 27);
 * the two generic ones take it as an argument. run() switches on the id and casts each slot back
 * to the type its branch expects, so a caller that puts the wrong object in a slot gets a
 * ClassCastException. Most branches react to a server reply or a finished background step: they
 * update caches and storage, show dialogs or bulletins, or call a stored callback. Several
 * branches pass work on by posting another runnable to the work, storage or stage queue or to the
 * UI thread, so one result can lead to further steps.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.PillPopup;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.TwoStepVerificationActivity;
import org.telegram.ui.Wallet.WalletEngine2;
import org.telegram.ui.Wallet.WalletState;

// Runnable that carries up to six captured values and runs the follow-up
// action selected by its id.
public final class ResultHandler4 implements Runnable {
    /**
     * Picks the branch in run(). Cases 0 to 28 each have their own code. Any other value,
     * including a negative byte, falls to the default gift-permission branch.
     */
    public final byte id;
    /**
     * Usually the object the action works on, such as a controller, sheet or fragment. Some
     * branches use it differently: case 3 keeps the server response here, case 13 the destination
     * file, case 15 the error, case 19 the report option and case 14 the MessagesController.
     */
    public final Object target;
    /**
     * Often a string (URL, key, username, address) or an error. The typed constructors also store
     * boolean arrays and the editCreator request here, so its meaning depends on the id.
     */
    public final Object fifth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic constructor with the id first. It takes fifth only as a String, so a branch that
     * casts fifth to another type cannot be built through it.
     */
    public ResultHandler4(byte id, Object target, Object first, Object second, Object third, Object fourth, String fifth) {
        this.id = id;
        this.target = target;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds the gallery-save task (id 13). Note the slot mapping that case 13 depends on: source
     * goes in fourth and destination in target. The two boolean arrays are shared with the caller,
     * so writes to their first element are seen on both sides.
     */
    public ResultHandler4(File source, File destination, boolean[] cancelled, Acceptor onSaved, AlertDialog progressDialog, boolean[] finished) {
        this.id = 13;
        this.fourth = source;
        this.target = destination;
        this.first = cancelled;
        this.second = onSaved;
        this.third = progressDialog;
        this.fifth = finished;
    }

    /**
     * Generic constructor with the id last and every slot typed as Object. Branches whose fifth
     * value is not a String, such as errors, bundles or wallet payloads, must come through here or
     * through another typed constructor.
     */
    public ResultHandler4(Object target, Object first, Object second, Object third, Object fourth, Object fifth, byte id) {
        this.id = id;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Same slot order as the id-last constructor, but it requires a notification observer as
     * target, a String in fifth and a TLObject in third.
     */
    public ResultHandler4(NotificationCenter.NotificationCenterDelegate observer, Object first, Object second, String fifth, TLObject third, Object fourth, byte id) {
        this.id = id;
        this.target = observer;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds id 17, which only forwards the stored verification reply to onCodeSent in the
     * parameter order run() expects.
     */
    public ResultHandler4(AuthorizationResult authorizationResult, TLRPC.TL_error error, String phone, VerifyCallback callback, TLObject response, TL_account.sendVerifyPhoneCode request) {
        this.id = 17;
        this.target = authorizationResult;
        this.first = error;
        this.fifth = phone;
        this.second = callback;
        this.third = response;
        this.fourth = request;
    }

    /**
     * Builds id 27 for the reply to a video-cover upload. The key in fifth is the prefix for the
     * "_ct" and "_t" entries that handleCoverResult reads from the delayed message's extra map.
     */
    public ResultHandler4(SendMessagesHelper accountContext, TLObject response, TLRPC.InputMedia inputMedia, MediaSendCallback delayedMessage, String key, MessageObject messageObject) {
        this.id = 27;
        this.target = accountContext;
        this.first = response;
        this.second = inputMedia;
        this.third = delayedMessage;
        this.fifth = key;
        this.fourth = messageObject;
    }

    /**
     * Builds id 25 for a photo fetched from a URL. The file goes in fourth and the delayed message
     * in third, the reverse of the parameter order.
     */
    public ResultHandler4(SendMessagesHelper accountContext, TLRPC.TL_photo photo, MessageObject messageObject, File file, MediaSendCallback delayedMessage, String url) {
        this.id = 25;
        this.target = accountContext;
        this.first = photo;
        this.second = messageObject;
        this.fourth = file;
        this.third = delayedMessage;
        this.fifth = url;
    }

    /**
     * Builds id 2. The progress dialog goes in first, so the first String parameter lands in fifth
     * and the other two in second and third.
     */
    public ResultHandler4(PermissionRequester requester, File file, AlertDialog progressDialog, String first, String second, String third) {
        this.id = 2;
        this.target = requester;
        this.fourth = file;
        this.first = progressDialog;
        this.fifth = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds id 14. Unlike most constructors, the resolve task goes in first and the
     * MessagesController in target; case 14 reads them back from those slots.
     */
    public ResultHandler4(UsernameResolveTask resolveTask, String username, TLRPC.TL_error error, TLObject response, MessagesController messagesController, MessagesStorage messagesStorage) {
        this.id = 14;
        this.first = resolveTask;
        this.fifth = username;
        this.second = error;
        this.third = response;
        this.target = messagesController;
        this.fourth = messagesStorage;
    }

    /**
     * Handles the reply to a channel-ownership transfer request. Every error branch needs a
     * non-null hostContext, otherwise nothing happens. A success only acts when an SRP password
     * check was attached.
     */
    private final void handleCreatorResult() {
        GradientOwner owner = (GradientOwner) target;
        TLRPC.TL_error error = (TLRPC.TL_error) first;
        TLRPC.TL_inputCheckPasswordSRP srp = (TLRPC.TL_inputCheckPasswordSRP) second;
        TLRPC.User user = (TLRPC.User) third;
        TwoStepVerificationActivity passwordFragment = (TwoStepVerificationActivity) fourth;
        TLRPC.TL_channels_editCreator request = (TLRPC.TL_channels_editCreator) fifth;
        // Errors are matched by exact text or prefix. Anything that matches no named case reaches
        // the generic error at the end of the else chain.
        if (error != null) {
            if (owner.hostContext != null) {
                if ("PASSWORD_HASH_INVALID".equals(error.text)) {
                    // With no SRP check attached, PASSWORD_HASH_INVALID opens a confirmation
                    // dialog whose positive button continues through CallbackHost. If a check was
                    // attached, this error is ignored here and nothing is shown.
                    if (srp == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(owner.hostContext);
                        // The title resource depends on whether the chat is a channel or a group.
                        // formatString then puts in the chat title and the user's display name,
                        // and replaceTags turns the markup tags in that text into styled spans.
                        String title = LocaleController.getString(ChatObject.isChannel(owner.currentChat) ? 2131750681 : 2131750674, null);
                        AlertDialog dialog = builder.dialog;
                        dialog.title = title;
                        dialog.message = AndroidUtilities.replaceTags(LocaleController.formatString(2131750651, null, null, owner.currentChat.title, UserUtils.getUserName(user, true)));
                        builder.setPositiveButton(LocaleController.getString(2131750655, null), new CallbackHost(owner, user, (byte) 11));
                        builder.setNegativeButton(LocaleController.getString(2131752291, null), new OwnerDialogAction(owner, (byte) 0));
                        builder.show();
                        return;
                    }
                } else {
                    // The prefix checks match the whole family of "too fresh" errors whatever
                    // follows the underscore. All three texts share the explanatory dialog built
                    // below.
                    if ("PASSWORD_MISSING".equals(error.text) || error.text.startsWith("PASSWORD_TOO_FRESH_")
                            || error.text.startsWith("SESSION_TOO_FRESH_")) {
                        // Stops the spinner on the password screen so it is not left busy behind
                        // the dialog. The screen may be absent, hence the null check.
                        if (passwordFragment != null) {
                            passwordFragment.hideProgress();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(owner.hostContext);
                        builder.dialog.title = LocaleController.getString(2131750656, null);
                        LinearLayout layout = new LinearLayout(owner.hostContext);
                        layout.setPadding(AndroidUtilities.dp(24.0F), AndroidUtilities.dp(2.0F), AndroidUtilities.dp(24.0F), 0);
                        layout.setOrientation(1);
                        builder.setView(layout);
                        TextView messageView = new TextView(owner.hostContext);
                        int textColor = Theme.colorDialogText;
                        ThemeUtils3.setTextColor(messageView, textColor, null);
                        messageView.setTextSize(1, 16.0F);
                        // The gravity combines Android constants: 5 (RIGHT) or 3 (LEFT) by text
                        // direction, ORed with 0x30 (TOP), so lines sit at the top and align to
                        // the reading side.
                        messageView.setGravity((LocaleController.isRTL ? 5 : 3) | 0x30);
                        if (ChatObject.isChannel(owner.currentChat)) {
                            StringFormat.setFormatted(null, null, 2131750639, new Object[]{UserUtils.getUserName(user, true)}, messageView);
                        } else {
                            StringFormat.setFormatted(null, null, 2131750660, new Object[]{UserUtils.getUserName(user, true)}, messageView);
                        }
                        layout.addView(messageView, LayoutHelper.createLinear(-1, -2));
                        LinearLayout firstRow = new LinearLayout(owner.hostContext);
                        firstRow.setOrientation(0);
                        // Each bullet row sits 11dp below the previous block and fills the width.
                        // The layout is vertical (orientation 1) and the rows are horizontal
                        // (orientation 0).
                        layout.addView(firstRow, LayoutHelper.createLinear(0.0F, 11.0F, 0.0F, 0.0F, -1, -2));
                        ImageView firstBullet = new ImageView(owner.hostContext);
                        firstBullet.setImageResource(2131231804);
                        // The 11dp gap goes on the side of the bullet that faces the text: its
                        // right side in left-to-right layouts, its left side in RTL. The 9dp top
                        // padding nudges the bullet down toward the first text line.
                        firstBullet.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(11.0F) : 0, AndroidUtilities.dp(9.0F), LocaleController.isRTL ? 0 : AndroidUtilities.dp(11.0F), 0);
                        PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
                        ThemeUtils3.setImageTint(firstBullet, textColor, null, mode);
                        TextView firstText = new TextView(owner.hostContext);
                        ThemeUtils3.setTextColor(firstText, textColor, null);
                        firstText.setTextSize(1, 16.0F);
                        firstText.setGravity((LocaleController.isRTL ? 5 : 3) | 0x30);
                        firstText.setText(AndroidUtilities.replaceTags(LocaleController.getString(2131750659, null)));
                        // In RTL the text is added first and the bullet last with gravity 5, so
                        // the bullet ends up at the right edge, mirroring the left-to-right order
                        // in the else branch.
                        if (LocaleController.isRTL) {
                            firstRow.addView(firstText, LayoutHelper.createLinear(-1, -2));
                            firstRow.addView(firstBullet, LayoutHelper.createLinear(-2, -2, 5));
                        } else {
                            firstRow.addView(firstBullet, LayoutHelper.createLinear(-2, -2));
                            firstRow.addView(firstText, LayoutHelper.createLinear(-1, -2));
                        }
                        LinearLayout secondRow = new LinearLayout(owner.hostContext);
                        secondRow.setOrientation(0);
                        layout.addView(secondRow, LayoutHelper.createLinear(0.0F, 11.0F, 0.0F, 0.0F, -1, -2));
                        ImageView secondBullet = new ImageView(owner.hostContext);
                        secondBullet.setImageResource(2131231804);
                        secondBullet.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(11.0F) : 0, AndroidUtilities.dp(9.0F), LocaleController.isRTL ? 0 : AndroidUtilities.dp(11.0F), 0);
                        ThemeUtils3.setImageTint(secondBullet, textColor, null, mode);
                        TextView secondText = new TextView(owner.hostContext);
                        ThemeUtils3.setTextColor(secondText, textColor, null);
                        secondText.setTextSize(1, 16.0F);
                        secondText.setGravity((LocaleController.isRTL ? 5 : 3) | 0x30);
                        secondText.setText(AndroidUtilities.replaceTags(LocaleController.getString(2131750658, null)));
                        // The second row repeats the first row's layout with a different string,
                        // and the bullet is tinted with the same dialog text colour.
                        if (LocaleController.isRTL) {
                            secondRow.addView(secondText, LayoutHelper.createLinear(-1, -2));
                            secondRow.addView(secondBullet, LayoutHelper.createLinear(-2, -2, 5));
                        } else {
                            secondRow.addView(secondBullet, LayoutHelper.createLinear(-2, -2));
                            secondRow.addView(secondText, LayoutHelper.createLinear(-1, -2));
                        }
                        // A missing password gets two buttons, each routed through
                        // OwnerDialogAction with its own id. The "too fresh" errors get an extra
                        // paragraph and a single button, because nothing can be done until that
                        // wait ends.
                        if ("PASSWORD_MISSING".equals(error.text)) {
                            builder.setPositiveButton(LocaleController.getString(2131750650, null), new OwnerDialogAction(owner, (byte) 1));
                            builder.setNegativeButton(LocaleController.getString(2131752291, null), new OwnerDialogAction(owner, (byte) 2));
                        } else {
                            TextView waitText = new TextView(owner.hostContext);
                            ThemeUtils3.setTextColor(waitText, textColor, null);
                            waitText.setTextSize(1, 16.0F);
                            StringFormat.setTextWithGravity(waitText, (LocaleController.isRTL ? 5 : 3) | 0x30, null, 2131750657);
                            layout.addView(waitText, LayoutHelper.createLinear(0.0F, 11.0F, 0.0F, 0.0F, -1, -2));
                            builder.setNegativeButton(LocaleController.getString(2131746318, null), new OwnerDialogAction(owner, (byte) 3));
                        }
                        builder.show();
                        return;
                    }
                    // An invalid SRP id means the password parameters used are no longer valid. It
                    // fetches them again with getPassword, and PasswordRequestCallback carries the
                    // password screen and the user on to the next attempt.
                    if ("SRP_ID_INVALID".equals(error.text)) {
                        TL_account.getPassword password = new TL_account.getPassword();
                        ConnectionsManager.getInstance(owner.currentAccount).sendRequest(password, new PasswordRequestCallback(owner, passwordFragment, user, (byte) 6), 8);
                        return;
                    }
                    // This is the only named error that does not close the password screen. It
                    // shows either a limit sheet or the inactive-channels list, depending on
                    // premium status.
                    if (error.text.equals("CHANNELS_TOO_MUCH")) {
                        // Non-premium accounts see a limit sheet built over the last fragment.
                        // Premium accounts instead have this owner dismissed and the
                        // inactive-channels screen opened. In either case, if no last fragment
                        // exists, nothing is shown.
                        if (owner.hostContext != null && !UserConfig.getInstance(AccountHolder2.getInstance(owner.currentAccount).accountId).isPremium()) {
                            BaseFragment fragment = LaunchActivity.getLastFragment();
                            if (fragment != null) {
                                new LimitReachedSheet(5, owner.currentAccount, null, owner.hostContext, fragment);
                                return;
                            }
                        } else {
                            BaseFragment fragment = LaunchActivity.getLastFragment();
                            if (fragment != null) {
                                owner.dismiss();
                                fragment.presentFragment(new InactiveChannelsFragment(1));
                                return;
                            }
                        }
                    } else {
                        // Any other error first hides progress and closes the password screen,
                        // then hands the error, the chat kind and the original request to
                        // showCreatorError for display.
                        if (passwordFragment != null) {
                            passwordFragment.hideProgress();
                            passwordFragment.finishFragment();
                        }
                        BaseFragment fragment = LaunchActivity.getLastFragment();
                        if (fragment != null) {
                            FileUtils.showCreatorError(error, fragment, ChatObject.isChannel(owner.currentChat), ChatObject.isMegagroup(owner.currentChat), request);
                            return;
                        }
                    }
                }
            }
        } else if (srp != null) {
            // The owner-changed callback runs before this owner dismisses and the password screen
            // closes, so the listener sees the change while the UI is still in place.
            CompletionAction onOwnerChanged = owner.onOwnerChanged;
            if (onOwnerChanged != null) {
                onOwnerChanged.run();
            }
            owner.dismiss();
            passwordFragment.hideProgress();
            passwordFragment.finishFragment();
        }
    }

    /**
     * Completes a delayed send once a photo for a URL has been prepared. On success the photo is
     * attached, stored and handed on; if no photo was produced, the delayed message is marked as
     * failed.
     */
    private final void handlePhotoResult() {
        SendMessagesHelper accountContext = (SendMessagesHelper) target;
        TLRPC.Photo photo = (TLRPC.TL_photo) first;
        MessageObject messageObject = (MessageObject) second;
        File file = (File) fourth;
        MediaSendCallback delayedMessage = (MediaSendCallback) third;
        String url = (String) fifth;
        if (photo != null) {
            // The photo and the local path are written straight onto the message so that storage
            // and the loaded notification both see the final media.
            TLRPC.Message message = messageObject.messageOwner;
            message.media.photo = photo;
            message.attachPath = file.toString();
            ArrayList list = new ArrayList<>();
            list.add(messageObject.messageOwner);
            // The message is saved on its own in a one-element list. The scheduled flag is passed
            // as 1 or 0, so a scheduled message is stored in the scheduled set.
            accountContext.getMessagesStorage().putMessages(list, false, true, false, 0, false, messageObject.scheduled ? 1 : 0, 0L);
            accountContext.getNotificationCenter().postNotificationName(NotificationCenter.messagePhotoLoaded, messageObject.messageOwner);
            delayedMessage.photoSize = (TLRPC.PhotoSize) ViewUtils2.pickItem(1, photo.sizes);
            delayedMessage.photo = photo;
            // Clearing pendingFile marks the local download as consumed before the send continues.
            delayedMessage.pendingFile = null;
            // For type 4 the message's own position in messageObjects is passed so that only that
            // item is uploaded. Every other type passes -1. indexOf yields -1 as well if the
            // message is not in the list.
            if (delayedMessage.type == 4) {
                delayedMessage.performUpload = true;
                accountContext.performSendDelayed(delayedMessage, delayedMessage.messageObjects.indexOf(messageObject));
                return;
            }
            accountContext.performSendDelayed(delayedMessage, -1);
            return;
        }
        if (BuildFlags.logsEnabled) {
            FileLog.d(StringBuilders.of("can't load image ", url, " to file ").append(file.toString()).toString());
        }
        delayedMessage.markAsError();
    }

    /**
     * Merges users, chats and encrypted chats into the in-memory caches on the calling thread,
     * then posts UpdateTask with the two remaining lists to the work queue. The caches are filled
     * before that task is even queued.
     */
    private final void applyLoadedData() {
        BaseController controller = (SendMessagesHelper) target;
        ArrayList users = (ArrayList) first;
        ArrayList chats = (ArrayList) second;
        ArrayList encryptedChats = (ArrayList) third;
        ArrayList firstList = (ArrayList) fourth;
        ArrayList secondList = (ArrayList) fifth;
        controller.getMessagesController().putUsers(users, true);
        controller.getMessagesController().putChats(chats, true);
        controller.getMessagesController().putEncryptedChats(encryptedChats);
        Utilities.workQueue.postRunnable(new UpdateTask(controller, firstList, secondList, (byte) 5));
    }

    /**
     * Turns a server reply to a cover upload into an InputPhoto and attaches it to the pending
     * media. If the reply is not a photo, the delayed message is marked as failed.
     */
    private final void handleCoverResult() {
        SendMessagesHelper accountContext = (SendMessagesHelper) target;
        TLObject response = (TLObject) first;
        TLRPC.InputMedia inputMedia = (TLRPC.InputMedia) second;
        MediaSendCallback delayedMessage = (MediaSendCallback) third;
        String key = (String) fifth;
        MessageObject messageObject = (MessageObject) fourth;
        // Only TL_messageMediaPhoto counts as success. Any other reply type, including null, goes
        // to markAsError at the end.
        if (response instanceof TLRPC.TL_messageMediaPhoto) {
            TLRPC.Photo photo = ((TLRPC.TL_messageMediaPhoto) response).photo;
            // id, access_hash and file_reference are copied from the returned photo, which is
            // enough for the server to identify it later as the cover.
            TLRPC.InputPhoto inputPhoto = new TLRPC.TL_inputPhoto();
            inputPhoto.id = photo.id;
            inputPhoto.access_hash = photo.access_hash;
            inputPhoto.file_reference = photo.file_reference;
            // Each input-media constructor sets the flag bit that goes with video_cover in that
            // constructor: 0x40 for uploaded documents and 8 for existing ones. Other media types
            // get no cover.
            if (inputMedia instanceof TLRPC.TL_inputMediaUploadedDocument) {
                inputMedia.flags |= 0x40;
                inputMedia.video_cover = inputPhoto;
            } else if (inputMedia instanceof TLRPC.TL_inputMediaDocument) {
                inputMedia.flags |= 8;
                inputMedia.video_cover = inputPhoto;
            }
            TLRPC.PhotoSize thumbSize = null;
            delayedMessage.coverUpload = null;
            delayedMessage.coverPath = null;
            HashMap extras = delayedMessage.extraHashMap;
            if (extras != null) {
                // Removing the "_ct" entry keeps a later pass from starting the cover upload again
                // for this key.
                extras.remove(key + "_ct");
            }
            int index = delayedMessage.messageObjects.indexOf(messageObject);
            ArrayList inputMedias = delayedMessage.inputMedias;
            // For grouped sends, the matching entry in inputMedias also gets the cover. The bounds
            // check skips this when the message is not found (index -1) or the list is shorter.
            if (inputMedias != null && index >= 0 && index < inputMedias.size()) {
                TLRPC.InputMedia media = (TLRPC.InputMedia) delayedMessage.inputMedias.get(index);
                if (media instanceof TLRPC.TL_inputMediaUploadedDocument) {
                    media.flags |= 0x40;
                    media.video_cover = inputPhoto;
                }
            }
            HashMap extraMap = delayedMessage.extraHashMap;
            // The thumbnail stored under key + "_t" becomes photoSize, which is null when there is
            // none.
            if (extraMap != null && extraMap.containsKey(key + "_t")) {
                thumbSize = (TLRPC.PhotoSize) delayedMessage.extraHashMap.get(key + "_t");
            }
            delayedMessage.photoSize = thumbSize;
            // If the media still lacks a thumbnail and a located thumbnail is stored,
            // performSendDelayed uploads it first. Otherwise sendDelayedMedia sends the media as
            // it is.
            if (inputMedia.thumb == null && thumbSize != null && thumbSize.location != null) {
                delayedMessage.performUpload = true;
                accountContext.performSendDelayed(delayedMessage, index);
                return;
            }
            accountContext.sendDelayedMedia(delayedMessage, false);
            return;
        }
        delayedMessage.markAsError();
    }

    /**
     * Shows a confirmation dialog priced from a payment form. A non-form reply with an error shows
     * that error; a reply with neither shows nothing.
     */
    private final void handlePaymentForm() {
        GiftDepositHost host = (GiftDepositHost) target;
        TLObject response = (TLObject) first;
        CharSequence giftName = (CharSequence) second;
        TL_stars.TL_starGiftUnique gift = (TL_stars.TL_starGiftUnique) third;
        TLRPC.TL_inputInvoiceStarGiftDropOriginalDetails invoice = (TLRPC.TL_inputInvoiceStarGiftDropOriginalDetails) fourth;
        TLRPC.TL_error error = (TLRPC.TL_error) fifth;
        if (response instanceof TLRPC.PaymentForm) {
            TLRPC.PaymentForm form = (TLRPC.PaymentForm) response;
            ArrayList<TLRPC.TL_labeledPrice> prices = form.invoice.prices;
            int size = prices.size();
            long total = 0L;
            int i = 0;
            // Adds up every labeled price. For example, amounts 10 and 15 give a total of 25. The
            // total is shown on the positive button, cast to int, and the same long value goes to
            // PaymentCallback.
            while (i < size) {
                Object price = prices.get(i);
                i++;
                total += ((TLRPC.TL_labeledPrice) price).amount;
            }
            LinearLayout layout = new LinearLayout(host.getContext());
            layout.setOrientation(1);
            layout.setPadding(AndroidUtilities.dp(23.0F), 0, AndroidUtilities.dp(23.0F), 0);
            TextView textView = TextViewFactory.create(host.getContext(), 16.0F, Theme.colorDialogText, false, null);
            textView.setText(LocaleController.getString(2131749188, null));
            layout.addView(textView, LayoutHelper.createLinear(0.0F, 0.0F, 0.0F, 16.0F, -1, -2));
            // The gift name is shown in a filled bubble. Its first child is the text view, made
            // 12sp and centred (gravity 17).
            BubbleHost bubbleHost = new BubbleHost(host.getContext(), host.resourcesProvider);
            BubbleFrameLayout bubble = bubbleHost.addBubble(giftName);
            bubble.setFilled(true);
            TextView bubbleText = (EmojiTextView) bubble.getChildAt(0);
            bubbleText.setTextSize(1, 12.0F);
            bubbleText.setGravity(17);
            layout.addView(bubbleHost, LayoutHelper.createLinear(0.0F, 0.0F, 0.0F, 0.0F, -1, -2));
            AlertDialog.Builder builder = new AlertDialog.Builder(0, host.resourcesProvider, host.getContext());
            builder.dialog.title = LocaleController.getString(2131749187, null);
            builder.setView(layout);
            builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
            // The negative button has no listener, so it only closes the dialog. The positive
            // button takes the gift, form, invoice and total into PaymentCallback.
            builder.setPositiveButton(TextFormatter.withStars(LocaleController.formatString(2131749189, null, null, (int) total)), new PaymentCallback(host, gift, form, invoice, total, giftName));
            builder.show();
            return;
        }
        if (error != null) {
            host.bulletins().showError(error, false);
        }
    }

    @Override
    public final void run() {
        // Each case casts the slots to the types its constructor call stored. The slot order is
        // not the same from case to case.
        switch (id) {
            case 0:
                {
                    MessagesController controller = (MessagesController) target;
                    TLRPC.WallPaper wallPaper = (TLRPC.WallPaper) first;
                    TLRPC.TL_wallPaperSettings settings = (TLRPC.TL_wallPaperSettings) second;
                    WallpaperHolder holder = (WallpaperHolder) third;
                    File file = (File) fourth;
                    String path = (String) fifth;
                    // Acts only while the wallpaper sheet is open, its request-id list exists and
                    // a wallpaper came back. Otherwise the result is dropped.
                    if (controller.wallpaperSheet != null && controller.wallpaperState.requestIds != null && wallPaper != null) {
                        wallPaper.settings = settings;
                        // Sets bit 4 in the wallpaper's flags together with the new settings.
                        wallPaper.flags |= 4;
                        holder.slug = wallPaper.slug;
                        WallpaperGrid grid = holder.grid;
                        if (grid != null) {
                            WallpaperPreview preview = holder.preview;
                            // The holder is refreshed only if it is the item currently shown: the
                            // preview's current item when a preview exists, otherwise the grid's
                            // selected item.
                            if (preview == null ? grid.selectedItem == holder : preview.currentItem == holder) {
                                holder.refresh();
                            }
                        }
                        ArrayList list = new ArrayList<>();
                        list.add(wallPaper);
                        controller.getMessagesStorage().putWallpapers(2, list);
                        TLRPC.PhotoSize size = FileLoader.getClosestPhotoSize(wallPaper.document.thumbs, 320, false, null, false);
                        if (size != null) {
                            StringBuilder builder = new StringBuilder().append(size.location.volume_id).append("_");
                            // The old cache key is built from the thumbnail's location, for
                            // example volume 5 and local id 7 give "5_7@100_100". The other key is
                            // the md5 of the local file path with the same suffix. replaceKey
                            // links the two for the document thumbnail.
                            String oldKey = StringFormat.appendAndBuild(size.location.local_id, "@100_100", builder);
                            String newKey = Utilities.md5(file.getAbsolutePath()) + "@100_100";
                            ImageLoader.getInstance().replaceKey(newKey, oldKey, ImageLocation.forDocument(size, wallPaper.document));
                        }
                        // The global notification carries the slug so listeners can match it to
                        // the wallpaper that was updated.
                        NotificationCenter.getGlobalInstance().postNotificationName(260, wallPaper.slug);
                        ArrayList requestIds = controller.wallpaperState.requestIds;
                        // The upload starts only when a dialog id is set. Its request id goes into
                        // requestIds, which can be tracked together with the other requests.
                        if (requestIds != null && holder.dialogId != 0L) {
                            requestIds.add(Integer.valueOf(DataStore.getInstance(controller.currentAccount).uploadWallpaper(holder.dialogId, path, holder, null, null)));
                        }
                    }
                    return;
                }
            case 1:
                {
                    PermissionRequester requester = (PermissionRequester) target;
                    TLObject response = (TLObject) first;
                    TLRPC.TL_messages_requestUrlAuth request = (TLRPC.TL_messages_requestUrlAuth) second;
                    String url = (String) fifth;
                    TLRPC.TL_error error = (TLRPC.TL_error) third;
                    String domain = (String) fourth;
                    RenderHost resourcesProvider = requester.resourcesProvider;
                    // A URL-auth reply is one of three result types: the two auth results open the
                    // auth UI with the original request, and the default result opens the URL
                    // directly. A null reply with no error does nothing.
                    if (response != null) {
                        if (response instanceof TLRPC.TL_urlAuthResultRequest) {
                            UrlAuthHelper.show(false, requester.authState, request, (TLRPC.TL_urlAuthResultRequest) response, null, null, null, false, requester);
                        } else if (response instanceof TLRPC.TL_urlAuthResultAccepted) {
                            UrlAuthHelper.show(false, requester.authState, request, (TLRPC.TL_urlAuthResultAccepted) response, null, null, null, false, requester);
                        } else if (response instanceof TLRPC.TL_urlAuthResultDefault) {
                            FileUtils.openUrl(requester.getContext(), url, false, true, true, false, 0L, null, null, null);
                        }
                    } else if (error != null) {
                        // An expired link is compared ignoring case and shows a bulletin naming
                        // the domain, with the tagged parts tinted in the accent text colour.
                        // Other errors use the generic error bulletin.
                        if ("URL_EXPIRED".equalsIgnoreCase(error.text)) {
                            BulletinFactory bulletins = new BulletinFactory(requester, resourcesProvider);
                            String title = LocaleController.getString(2131752863, null);
                            String subtitle = LocaleController.formatString(2131752865, null, null, domain);
                            bulletins.createSimpleBulletin(2131820620, title, AndroidUtilities.colorizeTags(Theme.getColor(Theme.colorAccentText, resourcesProvider), subtitle)).show();
                        } else {
                            new BulletinFactory(requester, resourcesProvider).showError(error, false);
                        }
                    }
                    return;
                }
            case 2:
                {
                    PermissionRequester requester = (PermissionRequester) target;
                    File file = (File) fourth;
                    AlertDialog progressDialog = (AlertDialog) first;
                    String firstValue = (String) fifth;
                    String secondValue = (String) second;
                    String thirdValue = (String) third;
                    // With no file, the progress dialog is closed after 500ms. Otherwise an
                    // 11-element int array is shared between the work-queue task and the
                    // SignDataResult callback it reports to.
                    if (file == null) {
                        progressDialog.finishDelayed(500L);
                    } else {
                        int[] state = new int[11];
                        SignDataResult callback = new SignDataResult(requester, state, file, progressDialog, firstValue, secondValue, thirdValue, (byte) 4);
                        Utilities.workQueue.postRunnable(new UpdateTask(file, state, callback, (byte) 27));
                    }
                    return;
                }
            case 3:
                {
                    TLObject response = (TLObject) target;
                    String[] linkHolder = (String[]) first;
                    FrameLayout linkLayout = (FrameLayout) second;
                    BaseTextView linkView = (BaseTextView) third;
                    BottomSheet sheet = (BottomSheet) fourth;
                    RenderHost resourcesProvider = (RenderHost) fifth;
                    // Only an exported invite reply does anything. Other replies leave the sheet
                    // unchanged.
                    if (response instanceof TL_phone.exportedGroupCallInvite) {
                        String link = ((TL_phone.exportedGroupCallInvite) response).link;
                        // The full link is stored in the caller's one-element array, so code
                        // holding that array can read the link after this runs.
                        linkHolder[0] = link;
                        String shownLink = link.startsWith("https://") ? link.substring(8) : link;
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(220L);
                        // The same AtomicBoolean goes to both the 220ms update listener and the
                        // end listener, so each can see what the other has done while the
                        // shortened link is swapped in.
                        AtomicBoolean done = new AtomicBoolean();
                        animator.addUpdateListener(new LinkRevealUpdateListener(linkLayout, done, linkView, shownLink, (byte) 0));
                        animator.addListener(new LinkRevealEndListener(done, linkView, shownLink));
                        animator.start();
                        FrameLayout container = sheet.containerLayout;
                        // The bulletin is attached to the sheet's container layout so that it
                        // appears inside the bottom sheet.
                        new BulletinFactory(container, resourcesProvider).createSimpleBulletin(2131820688, LocaleController.getString(2131748407, null), LocaleController.getString(2131748408, null)).show();
                    }
                    return;
                }
            case 4:
                {
                    ChatFragment3 chatFragment = (ChatFragment3) target;
                    DepositHolder progress = (DepositHolder) first;
                    MessageCell messageCell = (MessageCell) second;
                    String cardNumber = (String) fifth;
                    TLObject response = (TLObject) third;
                    CharacterStyle span = (CharacterStyle) fourth;
                    // The loading indicator is cleared before the menu is built, whatever the
                    // reply is.
                    progress.setLoading(false);
                    ItemOptions options = ItemOptions.create(chatFragment, messageCell);
                    Activity parentActivity = chatFragment.getParentActivity();
                    ChatThemeDelegate themeDelegate = chatFragment.themeDelegate;
                    MessageSelectionDialog dialog = new MessageSelectionDialog(parentActivity, themeDelegate);
                    options.dismissAction = new SheetDismissAction(dialog, (byte) 0);
                    // The copy item is always first. Bank links and the title are added only when
                    // the reply is bank-card data, so for any other reply the menu holds just the
                    // copy item.
                    options.addItem(2131232354, LocaleController.getString(2131751282, null), new CopyCardAction(chatFragment, dialog, cardNumber, (byte) 3), false);
                    if (response instanceof TLRPC.TL_payments_bankCardData) {
                        TLRPC.TL_payments_bankCardData data = (TLRPC.TL_payments_bankCardData) response;
                        ArrayList<TLRPC.TL_bankCardOpenUrl> openUrls = data.open_urls;
                        int size = openUrls.size();
                        int i = 0;
                        while (i < size) {
                            Object item = openUrls.get(i);
                            i++;
                            TLRPC.TL_bankCardOpenUrl url = (TLRPC.TL_bankCardOpenUrl) item;
                            // Adds one menu item per open-URL entry, in server order, each opening
                            // that entry through OpenBankUrlAction.
                            options.addItem(2131232606, url.name, new OpenBankUrlAction(chatFragment, url, (byte) 25), false);
                        }
                        // The title is added only when it is non-empty, after a gap, as text
                        // limited to 200dp width.
                        if (!TextUtils.isEmpty(data.title)) {
                            options.addGap();
                            String title = data.title;
                            options.addText(13, AndroidUtilities.dp(200.0F), title);
                        }
                    }
                    dialog.setOptions(options);
                    // The dialog is anchored to the message cell and the span that was pressed,
                    // then registered with the fragment through showDialog.
                    dialog.showFor(messageCell, span, null, false);
                    chatFragment.showDialog(dialog);
                    return;
                }
            case 5:
                {
                    PillPopup popup = (PillPopup) target;
                    View host = (PillHost) first;
                    View container = (FrameLayout) second;
                    View pill = (PillView) third;
                    RectF bounds = (RectF) fourth;
                    ThemeConfig themeConfig = (ThemeConfig) fifth;
                    int[] hostLocation = new int[2];
                    int[] containerLocation = new int[2];
                    host.getLocationInWindow(hostLocation);
                    container.getLocationInWindow(containerLocation);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pill.getLayoutParams();
                    // Converts the bounds from host coordinates to container coordinates using
                    // both window positions. For example, bounds.left 10 with the host at x 100
                    // and the container at x 40 gives a left margin of 70. Math.round snaps the
                    // result to whole pixels.
                    layoutParams.leftMargin = Math.round(bounds.left + hostLocation[0] - containerLocation[0]);
                    layoutParams.topMargin = Math.round(bounds.top + hostLocation[1] - containerLocation[1]);
                    pill.setLayoutParams(layoutParams);
                    // Posting defers PillLayoutTask to a later turn of the UI thread, after the
                    // new layout params have been set.
                    pill.post(new PillLayoutTask(popup, container, pill, themeConfig, host, (byte) 21));
                    return;
                }
            case 6:
                {
                    GiftSettings giftSettings = (GiftSettings) target;
                    AlertDialog progressDialog = (AlertDialog) first;
                    TLObject response = (TLObject) second;
                    ProceedAction proceed = (ProceedAction) third;
                    Acceptor onLink = (Acceptor) fourth;
                    TLRPC.TL_error error = (TLRPC.TL_error) fifth;
                    // The progress dialog is dismissed first on every path, before the reply type
                    // decides what comes next.
                    progressDialog.dismiss();
                    if (response instanceof TL_stars.checkCanSendGiftResultOk) {
                        proceed.run();
                    } else if (response instanceof TL_stars.checkCanSendGiftResultFail) {
                        TL_stars.checkCanSendGiftResultFail fail = (TL_stars.checkCanSendGiftResultFail) response;
                        AlertDialog.Builder builder = new AlertDialog.Builder(0, giftSettings.resourcesProvider, giftSettings.getContext());
                        builder.dialog.title = LocaleController.getString(2131748886, null);
                        // The failure reason is shown as formatted markup. Links in it are handled
                        // by LinkPressListener, which gets the dialog and the onLink callback.
                        builder.dialog.message = MessageObject.formatMarkup(fail.reason, false);
                        builder.setPositiveButton(LocaleController.getString(2131746318, null), null);
                        AlertDialog dialog = builder.show();
                        LinkHost messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setOnLinkPressListener(new LinkPressListener(giftSettings, dialog, onLink, messageView));
                        }
                    } else if (error != null) {
                        new BulletinFactory(giftSettings.container, giftSettings.resourcesProvider).showError(error, false);
                    }
                    return;
                }
            case 7:
                {
                    WalletService walletService = (WalletService) target;
                    String address = (String) fifth;
                    byte[] publicKey = (byte[]) first;
                    ListConsumer callback = (ListConsumer) second;
                    TL_wallet.tonConnectSession session = (TL_wallet.tonConnectSession) third;
                    SessionData sessionData = (SessionData) fourth;
                    WalletState walletState = walletService.walletState;
                    // The session is closed only if the stored address and public key still match
                    // the current wallet state. Arrays.equals also treats two null keys as equal.
                    if (TextUtils.equals(address, walletState.getAddress()) && Arrays.equals(publicKey, walletState.getPublicKey())) {
                        TL_wallet.tonConnectCloseSession closeSession = new TL_wallet.tonConnectCloseSession();
                        closeSession.session_id = session.id;
                        closeSession.body = sessionData.body;
                        // The close request carries the session id and the stored body. Failures
                        // are relayed to the list callback through ErrorRelay.
                        walletService.connection.sendRequestTyped(closeSession, new TypedResponseParser((byte) 0), new ErrorRelay(callback, (byte) 7));
                    } else {
                        callback.onError("Wallet or TON Connect session changed. Open the request again.");
                    }
                    return;
                }
            case 8:
                {
                    WalletService walletService = (WalletService) target;
                    String error = (String) fifth;
                    Acceptor callback = (Acceptor) first;
                    ConnectRequest request = (ConnectRequest) second;
                    WalletAccount account = (WalletAccount) third;
                    TL_wallet.sendTransfer transfer = (TL_wallet.sendTransfer) fourth;
                    // An earlier error string goes straight to the callback. Otherwise the
                    // transfer is sent only while the request is still active and not expired.
                    if (error != null) {
                        callback.accept(error);
                    } else if (walletService.isActive(request) && !walletService.isExpired(request)) {
                        walletService.connection.sendRequestTyped(transfer, new TypedResponseParser((byte) 0), new SendTransferTask(walletService, callback, request, account, transfer, (byte) 6));
                    } else {
                        callback.accept("Request expired or wallet changed");
                    }
                    return;
                }
            case 9:
                {
                    WalletService walletService = (WalletService) target;
                    String address = (String) fifth;
                    byte[] publicKey = (byte[]) first;
                    SessionData sessionData = (SessionData) second;
                    byte[] challengeAnswer = sessionData.challengeAnswer;
                    OAuthCallback callback = (OAuthCallback) third;
                    TL_wallet.tonConnectSession session = (TL_wallet.tonConnectSession) fourth;
                    WalletState walletState = walletService.walletState;
                    // Same wallet check as case 7. On a match, the session id, challenge answer,
                    // body and proof are put into an OAuth session input that goes back through
                    // the callback with no error.
                    if (TextUtils.equals(address, walletState.getAddress()) && Arrays.equals(publicKey, walletState.getPublicKey())) {
                        TL_wallet.inputTonConnectOauthSession oauthSession = new TL_wallet.inputTonConnectOauthSession();
                        oauthSession.session_id = session.id;
                        oauthSession.challenge_answer = challengeAnswer;
                        oauthSession.body = sessionData.body;
                        oauthSession.proof = sessionData.proof;
                        callback.complete(oauthSession, null);
                    } else {
                        // On a mismatch, the challenge answer array is overwritten with zeros in
                        // place before the error is reported. It is the same array as
                        // sessionData.challengeAnswer, so the stored copy is cleared too.
                        Arrays.fill(challengeAnswer, (byte) 0);
                        callback.complete(null, "Wallet changed. Open the request again.");
                    }
                    return;
                }
            case 10:
                {
                    WalletService walletService = (WalletService) target;
                    ConnectRequest request = (ConnectRequest) first;
                    WalletAccount account = (WalletAccount) second;
                    ListConsumer callback = (ListConsumer) third;
                    JSONObject result = (JSONObject) fourth;
                    String error = (String) fifth;
                    if (walletService.isActive(request) && !walletService.isExpired(request)) {
                        // A live request finishes with the result, passing -1 when a result exists
                        // and 0 otherwise, plus any error. A stale request finishes with no
                        // result, 0 and a fixed error text.
                        walletService.finishConnect(request, account, result, result != null ? -1 : 0, error, callback);
                    } else {
                        walletService.finishConnect(request, account, null, 0, "Request expired or wallet changed", callback);
                    }
                    return;
                }
            case 11:
                {
                    ConfirmController controller = (ConfirmController) target;
                    int[] state = (int[]) first;
                    TextView textView = (TextView) second;
                    StepAction onStep = (StepAction) third;
                    WalletState walletState = (WalletState) fourth;
                    DepositPayloadInfo payload = (DepositPayloadInfo) fifth;
                    // Nothing happens once the controller is destroyed or cancelled, so a late
                    // callback cannot change its views.
                    if (!controller.destroyed && !controller.cancelled) {
                        state[0] = 0;
                        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                        int width = AndroidUtilities.dp(80.0F);
                        // One space carries an 80dp LoadingSpan. Flag 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not
                        // join the span.
                        builder.setSpan(new LoadingSpan(width, textView), 0, builder.length(), 33);
                        textView.setText(LocaleController.formatSpannable(2131740728, null, null, builder));
                        // onStep runs after each change to state[0] and the text, so whoever
                        // watches it can read the new step.
                        onStep.run();
                        WalletEngine2 engine = walletState.engine;
                        // Without an engine, the step goes straight to state 3 with a different
                        // text and onStep runs again. With one, the preview result arrives later
                        // in PreviewCallback, which shares the same state array.
                        if (engine == null) {
                            state[0] = 3;
                            textView.setText(LocaleController.getString(2131740486, null));
                            onStep.run();
                        } else {
                            engine.previewTonConnect(payload, new PreviewCallback(controller, state, walletState, textView, payload, onStep, (byte) 4));
                        }
                    }
                    return;
                }
            case 12:
                {
                    LocationSender sender = (LocationSender) target;
                    String query = (String) fifth;
                    String icon = (String) first;
                    TLRPC.TL_messageMediaVenue venue = (TLRPC.TL_messageMediaVenue) second;
                    TLRPC.TL_messageMediaVenue directVenue = (TLRPC.TL_messageMediaVenue) third;
                    Location location = (Location) fourth;
                    // The sender is taken out of the pending list before send runs, so it is not
                    // counted as pending while it sends.
                    AccountInstance.pendingSenders.remove(sender);
                    sender.send(query, icon, venue, directVenue, location);
                    return;
                }
            case 13:
                {
                    File source = (File) fourth;
                    File destination = (File) target;
                    boolean[] cancelled = (boolean[]) first;
                    Acceptor onSaved = (Acceptor) second;
                    AlertDialog progressDialog = (AlertDialog) third;
                    boolean[] finished = (boolean[]) fifth;
                    Uri uri = null;
                    boolean saved = false;
                    try {
                        // Below API 29 the image is written as a file in the public Pictures
                        // folder, in a subfolder the code creates. From API 29 it goes through
                        // MediaStore under a relative path in Pictures.
                        if (Build.VERSION.SDK_INT < 29) {
                            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            File dir = new File(picturesDir, "Telegram");
                            dir.mkdirs();
                            String fileName = AndroidUtilities.generateFileName(0, "jpg");
                            File imageFile = new File(dir, fileName);
                            // The generated name is usually new. createNewFile only runs if the
                            // file does not exist yet.
                            if (!imageFile.exists()) {
                                imageFile.createNewFile();
                            }
                            // try-with-resources closes the stream before the cancel flag is
                            // checked and the file is added to the gallery. copyImage gets the
                            // shared cancel array so it can see a cancel.
                            try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                                MediaController.copyImage(source, destination, stream, cancelled);
                            }
                            if (!cancelled[0]) {
                                AndroidUtilities.addToGallery(imageFile.getAbsoluteFile());
                                uri = Uri.fromFile(imageFile);
                                saved = true;
                            } else {
                                // A cancelled copy deletes the partial file, so no incomplete
                                // image stays in Pictures.
                                imageFile.delete();
                                saved = false;
                            }
                        } else {
                            String fileName = AndroidUtilities.generateFileName(0, "jpg");
                            ContentValues values = new ContentValues();
                            Uri contentUri = MediaStore.Images.Media.getContentUri("external_primary");
                            String picturesDir = Environment.DIRECTORY_PICTURES;
                            values.put("relative_path", new File(picturesDir, "Telegram") + File.separator);
                            values.put("_display_name", fileName);
                            values.put("mime_type", "image/jpeg");
                            values.put("mime_type", "image/jpeg");
                            // insert can return null. Then nothing is written and saved stays
                            // false.
                            Uri inserted = ApplicationLoader.applicationContext.getContentResolver().insert(contentUri, values);
                            if (inserted != null) {
                                try (OutputStream stream = ApplicationLoader.applicationContext.getContentResolver().openOutputStream(inserted)) {
                                    if (stream != null) {
                                        MediaController.copyImage(source, destination, stream, cancelled);
                                        // The item counts as saved only if the copy finished
                                        // without a cancel. A null stream also leaves it unsaved.
                                        saved = !cancelled[0];
                                    } else {
                                        saved = false;
                                    }
                                }
                                if (saved) {
                                    uri = inserted;
                                } else {
                                    // An unsaved MediaStore entry is deleted so no empty
                                    // placeholder stays. Errors from that delete are ignored.
                                    try {
                                        ApplicationLoader.applicationContext.getContentResolver().delete(inserted, null, null);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                    if (saved && onSaved != null) {
                        // The saved URI is delivered on the UI thread. It is a file URI before API
                        // 29 and the MediaStore URI after.
                        AndroidUtilities.runOnUIThread(new UriResultTask(onSaved, uri, (byte) 0));
                    }
                    if (progressDialog != null) {
                        // The dialog task is posted whenever a dialog exists, saved or not. It
                        // gets the shared finished array.
                        AndroidUtilities.runOnUIThread(new DownloadFailedTask(progressDialog, finished, (byte) 2));
                    }
                    return;
                }
            case 14:
                {
                    UsernameResolveTask resolveTask = (UsernameResolveTask) first;
                    String username = (String) fifth;
                    TLRPC.TL_error error = (TLRPC.TL_error) second;
                    TLObject response = (TLObject) third;
                    MessagesController controller = (MessagesController) target;
                    MessagesStorage storage = (MessagesStorage) fourth;
                    ResolveTarget resolveTarget = resolveTask.target;
                    String pending = resolveTarget.pendingUsername;
                    // Ignores the reply unless the target is still waiting for this exact
                    // username, so a reply to an older lookup cannot overwrite a newer one.
                    if (pending != null && pending.equals(username)) {
                        TLRPC.User user = null;
                        if (error == null) {
                            TLRPC.TL_contacts_resolvedPeer peer = (TLRPC.TL_contacts_resolvedPeer) response;
                            // The first returned user is cached in memory and all returned users
                            // are saved to storage. An error or an empty list leaves user null.
                            if (!peer.users.isEmpty()) {
                                user = peer.users.get(0);
                                controller.putUser(user, false, false);
                                storage.putUsersAndChats(peer.users, null, true, true);
                            }
                        }
                        // setUser runs even with null so the target leaves its waiting state.
                        // requestId is reset to 0 to show that no request is in flight.
                        resolveTarget.setUser(user);
                        resolveTarget.requestId = 0;
                    }
                    return;
                }
            case 15:
                {
                    TLRPC.TL_error error = (TLRPC.TL_error) target;
                    Context context = (Context) first;
                    RenderHost resourcesProvider = (RenderHost) second;
                    ActionButton button = (ActionButton) third;
                    BottomSheet sheet = (ProgressDialog) fourth;
                    Runnable onDone = (Runnable) fifth;
                    // On error only a bulletin appears, in the container found from the context,
                    // and the sheet stays open. On success the button stops loading, the sheet
                    // closes, a confirmation bulletin shows and onDone runs.
                    if (error != null) {
                        AlertContainer container = AlertHelper.findContainer(context);
                        new BulletinFactory(container, resourcesProvider).showError(error, false);
                    } else {
                        button.setLoading(false);
                        sheet.dismiss();
                        AlertContainer container = AlertHelper.findContainer(context);
                        BulletinHelper.showSimple(null, 2131745302, new BulletinFactory(container, resourcesProvider), 2131820590, 36);
                        onDone.run();
                    }
                    return;
                }
            case 16:
                {
                    MessagesController controller = (MessagesController) target;
                    AlertDialog progressDialog = (AlertDialog) first;
                    LoadingHolder loadingHolder = (LoadingHolder) second;
                    TLObject response = (TLObject) third;
                    BaseFragment fragment = (BaseFragment) fourth;
                    Bundle args = (Bundle) fifth;
                    // The dialog and loading calls are inside try/catch, so a failure there is
                    // logged and does not stop the fragment from opening below.
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (loadingHolder != null) {
                            loadingHolder.setLoading(false);
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                    TLRPC.messages_Messages messages = (TLRPC.messages_Messages) response;
                    controller.putUsers(messages.users, false);
                    controller.putChats(messages.chats, false);
                    // Users and chats are cached in memory first and then saved to storage, so the
                    // new chat screen can find them.
                    controller.getMessagesStorage().putUsersAndChats(messages.users, messages.chats, true, true);
                    fragment.presentFragment(new ChatFragment3(args), true);
                    return;
                }
            case 17:
                ((AuthorizationResult) target)
                        .onCodeSent((TLRPC.TL_error) first, (String) fifth, (VerifyCallback) second, (TLObject) third,
                        (TL_account.sendVerifyPhoneCode) fourth);
                return;
            case 18:
                {
                    ReportSheet sheet = (ReportSheet) target;
                    TLObject response = (TLObject) first;
                    CharSequence title = (CharSequence) second;
                    TLRPC.TL_error error = (TLRPC.TL_error) third;
                    byte[] option = (byte[]) fourth;
                    String message = (String) fifth;
                    ReportPager pager = sheet.pager;
                    // Clears the loading state of the button on the current page, if that page is
                    // an option page with a button.
                    if (pager.getCurrentView() instanceof ReportOptionHolder) {
                        ActionButton button = ((ReportOptionHolder) pager.getCurrentView()).button;
                        if (button != null) {
                            button.setLoading(false);
                        }
                    }
                    if (response != null) {
                        boolean sponsoredChoice = response instanceof TLRPC.TL_channels_sponsoredMessageReportResultChooseOption;
                        // Three reply types lead to another report step, and the else branch
                        // handles those. Of the rest, only the ads-hidden and reported results do
                        // anything.
                        if (!sponsoredChoice && !(response instanceof TLRPC.TL_reportResultChooseOption)
                                && !(response instanceof TLRPC.TL_reportResultAddComment)) {
                            if (response instanceof TLRPC.TL_channels_sponsoredMessageReportResultAdsHidden) {
                                // Hiding ads updates the sponsored state even when there is no
                                // listener. The sheet is dismissed only if a listener exists.
                                MessagesController.getInstance(sheet.currentAccount).updateSponsored(false);
                                ReportListener listener = sheet.listener;
                                if (listener != null) {
                                    listener.onAdsHidden();
                                    sheet.dismiss();
                                }
                            } else if (response instanceof TLRPC.TL_channels_sponsoredMessageReportResultReported
                                    || response instanceof TLRPC.TL_reportResultReported) {
                                ReportListener listener = sheet.listener;
                                if (listener != null) {
                                    listener.onReported();
                                    sheet.dismiss();
                                }
                            }
                        } else {
                            // Moves the pager forward one page and fills page index 1 with
                            // whichever option or comment form came back.
                            pager.scrollTo(pager.currentPosition + 1);
                            ReportOptionHolder page = (ReportOptionHolder) pager.getViewPages()[1];
                            if (page != null) {
                                RecyclerListView listView = page.listView;
                                if (response instanceof TLRPC.TL_reportResultChooseOption) {
                                    TLRPC.TL_reportResultChooseOption chooseOption = (TLRPC.TL_reportResultChooseOption) response;
                                    // Exactly one of the three option fields is kept non-null, so
                                    // the adapter shows only the current step's kind of options.
                                    page.sponsoredOption = null;
                                    page.reportOption = chooseOption;
                                    page.commentOption = null;
                                    listView.adapter.update(false);
                                } else if (response instanceof TLRPC.TL_reportResultAddComment) {
                                    page.showComment((TLRPC.TL_reportResultAddComment) response);
                                } else if (sponsoredChoice) {
                                    page.sponsoredOption = (TLRPC.TL_channels_sponsoredMessageReportResultChooseOption) response;
                                    page.reportOption = null;
                                    page.commentOption = null;
                                    listView.adapter.update(false);
                                }
                                if (title != null) {
                                    HeaderLayout header = page.header;
                                    ((TextView) header.textView).setText(title);
                                    ((TextView) header.textView).getText();
                                    // The header is measured at exactly the display width
                                    // (1073741824 is MeasureSpec.EXACTLY) and at most 120dp tall
                                    // (Integer.MIN_VALUE is AT_MOST), then the list adapter
                                    // updates.
                                    header.measure(View.MeasureSpec.makeMeasureSpec(AndroidUtilities.displaySize.x, 1073741824),
                                            View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(120.0F), Integer.MIN_VALUE));
                                    if (listView != null) {
                                        listView.adapter.update(true);
                                    }
                                }
                            }
                        }
                    } else if (error != null) {
                        // A report sheet not opened from a message, when the server wants a
                        // message id, opens the chat so a message can be picked. The title, option
                        // bytes and comment go along in the bundle.
                        if (!sheet.fromMessage && "MESSAGE_ID_REQUIRED".equals(error.text)) {
                            long dialogId = sheet.dialogId;
                            String reportTitle = title.toString();
                            BaseFragment fragment = LaunchActivity.getLastFragment();
                            if (fragment != null) {
                                Bundle bundle = new Bundle();
                                // User dialogs pass their id as user_id. Other dialogs pass the
                                // negated id as chat_id, so a dialog id of -100 becomes chat_id
                                // 100.
                                if (DialogObject.isUserDialog(dialogId)) {
                                    bundle.putLong("user_id", dialogId);
                                } else {
                                    bundle.putLong("chat_id", -dialogId);
                                }
                                bundle.putString("reportTitle", reportTitle);
                                bundle.putByteArray("reportOption", option);
                                bundle.putString("reportMessage", message);
                                fragment.presentFragment(new ChatFragment3(bundle));
                            }
                        } else if ("PREMIUM_ACCOUNT_REQUIRED".equals(error.text)) {
                            ReportListener listener = sheet.listener;
                            if (listener != null) {
                                listener.onPremiumRequired();
                            }
                        } else if ("AD_EXPIRED".equals(error.text)) {
                            ReportListener listener = sheet.listener;
                            if (listener != null) {
                                listener.onReported();
                            }
                        }
                        // The sheet is dismissed after every error, including ones that matched no
                        // named case.
                        sheet.dismiss();
                    }
                    return;
                }
            case 19:
                {
                    TLRPC.TL_channels_sponsoredMessageReportResultChooseOption option = (TLRPC.TL_channels_sponsoredMessageReportResultChooseOption) target;
                    Context context = (Context) first;
                    RenderHost resourcesProvider = (RenderHost) second;
                    byte[] sponsoredId = (byte[]) third;
                    BaseFragment fragment = (BaseFragment) fourth;
                    StreamTask onDone = (StreamTask) fifth;
                    // Opens a fresh report sheet for a sponsored message, with dialog id 0, the
                    // sponsored id and the chosen option already set. Results go to
                    // ReportResultListener.
                    ReportSheet sheet = new ReportSheet(context, resourcesProvider, 0L, sponsoredId);
                    sheet.setOption(option);
                    sheet.listener = new ReportResultListener(fragment, context, resourcesProvider, onDone, (byte) 13);
                    sheet.show();
                    return;
                }
            case 20:
                {
                    ChannelSearch search = (ChannelSearch) target;
                    ArrayList users = (ArrayList) first;
                    ArrayList chats = (ArrayList) second;
                    ArrayList contacts = (ArrayList) third;
                    ArrayList results = (ArrayList) fourth;
                    SearchCallback onLoaded = (SearchCallback) fifth;
                    // Loading ends and loaded is set before the results are replaced, so
                    // onResultsLoaded sees the final state.
                    search.loading = false;
                    search.loaded = true;
                    int account = search.currentAccount;
                    MessagesController.getInstance(account).putUsers(users, true);
                    MessagesController.getInstance(account).putChats(chats, true);
                    // Users, chats and contacts are merged into the account caches before the
                    // results list that refers to them is replaced.
                    ContactsStore.getInstance(account).putAll(contacts);
                    ArrayList current = search.results;
                    current.clear();
                    current.addAll(results);
                    search.onResultsLoaded();
                    // The load callback only runs while the search is not paused. The stored
                    // results are updated either way.
                    if (!search.paused) {
                        onLoaded.run();
                    }
                    return;
                }
            case 21:
                {
                    ChannelSearch search = (ChannelSearch) target;
                    ArrayList users = (ArrayList) first;
                    ArrayList chats = (ArrayList) second;
                    ArrayList contacts = (ArrayList) third;
                    ArrayList removedIds = (ArrayList) fourth;
                    LongArrayMap messages = (LongArrayMap) fifth;
                    ArrayList results = search.results;
                    ArrayList localResults = search.localResults;
                    int account = search.currentAccount;
                    MessagesController.getInstance(account).putUsers(users, true);
                    MessagesController.getInstance(account).putChats(chats, true);
                    ContactsStore.getInstance(account).putAll(contacts);
                    // Removed dialogs are dropped before message previews are applied, so a dialog
                    // that is both removed and updated only gets the removal.
                    for (int i = 0; i < removedIds.size(); i++) {
                        search.removeDialog((Long) removedIds.get(i));
                    }
                    for (int i = 0; i < messages.size(); i++) {
                        long dialogId = messages.keyAt(i);
                        TLRPC.Message message = (TLRPC.Message) messages.valueAt(i);
                        MessageObject messageObject = new MessageObject(search.currentAccount, message, null, null, null, null, null, false, false, 0L, false, false,
                                true, 0);
                        // Every entry in the local and the remote list whose dialog id matches
                        // gets the preview text and the message object, so duplicates in either
                        // list are all updated.
                        for (int j = 0; j < localResults.size(); j++) {
                            SearchResult result = (SearchResult) localResults.get(j);
                            if (result.dialogId == dialogId) {
                                result.text = messageObject.getPreviewText();
                                result.message = messageObject;
                            }
                        }
                        for (int j = 0; j < results.size(); j++) {
                            SearchResult result = (SearchResult) results.get(j);
                            if (result.dialogId == dialogId) {
                                result.text = messageObject.getPreviewText();
                                result.message = messageObject;
                            }
                        }
                    }
                    search.onResultsUpdated();
                    return;
                }
            case 22:
                {
                    SecretChatStarter starter = (SecretChatStarter) target;
                    Activity activity = (Activity) first;
                    AlertDialog progressDialog = (AlertDialog) second;
                    TLObject response = (TLObject) third;
                    byte[] key = (byte[]) fourth;
                    TLRPC.User user = (TLRPC.User) fifth;
                    // startingChat is cleared before anything else, and the progress dialog is
                    // only dismissed while the activity is not finishing.
                    starter.startingChat = false;
                    if (!activity.isFinishing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                    }
                    TLRPC.EncryptedChat chat = (TLRPC.EncryptedChat) response;
                    // The new encrypted chat takes its user id from participant_id, gets seq_in -2
                    // and seq_out 1, and keeps the key bytes in a_or_b before it is cached.
                    chat.user_id = chat.participant_id;
                    chat.seq_in = -2;
                    chat.seq_out = 1;
                    chat.a_or_b = key;
                    starter.getMessagesController().putEncryptedChat(chat, false);
                    // A dialog entry is made with no unread messages and no top message, dated
                    // with the connection's current time, then added to both dialog collections
                    // and re-sorted.
                    TLRPC.Dialog dialog = new TLRPC.TL_dialog();
                    dialog.id = DialogObject.makeEncryptedDialogId(chat.id);
                    dialog.unread_count = 0;
                    dialog.top_message = 0;
                    dialog.last_message_date = starter.getConnectionsManager().getCurrentTime();
                    starter.getMessagesController().dialogsById.put(dialog.id, dialog);
                    starter.getMessagesController().allDialogs.add(dialog);
                    starter.getMessagesController().sortDialogs(null);
                    MessagesStorage messagesStorage = starter.getMessagesStorage();
                    // Persistence goes to the storage queue. Notifications are posted here and a
                    // follow-up StarterTask goes to the stage queue.
                    messagesStorage.storageQueue.postRunnable(new SecretChatSaveTask(messagesStorage, chat, user, dialog, (byte) 12));
                    starter.getNotificationCenter().postNotificationName(3);
                    starter.getNotificationCenter().postNotificationName(38, chat);
                    Utilities.stageQueue.postRunnable(new StarterTask(starter, (byte) 21));
                    return;
                }
            case 23:
                handleCreatorResult();
                return;
            case 24:
                {
                    SendMessagesHelper accountContext = (SendMessagesHelper) target;
                    String tag = (String) fifth;
                    String key = (String) first;
                    String value = (String) second;
                    ArrayList items = (ArrayList) third;
                    UploadListener listener = (UploadListener) fourth;
                    UploadBatch batch = new UploadBatch(accountContext);
                    batch.tag = tag;
                    batch.key = key;
                    batch.value = value;
                    HashMap batches = new HashMap<>();
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        UploadItem item = (UploadItem) items.get(i);
                        String path = item.path;
                        File file = new File(path);
                        long length;
                        // Only existing files with a non-zero length are added. For sizes 100,
                        // missing and 200, the missing one is skipped and totalSize is 300.
                        if (file.exists() && (length = file.length()) != 0L) {
                            batch.totalSize += length;
                            batch.files.add(item);
                            batch.filesByPath.put(item.path, item);
                            // Every accepted path maps to the same batch object, so a lookup by
                            // any path finds the whole batch.
                            batches.put(item.path, batch);
                        } else if (i == 0) {
                            AndroidUtilities.runOnUIThread(new UploadFailedTask(listener, (byte) 4));
                            return;
                        }
                    }
                    // The start task gets the batch, the path map, the key and the listener on the
                    // UI thread.
                    AndroidUtilities.runOnUIThread(new UploadStartTask(accountContext, batch, batches, key, listener, (byte) 23));
                    return;
                }
            case 25:
                handlePhotoResult();
                return;
            case 26:
                applyLoadedData();
                return;
            case 27:
                handleCoverResult();
                return;
            case 28:
                handlePaymentForm();
                return;
            default:
                {
                    GiftDepositHost host = (GiftDepositHost) target;
                    TLObject response = (TLObject) first;
                    GiftDialogInfo[] dialogs = (GiftDialogInfo[]) second;
                    Long dialogId = (Long) third;
                    GiftAction onAllowed = (GiftAction) fourth;
                    TLRPC.TL_error error = (TLRPC.TL_error) fifth;
                    // Any other id checks a user's gift settings. A full-user reply is cached
                    // first; anything else shows its error as a dismissible bulletin.
                    if (response instanceof TLRPC.TL_users_userFull) {
                        TLRPC.TL_users_userFull full = (TLRPC.TL_users_userFull) response;
                        MessagesController.getInstance(host.currentAccount).putUsers(full.users, false);
                        MessagesController.getInstance(host.currentAccount).putChats(full.chats, false);
                        TLRPC.UserFull fullUser = full.full_user;
                        if (fullUser != null) {
                            TLRPC.DisallowedGiftsSettings disallowed = fullUser.disallowed_stargifts;
                            // If the user disallows unique gifts, a bulletin naming the dialog
                            // appears in the first dialog's container and onAllowed never runs.
                            if (disallowed != null && disallowed.disallow_unique_stargifts) {
                                BulletinFactory bulletins = new BulletinFactory(dialogs[0].container, host.resourcesProvider);
                                ViewUtils2.showBulletin(LocaleController.formatString(2131741488, null, null, DialogObject.getTitle(dialogId)), bulletins, 2131820620, 36);
                                return;
                            }
                        }
                        onAllowed.run();
                    } else {
                        Bulletin bulletin = host.bulletins().createError(error);
                        bulletin.dismissible = true;
                        bulletin.show();
                    }
                    return;
                }
        }
    }
}
