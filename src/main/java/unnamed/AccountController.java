package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;

/**
 * One account's server-given call settings, read from the app's main preferences. The account's
 * users, chats and dialogs are org.telegram.messenger.MessagesController's.
 */
public class AccountController {

    private static final AccountController[] instances = new AccountController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    /** The server-given call settings, read from the main settings. */
    public final Settings settings;

    public AccountController(int account) {
        currentAccount = account;
        settings = new Settings(getPreferences());
    }

    /** A setting's current string value. */
    public static class StringValue {
        public final String value;

        public StringValue(String value) {
            this.value = value;
        }
    }

    /** The call device and group call engine names; a missing key gives the default. */
    public static class Settings {
        public final StringValue callAudioDevice;
        public final StringValue groupCallEngine;

        public Settings(SharedPreferences preferences) {
            callAudioDevice = new StringValue(preferences.getString("android_call_audio_device", "java"));
            groupCallEngine = new StringValue(preferences.getString("android_group_call_engine", "reference"));
        }
    }

    public static AccountController getInstance(int account) {
        AccountController local = instances[account];
        if (local == null) {
            synchronized (AccountController.class) {
                local = instances[account];
                if (local == null) {
                    instances[account] = local = new AccountController(account);
                }
            }
        }
        return local;
    }

    /** The app's main settings. */
    public static SharedPreferences getPreferences() {
        return MessagesController.getGlobalMainSettings();
    }
}
