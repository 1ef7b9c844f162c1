/*
 * Handles responses for four kinds of TL request, picked by which constructor built the delegate.
 * Each constructor packs its arguments into the shared slots target, first to fourth, name and
 * chatId in its own layout, and run casts them back by kind. Kind 1 works on the network thread:
 * it moves local photo and video files to the server's paths, processes the updates and posts the
 * callback. Kinds 2 and 3 and the default branch only decide which runnable to post, based on the
 * response type or the error.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.ActionBar.AlertDialog;

public final class TlRequestDelegate implements RequestDelegate {

    /**
     * Selects the branch in run: 1, 2 and 3 have their own cases, and 0 or any other value takes
     * the default branch.
     */
    public final byte kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final String name;
    public final Object third;
    public final Object fourth;
    /**
     * Holds an id in kinds 0 and 1, an amount in kind 2 and a time in kind 3.
     */
    public final long chatId;

    /**
     * Kind 0 layout: fragment2 goes to first and runs as onSuccess, agree goes to second and runs
     * as onError, the BaseFragment goes to third and the request to fourth.
     */
    public TlRequestDelegate(MessagesController oauthManager, long userId, String userName, Runnable fragment2, org.telegram.ui.ActionBar.BaseFragment photoViewer, TLRPC.TL_channels_updateUsername req, Runnable agree) {
        kind = 0;
        target = oauthManager;
        chatId = userId;
        this.name = userName;
        first = fragment2;
        third = photoViewer;
        fourth = req;
        second = agree;
    }

    /**
     * Kind 1 layout: name holds the video path, and chatId is the chat whose dialog is refreshed
     * as -chatId.
     */
    public TlRequestDelegate(MessagesController account, TLRPC.TL_inputChatPhoto inputPhoto, TLRPC.FileLocation smallLocation, TLRPC.FileLocation bigLocation, String videoPath, long chatId, DeferredTask2 callback) {
        kind = 1;
        target = account;
        first = inputPhoto;
        second = smallLocation;
        third = bigLocation;
        this.name = videoPath;
        this.chatId = chatId;
        fourth = callback;
    }

    /**
     * Kind 2 layout: name holds editingText, third holds oldText, fourth holds imageDiff and
     * chatId holds totalAmount.
     */
    public TlRequestDelegate(GiftDepositHost storyEditor, AlertDialog effects2, TLRPC.Document currentDocument, String editingText, String oldText, String imageDiff, long totalAmount) {
        kind = 2;
        target = storyEditor;
        first = effects2;
        second = currentDocument;
        this.name = editingText;
        third = oldText;
        fourth = imageDiff;
        chatId = totalAmount;
    }

    /**
     * Kind 3 layout: name holds finalText, fourth holds the original text and chatId holds the
     * request time.
     */
    public TlRequestDelegate(AutoTranslateManager autoTranslateManager, MessageEntry messageObject, String finalText, PositionHolder newTag, TranslateCallback callback, long currentTime, TLRPC.TL_textWithEntities _text) {
        kind = 3;
        target = autoTranslateManager;
        first = messageObject;
        this.name = finalText;
        second = newTag;
        third = callback;
        fourth = _text;
        chatId = currentTime;
    }

    /**
     * Every outcome except kind 1's update processing is handed to the UI thread through
     * AndroidUtilities.runOnUIThread.
     */
    public @Override void run(TLObject res, TLRPC.TL_error err) {
        switch (kind) {
            case 1 -> {
                MessagesController account = (MessagesController) target;
                TLRPC.TL_inputChatPhoto photo = (TLRPC.TL_inputChatPhoto) first;
                TLRPC.FileLocation small = (TLRPC.FileLocation) second;
                TLRPC.FileLocation big = (TLRPC.FileLocation) third;
                DeferredTask2 cb = (DeferredTask2) fourth;
                // On an error, kind 1 does nothing: no updates are processed and no callback is
                // posted.
                if (err == null) {
                    TLRPC.Updates updates = (TLRPC.Updates) res;
                    TLRPC.Photo uploadedPhoto = null;
                    if (photo == null) {
                        int updatesCount = updates.updates.size();
                        // Looks for the first new message, in a channel or a regular chat, whose
                        // action is a chat photo edit carrying a TL_photo. Because uploadedPhoto
                        // is reset after every update that does not break, it stays non-null only
                        // when the loop broke on a match.
                        for (int i = 0; i < updatesCount; i++) {
                            TLRPC.Update update = updates.updates.get(i);
                            if (update instanceof TL_update.TL_updateNewChannelMessage updateNewChannelMessage) {
                                if (updateNewChannelMessage.message.action instanceof TLRPC.TL_messageActionChatEditPhoto) {
                                    uploadedPhoto = updateNewChannelMessage.message.action.photo;
                                    if (uploadedPhoto instanceof TLRPC.TL_photo) break;
                                }
                            } else if (update instanceof TL_update.TL_updateNewMessage updateNewMessage) {
                                if (updateNewMessage.message.action instanceof TLRPC.TL_messageActionChatEditPhoto) {
                                    uploadedPhoto = updateNewMessage.message.action.photo;
                                    if (uploadedPhoto instanceof TLRPC.TL_photo) break;
                                }
                            }
                            uploadedPhoto = null;
                        }
                        if (uploadedPhoto != null) {
                            // The small location is paired with the size closest to 150, and the
                            // first video size, if there is one, is kept for the video file.
                            TLRPC.PhotoSize smallSize = MediaFiles.closestPhotoSize(uploadedPhoto.sizes, 150, false, null, false);
                            TLRPC.VideoSize videoSize = uploadedPhoto.video_sizes.isEmpty() ? null : uploadedPhoto.video_sizes.get(0);
                            if (smallSize != null && small != null) {
                                account.getFileLoader().getClass();
                                File destFile = MediaFiles.pathToAttach(smallSize, null, true, true);
                                account.getFileLoader().getClass();
                                File srcFile = MediaFiles.pathToAttach(small, null, true, true);
                                // The local small file is moved to the server size's path, and its
                                // @50_50 image key is swapped, so the cached image is found under
                                // the server location's key.
                                srcFile.renameTo(destFile);
                                String smallOldKey = StringFormat.appendAndBuild(small.local_id, "@50_50",
                                        new StringBuilder().append(small.volume_id).append("_"));
                                String smallNewKey = StringFormat.appendAndBuild(smallSize.location.local_id, "@50_50",
                                        new StringBuilder().append(smallSize.location.volume_id).append("_"));
                                ImageLoader.getInstance().replaceImageKey(smallOldKey, smallNewKey, ImageSources.forPhotoSize(smallSize, uploadedPhoto), true);
                            }
                            // The big location gets the same file move, paired with the size
                            // closest to 800, but no key swap.
                            TLRPC.PhotoSize bigSize = MediaFiles.closestPhotoSize(uploadedPhoto.sizes, 800, false, null, false);
                            if (bigSize != null && big != null) {
                                account.getFileLoader().getClass();
                                File destFile = MediaFiles.pathToAttach(bigSize, null, true, true);
                                account.getFileLoader().getClass();
                                File srcFile = MediaFiles.pathToAttach(big, null, true, true);
                                srcFile.renameTo(destFile);
                            }
                            // The recorded video at the path in name is moved to the mp4 path of
                            // the first video size.
                            if (videoSize != null && name != null) {
                                account.getFileLoader().getClass();
                                File destFile = MediaFiles.pathToAttach(videoSize, "mp4", true, true);
                                File srcFile = new File(name);
                                srcFile.renameTo(destFile);
                            }
                            // The dialog id is the negated chat id; for example, chat 1234
                            // refreshes dialog -1234.
                            account.refreshDialog(-chatId);
                        }
                    }
                    // Updates are processed on the calling thread after any successful response,
                    // even when photo was given; only the callback is posted.
                    account.processUpdates(updates, false);
                    AndroidUtilities.runOnUIThread(new AccountCallbackRunnable(account, cb, (byte) 25));
                }
            }
            case 2 -> {
                GiftDepositHost storyEditor = (GiftDepositHost) target;
                AlertDialog effects2 = (AlertDialog) first;
                TLRPC.Document currentDocument = (TLRPC.Document) second;
                String editingText = (String) third;
                String oldText = (String) fourth;
                // DocumentResultRunnable receives the constructor's editingText, oldText and
                // imageDiff, in that order, from name, third and fourth.
                AndroidUtilities.runOnUIThread(new DocumentResultRunnable(storyEditor, effects2, res, currentDocument, this.name, editingText, oldText, this.chatId, err));
            }
            case 3 -> {
                AutoTranslateManager autoTranslateManager = (AutoTranslateManager) target;
                MessageEntry messageObject = (MessageEntry) first;
                PositionHolder newTag = (PositionHolder) second;
                TranslateCallback callback = (TranslateCallback) third;
                TLRPC.TL_textWithEntities _text = (TLRPC.TL_textWithEntities) fourth;
                TLRPC.TL_textWithEntities entities = null;
                autoTranslateManager.getClass();
                long time = this.chatId;
                // Success needs a TL_messages_translateResult with at least one entry, and its
                // first entry is used. An empty result posts failure kind 0; any other response,
                // including a null res on error, posts failure kind 1.
                if (res instanceof TLRPC.TL_messages_translateResult) {
                    ArrayList<TLRPC.TL_textWithEntities> result = ((TLRPC.TL_messages_translateResult) res).result;
                    if (result.size() <= 0) {
                        AndroidUtilities.runOnUIThread(new TranslateFailureRunnable(autoTranslateManager, messageObject, this.name, newTag, callback, time, (byte) 0));
                    } else {
                        entities = result.get(0);
                        AndroidUtilities.runOnUIThread(new TranslateSuccessRunnable(autoTranslateManager, messageObject, this.name, _text, entities, newTag, callback, time));
                    }
                } else {
                    AndroidUtilities.runOnUIThread(new TranslateFailureRunnable(autoTranslateManager, messageObject, this.name, newTag, callback, time, (byte) 1));
                }
            }
            default -> {
                MessagesController gk = (MessagesController) target;
                Runnable onSuccess = (Runnable) first;
                org.telegram.ui.ActionBar.BaseFragment progressDialog = (org.telegram.ui.ActionBar.BaseFragment) third;
                TLRPC.TL_channels_updateUsername req = (TLRPC.TL_channels_updateUsername) fourth;
                Runnable onError = (Runnable) second;
                // A USERNAME_NOT_MODIFIED error is handled like TL_boolTrue and goes to the
                // success runnable, not to AccountErrorRunnable.
                if ((res instanceof TLRPC.TL_boolTrue) || (err != null && "USERNAME_NOT_MODIFIED".equals(err.text))) {
                    AndroidUtilities.runOnUIThread(new AccountRunnable(gk, this.chatId, this.name, onSuccess, (byte) 19));
                } else {
                    // err can be null here, for example when res is TL_boolFalse and no error was
                    // returned.
                    AndroidUtilities.runOnUIThread(new AccountErrorRunnable(gk, err, progressDialog, req, onError, (byte) 0));
                }
            }
        }
    }
}
