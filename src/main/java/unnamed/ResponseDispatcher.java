/*
 * Routes the result of a network request to one of about thirty handlers, chosen by the byte
 * caseId that the caller stores together with a target object and an argument. The constructor
 * only captures these three values; run is called later with the response and error and casts
 * target and argument to the types its case expects. Most cases do no work here and only post a
 * runnable built from the captured objects, the response and the error to
 * AndroidUtilities.runOnUIThread. A few cases act at once on the calling thread: they feed
 * returned updates into a controller's processUpdates, hand a secure value to its handler, sort
 * payment results by type, or scan a message list for update announcements.
 */
package unnamed;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AndroidUtilities;

import android.graphics.RectF;

import java.util.ArrayList;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_feed;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.ActionBar.ActionBarComponent;
import org.telegram.ui.PrivacyControlActivity;
import org.telegram.ui.PrivacySettingsActivity;
import org.telegram.ui.PaymentFragment;
import org.telegram.ui.ProfileActivity;

/**
 * Request callback shared by several callers; caseId selects how the response
 * is handled, target and argument are the values captured by the caller.
 */
public final class ResponseDispatcher implements RequestDelegate {
    public final byte caseId;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order is target, argument, then caseId. The caseId must match the types that
     * its case in run casts target and argument to, otherwise those casts throw ClassCastException
     * only when the response arrives.
     */
    public ResponseDispatcher(Object target, Object argument, byte caseId) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // Loop counter, used only by the message scan in case 11.
        int index = 0;
        // The fields are copied to locals once, and the switch reads only these copies.
        int caseId = this.caseId;
        Object argument = this.argument;
        Object target = this.target;
        switch (caseId) {
            case 0:
                AndroidUtilities.runOnUIThread(new PendingRequest((byte) 19, (AudioTrackView) target, (String) argument, response));
                return;
            case 1:
                MessagesController accountController = (MessagesController) target;
                ArrayList list = (ArrayList) argument;
                AndroidUtilities.runOnUIThread(new PendingRequest(accountController, response, list, (byte) 24));
                return;
            case 2:
                MessagesController updatesController = (MessagesController) target;
                PostUpdateAction postUpdateAction = (PostUpdateAction) argument;
                // Updates are processed only when there is no error. On error neither
                // processUpdates nor the follow-up action runs, and a null action is simply
                // skipped.
                if (error == null) {
                    // processUpdates is called here on the calling thread, before the follow-up
                    // action is queued.
                    updatesController.processUpdates((TLRPC.Updates) response, false);
                    if (postUpdateAction != null) {
                        AndroidUtilities.runOnUIThread(postUpdateAction);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ResultHolder resultHolder = (ResultHolder) target;
                ResultArgs resultArgs = (ResultArgs) argument;
                AndroidUtilities.runOnUIThread(new RequestRunnable(resultHolder, response, resultArgs, (byte) 14));
                return;
            case 4:
                FeedFragment feedFragment = (FeedFragment) target;
                TL_feed.TL_feed_setInterestCategories categories = (TL_feed.TL_feed_setInterestCategories) argument;
                AndroidUtilities.runOnUIThread(new RequestRunnable(feedFragment, response, categories, (byte) 15));
                return;
            case 5:
                ((SecureValueHandler) target).onSaved(error, (TLRPC.TL_secureValue) response, (TLRPC.TL_secureValue) argument);
                return;
            case 6:
                PhoneVerifier phoneVerifier = (PhoneVerifier) target;
                TL_account.verifyPhone verifyPhone = (TL_account.verifyPhone) argument;
                // Only the error is forwarded, together with the verifyPhone request; the response
                // body is not passed on.
                AndroidUtilities.runOnUIThread(new RequestRunnable(phoneVerifier, error, verifyPhone, (byte) 29));
                return;
            case 7:
                PaymentFragment paymentFragment = (PaymentFragment) target;
                TLObject request = (TLObject) argument;
                // Only a TL_payments_validatedRequestedInfo response goes to the success runnable.
                // Any other outcome, including a null or differently typed response, posts the
                // error runnable with the captured request.
                if (response instanceof TLRPC.TL_payments_validatedRequestedInfo) {
                    TLRPC.TL_payments_validatedRequestedInfo validatedInfo = (TLRPC.TL_payments_validatedRequestedInfo) response;
                    AndroidUtilities.runOnUIThread(new PaymentRunnable(paymentFragment, validatedInfo, (byte) 6));
                    return;
                }
                AndroidUtilities.runOnUIThread(new ErrorRunnable(paymentFragment, error, request, (byte) 1));
                return;
            case 8:
                PaymentFragment formFragment = (PaymentFragment) target;
                TLRPC.TL_payments_sendPaymentForm paymentForm = (TLRPC.TL_payments_sendPaymentForm) argument;
                // A non-null response is handled by its type here, and only a null response
                // reaches the validator and error path below.
                if (response != null) {
                    if (response instanceof TLRPC.TL_payments_paymentResult) {
                        // When a payment listener is set, it gets the result directly on the
                        // calling thread and the updates are not processed here. Without a
                        // listener, the updates are scanned and applied below.
                        CompletionCallback2 paymentListener = formFragment.paymentListener;
                        if (paymentListener == null) {
                            TLRPC.Updates paymentUpdates = ((TLRPC.TL_payments_paymentResult) response).updates;
                            // One-element array, so the found message, or null if there is none,
                            // can be handed to the runnable.
                            TLRPC.Message[] messages = {null};
                            int size = paymentUpdates.updates.size();
                            int updateIndex = 0;
                            // Stops at the first TL_updateNewMessage or
                            // TL_updateNewChannelMessage. For example, updates [A,
                            // newChannelMessage M1, newMessage M2] yield M1. With no match the
                            // loop ends at size and messages[0] stays null.
                            while (true) {
                                if (updateIndex >= size) {
                                    break;
                                }
                                TLRPC.Update update = paymentUpdates.updates.get(updateIndex);
                                if (update instanceof TL_update.TL_updateNewMessage) {
                                    messages[0] = ((TL_update.TL_updateNewMessage) update).message;
                                    break;
                                } else if (update instanceof TL_update.TL_updateNewChannelMessage) {
                                    messages[0] = ((TL_update.TL_updateNewChannelMessage) update).message;
                                    break;
                                } else {
                                    updateIndex++;
                                }
                            }
                            // All updates are processed, whichever one held the message, and only
                            // then is the runnable queued.
                            formFragment.getMessagesController().processUpdates(paymentUpdates, false);
                            AndroidUtilities.runOnUIThread(new PaymentRunnable(formFragment, messages, (byte) 7));
                            return;
                        }
                        paymentListener.onValueChanged((TLRPC.TL_payments_paymentResult) response);
                        return;
                    } else if (response instanceof TLRPC.TL_payments_paymentVerificationNeeded) {
                        AndroidUtilities.runOnUIThread(new PaymentRunnable(formFragment, (TLRPC.TL_payments_paymentVerificationNeeded) response, (byte) 8));
                        return;
                    } else {
                        // Any other non-null response type is dropped without a callback.
                        return;
                    }
                }
                PaymentValidator paymentValidator = formFragment.paymentValidator;
                // The validator can claim the error by returning true, and then nothing more
                // happens. With no validator or a false result, the error runnable is posted with
                // the original form request.
                if (paymentValidator == null || !((Boolean) paymentValidator.apply(error)).booleanValue()) {
                    AndroidUtilities.runOnUIThread(new ResultRunnable(formFragment, error, paymentForm, (byte) 2));
                    return;
                }
                return;
            case 9:
                PaymentFragment passwordFragment = (PaymentFragment) target;
                TL_account.getTmpPassword getTmpPassword = (TL_account.getTmpPassword) argument;
                // Both response and error are forwarded, together with the getTmpPassword request.
                AndroidUtilities.runOnUIThread(new TmpPasswordRunnable(passwordFragment, response, error, getTmpPassword, (byte) 19));
                return;
            case 10:
                AccountResultHandler resultHandler = (AccountResultHandler) target;
                PendingCallback pendingCallback = (PendingCallback) argument;
                // Updates go through the MessagesController of the parent's account only when the
                // response is TLRPC.Updates. The callback runnable is posted in every case, error
                // or not.
                if (response instanceof TLRPC.Updates) {
                    MessagesController.getInstance(resultHandler.parent.currentAccount).processUpdates((TLRPC.Updates) response, false);
                }
                AndroidUtilities.runOnUIThread(new CallbackRunnable(pendingCallback, (byte) 0));
                return;
            case 11:
                UpdateChecker updateChecker = (UpdateChecker) target;
                RequestDelegate requestDelegate = (RequestDelegate) argument;
                // On error the delegate is called directly with the error and no response, without
                // going through runOnUIThread.
                if (error != null) {
                    requestDelegate.run(null, error);
                    return;
                }
                try {
                    // The response must be messages_Messages. Any other type, or a null field met
                    // while reading, throws and is turned into a TL_error by the catch below.
                    ArrayList<TLRPC.Message> messageList = ((TLRPC.messages_Messages) response).messages;
                    int messageCount = messageList.size();
                    // Holds the file name of the last inspected document, with .apk removed. Once
                    // a match breaks the loop, it is the matching file's name.
                    String fileName = "";
                    TLRPC.TL_help_appUpdate appUpdate = null;
                    while (true) {
                        if (index >= messageCount) {
                            break;
                        }
                        TLRPC.Message message = messageList.get(index);
                        // Only plain TL_message items whose document carries at least one
                        // attribute are inspected, and only the first attribute's file name is
                        // read.
                        if ((message instanceof TLRPC.TL_message) && message.media != null && message.media.document != null && message.media.document.attributes != null && !message.media.document.attributes.isEmpty()) {
                            // Example: file name app-release-10.5.0-4213-1.apk becomes
                            // app-release-10.5.0-4213-1 and splits into five parts, so version is
                            // 10.5.0, versionCode is 4213 and patch is 1. Names with fewer than
                            // four parts are skipped.
                            fileName = message.media.document.attributes.get(0).file_name.replace(".apk", "");
                            String[] split = fileName.split("-");
                            if (split.length >= 4) {
                                String version = split[2];
                                int versionCode = 0;
                                int patch = 0;
                                // If the fourth part is not a number, both values stay 0, which
                                // fails the not-older check below unless buildVersion is 0. If
                                // only the fifth part is bad, the parsed versionCode is kept with
                                // patch 0.
                                try {
                                    versionCode = Integer.parseInt(split[3]);
                                    patch = split.length > 4 ? Integer.parseInt(split[4]) : 0;
                                } catch (NumberFormatException numberFormatException) {
                                    FileLog.error(numberFormatException);
                                }
                                // A patch of 100 or more marks the update as one that cannot be
                                // skipped.
                                boolean canNotSkip = patch >= 100;
                                int buildVersion = updateChecker.buildVersion;
                                // Same last digit as the installed build and not older; the same build only counts with a patch number
                                if (versionCode % 10 == buildVersion % 10 && versionCode >= buildVersion && (versionCode != buildVersion || patch != 0)) {
                                    // Example with buildVersion 4213: file 4213 with patch 1 is
                                    // accepted and its id becomes 4223, so the update id is always
                                    // above the installed build. File 4223 is accepted unchanged.
                                    // File 4213 with patch 0, or 4214, is rejected.
                                    if (versionCode == buildVersion) {
                                        versionCode += 10;
                                    }
                                    // The first accepted message is kept on the checker, and its
                                    // id and account are saved to preferences before the scan
                                    // stops. Later messages are not examined.
                                    updateChecker.updateMessage = new MessageObject(updateChecker.account, message, true, false);
                                    appUpdate = new TLRPC.TL_help_appUpdate();
                                    appUpdate.id = versionCode;
                                    appUpdate.version = version;
                                    appUpdate.document = message.media.document;
                                    appUpdate.can_not_skip = canNotSkip;
                                    appUpdate.flags |= 2;
                                    appUpdate.text = message.message;
                                    appUpdate.entities = message.entities;
                                    appUpdate.msg_id = updateChecker.updateMessage.getId();
                                    PreferencesHolder.preferences.edit().putInt("plusUpdaterMsgId", message.id).putInt("plusUpdaterAccount", updateChecker.account).apply();
                                    break;
                                }
                            }
                        }
                        index++;
                    }
                    if (appUpdate != null) {
                        TLRPC.TL_help_appUpdate lastUpdate = CellState.lastUpdate;
                        // The shared last update is replaced only when the version text or the id
                        // differs, so repeating the same check keeps the stored object.
                        if (lastUpdate == null || !lastUpdate.version.equals(appUpdate.version) || CellState.lastUpdate.id != appUpdate.id) {
                            CellState.setLastUpdate(appUpdate);
                        }
                        // No prompt when the installer for this file name was already launched
                        if (fileName.equals(PreferencesHolder.lastUpdateFileName)) {
                            FileLog.debug("checkAppUpdate fileName=" + fileName + " matches plusAppLastUpdate — installer already launched, suppressing notification");
                            // The delegate is told there is no update, even though the last update
                            // and the saved message id were refreshed above.
                            requestDelegate.run(new TLRPC.TL_help_noAppUpdate(), null);
                        } else {
                            requestDelegate.run(appUpdate, null);
                        }
                    } else {
                        // When no message is acceptable, including an empty list, the delegate
                        // gets TL_help_noAppUpdate.
                        requestDelegate.run(new TLRPC.TL_help_noAppUpdate(), null);
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading or parsing is logged and reported to the
                    // delegate as a TL_error whose text is the exception message.
                    FileLog.error(e);
                    TLRPC.TL_error requestError = new TLRPC.TL_error();
                    requestError.text = e.getMessage();
                    requestDelegate.run(null, requestError);
                }
                return;
            case 12:
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                ChatPageHostResult hostResult = (ChatPageHostResult) argument;
                AndroidUtilities.runOnUIThread(new ResultRunnable(dialog, hostResult, response, (byte) 14));
                return;
            case 13:
                BackPressFragment backPressFragment = (BackPressFragment) target;
                TL_stars.updatePaidMessagesPrice updatePrice = (TL_stars.updatePaidMessagesPrice) argument;
                AndroidUtilities.runOnUIThread(new FragmentRunnable(backPressFragment, error, response, updatePrice, (byte) 0));
                return;
            case 14:
                AndroidUtilities.runOnUIThread(new FragmentRunnable((PrivacyControlActivity) target, error, response, (boolean[]) argument, (byte) 2));
                return;
            case 15:
                PrivacySettingsActivity privacySettingsActivity = (PrivacySettingsActivity) target;
                ClickableItemView itemView = (ClickableItemView) argument;
                AndroidUtilities.runOnUIThread(new PrivacySettingsRunnable(privacySettingsActivity, itemView, (byte) 13));
                return;
            case 16:
                ProfileActivity profileActivity = (ProfileActivity) target;
                int[] ids = (int[]) argument;
                RectF rect = ProfileActivity.tempRect;
                // Here the response comes before the error in the arguments, while case 17 passes
                // the error first. Each order must match the FragmentRunnable constructor it
                // calls.
                AndroidUtilities.runOnUIThread(new FragmentRunnable(profileActivity, response, error, ids, false, (byte) 7));
                return;
            case 17:
                ProfileActivity textProfileActivity = (ProfileActivity) target;
                String text = (String) argument;
                RectF textRect = ProfileActivity.tempRect;
                AndroidUtilities.runOnUIThread(new FragmentRunnable(textProfileActivity, error, response, text, (byte) 4));
                return;
            case 18:
                UsernameController usernameController = (UsernameController) target;
                TLRPC.TL_username username = (TLRPC.TL_username) argument;
                AndroidUtilities.runOnUIThread(new FragmentRunnable(usernameController, response, username, error, (byte) 9));
                return;
            case 19:
                ActionBarHolder actionBarHolder = (ActionBarHolder) target;
                ActionBarComponent component = (ActionBarComponent) argument;
                AndroidUtilities.runOnUIThread(new ResultRunnable(actionBarHolder, error, component, (byte) 21));
                return;
            case 20:
                ChannelController channelController = (ChannelController) target;
                String channelArgument = (String) argument;
                AndroidUtilities.runOnUIThread(new ActionRunnable(channelController, response, channelArgument, (byte) 0));
                return;
            case 21:
                ChatController chatController = (ChatController) target;
                String chatArgument = (String) argument;
                AndroidUtilities.runOnUIThread(new ActionRunnable(chatController, response, chatArgument, (byte) 10));
                return;
            case 22:
                ChatController fullChatController = (ChatController) target;
                TLRPC.ChatFull chatFull = (TLRPC.ChatFull) argument;
                AndroidUtilities.runOnUIThread(new ActionRunnable(fullChatController, response, chatFull, (byte) 11));
                return;
            case 23:
                ListController listController = (ListController) target;
                ArrayList items = (ArrayList) argument;
                AndroidUtilities.runOnUIThread(new FragmentRunnable(listController, response, items, error, (byte) 18));
                return;
            case 24:
                MediaFragment mediaFragment = (MediaFragment) target;
                UpdateAction updateAction = (UpdateAction) argument;
                // Unlike case 2, this tests for a non-null response instead of a null error. The
                // response must then be TLRPC.Updates, or the cast throws.
                if (response != null) {
                    mediaFragment.getMessagesController().processUpdates((TLRPC.Updates) response, false);
                    if (updateAction != null) {
                        AndroidUtilities.runOnUIThread(updateAction);
                        return;
                    }
                    return;
                }
                return;
            case 25:
                AuthController authController = (AuthController) target;
                TLRPC.TL_authorization authorization = (TLRPC.TL_authorization) argument;
                AndroidUtilities.runOnUIThread(new ActionRunnable(authController, error, authorization, (byte) 24));
                return;
            case 26:
                AuthController2 secondAuthController = (AuthController2) target;
                TLRPC.TL_authorization secondAuthorization = (TLRPC.TL_authorization) argument;
                AndroidUtilities.runOnUIThread(new ActionRunnable(secondAuthController, error, secondAuthorization, (byte) 25));
                return;
            case 27:
                SessionController sessionController = (SessionController) target;
                SessionList sessionList = (SessionList) argument;
                AndroidUtilities.runOnUIThread(new FragmentRunnable(sessionController, response, error, sessionList, false, (byte) 27));
                return;
            case 28:
                UserConfigFragment userConfigFragment = (UserConfigFragment) target;
                TLRPC.TL_attachMenuBot attachMenuBot = (TLRPC.TL_attachMenuBot) argument;
                AndroidUtilities.runOnUIThread(new AttachMenuRunnable(userConfigFragment, attachMenuBot, (byte) 20));
                return;
            // Reached for caseId 29 and any other value not listed, so an unknown id is handled as
            // this case and target is cast to UserConfigFragment.
            default:
                UserConfigFragment configFragment = (UserConfigFragment) target;
                String value = (String) argument;
                AndroidUtilities.runOnUIThread(new FragmentRunnable(configFragment, error, response, value, (byte) 28));
                return;
        }
    }
}
