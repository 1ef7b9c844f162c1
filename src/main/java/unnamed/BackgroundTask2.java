/*
 * Runs a follow-up to a server reply, chosen by the action byte and given the reply object.
 * Actions 0 and 1 copy an exported message link to the clipboard and show a toast. Action 2 stores
 * a future login token taken from a logout reply. Any other action applies and saves passport
 * configuration, or only saves config when the reply is of some other type.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BackupAgent;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class BackgroundTask2 implements Runnable {
    public final byte action;
    public final TLObject payload;

    /**
     * The action picks the branch in run, and every value other than 0, 1 and 2 reaches the
     * default branch.
     */
    public BackgroundTask2(TLObject tlObject, byte action) {
        this.action = action;
        this.payload = tlObject;
    }

    public final void run() {
        byte action = this.action;
        TLObject tlObject = this.payload;
        switch (action) {
            case 0:
                // A null reply ends the task with no clipboard change and no toast.
                if (tlObject == null) {
                    return;
                }
                TLRPC.TL_exportedMessageLink tL_exportedMessageLink = (TLRPC.TL_exportedMessageLink) tlObject;
                try {
                    ((ClipboardManager)
                            ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", tL_exportedMessageLink.link));
                    // A link whose path contains the /c/ segment gets the private-link message,
                    // and any other link gets the plain one.
                    if (tL_exportedMessageLink.link.contains("/c/")) {
                        Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString(2131747657, "LinkCopiedPrivate"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString(2131747658, "LinkCopied"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    Logger2.logException(e);
                    return;
                }
            // Repeats the action 0 steps exactly.
            case 1:
                if (tlObject == null) {
                    return;
                }
                TLRPC.TL_exportedMessageLink tL_exportedMessageLink2 = (TLRPC.TL_exportedMessageLink) tlObject;
                try {
                    ((ClipboardManager)
                            ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", tL_exportedMessageLink2.link));
                    if (tL_exportedMessageLink2.link.contains("/c/")) {
                        Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString(2131747657, "LinkCopiedPrivate"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString(2131747658, "LinkCopied"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    Logger2.logException(e);
                    return;
                }
            case 2:
                // Any other reply type, or a logout reply without a future token, leaves storage
                // untouched.
                if (tlObject instanceof TLRPC.TL_auth_loggedOut) {
                    TLRPC.TL_auth_loggedOut tL_auth_loggedOut = (TLRPC.TL_auth_loggedOut) tlObject;
                    if (tL_auth_loggedOut.future_auth_token != null) {
                        SharedPreferences sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("saved_tokens", 0);
                        // count is the number of tokens saved so far. It keys the new entry and is
                        // then raised by one, so tokens pile up under distinct keys instead of
                        // overwriting each other: with count 2, the token goes under a key built
                        // from 2, and count becomes 3.
                        int count = sharedPreferences.getInt("count", 0);
                        // The buffer is sized from getObjectSize so serializeToStream fills it.
                        // The bytes are then encoded to a string, because the preference entry is
                        // stored with putString.
                        SerializedData serializedData = new SerializedData(tL_auth_loggedOut.getObjectSize());
                        tL_auth_loggedOut.serializeToStream(serializedData);
                        sharedPreferences.edit().putString(StringFormat.format(count, "log_out_token_"), Utilities.encodeBytes(serializedData.toByteArray())).putInt("count", count + 1).apply();
                        // Requests a backup once the preference write has been queued by apply.
                        BackupAgent.requestBackup();
                        return;
                    }
                    return;
                }
                return;
            default:
                if (tlObject instanceof TLRPC.TL_help_passportConfig) {
                    TLRPC.TL_help_passportConfig tL_help_passportConfig = (TLRPC.TL_help_passportConfig) tlObject;
                    String str = tL_help_passportConfig.countries_langs.data;
                    int hash = tL_help_passportConfig.hash;
                    SharedConfig.countriesLangsOverride = null;
                    SharedConfig.countriesLangs = str;
                    SharedConfig.configHash = hash;
                    SharedConfig.applyPassportConfig();
                    SharedConfig.saveConfig();
                    return;
                }
                // A reply of another type still triggers a config save.
                SharedConfig.saveConfig();
                return;
        }
    }
}
