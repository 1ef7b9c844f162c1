/*
 * Performs one deferred action on a stored Intent, chosen by id. Id 0 reads a text and a recipient
 * from the intent's extras, resolves that user from memory or local storage, and sends the text to
 * them as a message, logging any exception. Ids 1 to 3 and any unlisted id broadcast the intent
 * through the application context; id 4 does the same but drops any exception.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

public final class IntentRunnable implements Runnable {
    public final byte id;
    public final Intent intent;
    public IntentRunnable(Intent intent, byte id) {
        this.id = id;
        this.intent = intent;
    }

    @Override
    public final void run() {

        switch (id) {
            case 0: {
                try {
                    // The account is captured before initialization, so the rest of this branch
                    // works on the account that was selected at that moment.
                    int accountID = UserConfig.selectedAccount;
                    ApplicationLoader.ensureInitialized();
                    // Nothing is sent while the app is locked or SharedConfig.restricted is set,
                    // or when the text extra is null or empty.
                    if (!AndroidUtilities.isLocked(false) && !SharedConfig.restricted) {

                        String text = intent.getStringExtra("android.intent.extra.TEXT");
                        if (!TextUtils.isEmpty(text)) {

                            long did;
                            String uid = intent.getStringExtra("com.google.android.voicesearch.extra.RECIPIENT_CONTACT_URI");

                            // Long.parseLong throws NumberFormatException for a missing or
                            // non-numeric chat ID extra; the outer catch logs it, and no message
                            // is sent.
                            did = Long.parseLong(intent.getStringExtra("com.google.android.voicesearch.extra.RECIPIENT_CONTACT_CHAT_ID"));

                            TLRPC.User user = MessagesController.getInstance(accountID).getUser(did);
                            // A user missing from memory is loaded from storage and put back into
                            // the MessagesController cache before use.
                            if (user == null) {
                                user = MessagesStorage.getInstance(accountID).loadUser(did);
                                if (user != null) {
                                    MessagesController.getInstance(accountID).putUser(user, true, false);
                                }
                            }
                            if (user != null) {

                                ContactsController.ensureLoaded(accountID);
                                // The contact URI goes to a ContactUriTask on the global queue
                                // only when the extra is present.
                                if (uid != null) {
                                    Utilities.globalQueue.post(new ContactUriTask(uid, (byte) 0));
                                }
                                SendMessagesHelper.getInstance(accountID).sendMessage(MessageBuilder5.create(text, user.id, null, null, null, true, null, null, null, true,
                                        0, 0, null, false));
                            }
                        }
                    }
                } catch (Exception e) {
                    FileLog.logException(e);
                }
                break;
            }
            case 1:
                ApplicationLoader.applicationContext.sendBroadcast(intent);
                break;

            case 2:
                ApplicationLoader.applicationContext.sendBroadcast(intent);
                break;

            case 3:
                ApplicationLoader.applicationContext.sendBroadcast(intent);
                break;

            case 4: {
                try {
                    // Unlike the other broadcast branches, any exception here is swallowed without
                    // logging.
                    ApplicationLoader.applicationContext.sendBroadcast(intent);
                } catch (Exception ignored) {
                }
                break;
            }
            default:
                ApplicationLoader.applicationContext.sendBroadcast(intent);

        }
    }
}
