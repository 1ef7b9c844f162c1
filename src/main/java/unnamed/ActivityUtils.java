/*
 * Static helpers for a Telegram-based Android client, called from activities, fragments and link
 * handlers. They cover several areas: deriving and persisting chat-filter icons and types,
 * applying preference overrides that arrive through links, sharing exported files, building
 * diagnostic text, and running debug-menu actions. Several public static fields carry state
 * between calls. Examples are the one-shot dialog reload flag, the cached language lists and the
 * support-info entity. UI-bound work is posted to the UI thread or to background queues, so
 * callers can invoke many of these methods from any thread.
 */
package unnamed;
import org.telegram.messenger.ImageLoader;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

/**
 * Holds only static members and is declared abstract, so it is never instantiated; callers use it
 * as a namespace.
 */
public abstract class ActivityUtils {

    /**
     * Set true by updateFilterIcon the first time a filter ends up with no emoji, so that
     * refreshDialogs is requested only once; nothing in this class sets it back to false.
     */
    public static boolean reloadRequested;
    public static boolean debugOverride;
    public static long cachedDialogId = -1L;
    /**
     * The one progress dialog owned by fetchRemoteTheme; each call dismisses the previous instance
     * before creating a new one, so at most one is tracked at a time.
     */
    public static AlertDialog progressDialog;
    public static long cachedAccountId = -1L;
    /**
     * Rebuilt on every buildSupportInfo call; it ends up holding just infoEntity, a pre-formatted
     * entity spanning the whole support text.
     */
    public static ArrayList infoEntries;
    public static TLRPC.TL_messageEntityPre infoEntity;
    /**
     * Cache shared by showLanguagePicker: languageKeys and languageLabels are rebuilt together and
     * are meant to stay index-aligned, so label i describes key i.
     */
    public static ArrayList languageKeys;
    public static ArrayList languageLabels;
    /**
     * Tri-state cache for isInstalledFromPlayStore: null means not yet computed, after which the
     * Boolean result is reused for the rest of the process.
     */
    public static Boolean installedFromStore;
    public static Boolean cachedFlag;
    /**
     * Prevents checkStoragePermission from stacking the all-files-access dialog; it is set once
     * the dialog is shown and cleared only when access is no longer needed.
     */
    public static boolean manageStorageDialogShown;
    public static String cachedText;
    /**
     * Must be set before shareTheme runs, because its id names the cached source file that is
     * copied.
     */
    public static TLRPC.TL_theme pendingTheme;
    /**
     * The last error string shown by logRequestError, used to suppress showing the same message
     * twice in a row.
     */
    public static String lastErrorMessage;
    /**
     * Size of the log shown in buildSupportInfo; the initial -1, like any value that is not
     * positive, leaves the size out of the report.
     */
    public static long logSizeBytes = -1L;

    /**
     * Posts the refresh to the UI thread, so callers on background threads can use it.
     */
    public static void refreshFragment(BaseFragment fragment) {
        AndroidUtilities.runOnUIThread(new RefreshFragmentTask(fragment, (byte) 5));
    }

    /**
     * Builds the launch intent before finishing, because finishAffinity closes every activity in
     * this task; the new start then brings up a fresh launcher activity.
     */
    public static void restartApp(Activity activity) {
        Intent mStartActivity = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        activity.finishAffinity();
        activity.startActivity(mStartActivity);
    }

    /**
     * Reads locally stored dialog filters for the selected account from the "filters" preferences
     * file. They are returned only while the "restore" flag is set and mainSettings does not yet
     * report them as loaded. Once they count as loaded, the restore flag is removed instead and an
     * empty list comes back. Keys are expected to look like "<id>_<type>_<order>", and each value
     * is a hex-encoded serialized DialogFilter.
     */
    public static ArrayList loadLocalFilters() {
        int account = UserConfig.selectedAccount;
        SharedPreferences prefs;
        // Account 0 uses the bare file name and account n uses "filters" plus n; for example
        // account 2 reads "filters2".
        if (account == 0) {
            prefs = ApplicationLoader.applicationContext.getSharedPreferences("filters", 0);
        } else {
            prefs = ApplicationLoader.applicationContext.getSharedPreferences("filters" + account, 0);
        }
        ArrayList localList = new ArrayList();

        // Only a mainSettings read; this method never writes the flag, so a true value has to come
        // from elsewhere.
        boolean loaded = MessagesController.getController(account).mainSettings.getBoolean("localFiltersLoaded_", false);
        if (prefs.getBoolean("restore", false)) {
            if (!loaded) {
                Map<String, ?> values = prefs.getAll();
                ArrayList ids = new ArrayList();
                for (Map.Entry<String, ?> entry : values.entrySet()) {
                    try {
                        String key = entry.getKey();
                        Utilities.parseLong(key);

                        // Any entry whose value is not a String, such as the boolean restore flag
                        // itself, or whose hex or TL data fails to parse, throws inside the try
                        // and is skipped silently.
                        byte[] bytes = Utilities.hexToBytes((String) entry.getValue());
                        SerializedData buffer = new SerializedData(bytes);
                        TLRPC.DialogFilter filter = TLRPC.DialogFilter.TLdeserialize(buffer, buffer.readInt32(true), true);
                        // A filter id already collected is ignored, so when several keys hold the
                        // same filter id, only the one met first during iteration over getAll is
                        // kept.
                        if (filter != null && !ids.contains(filter.id)) {
                            // The type sits between the first and last underscore, and the order
                            // after the last one. For key "12_21_3", nameIdx is 2 and typeIdx is
                            // 5, which gives type "21" and order "3".
                            int nameIdx = key.indexOf('_');
                            int typeIdx = key.lastIndexOf('_');
                            String name = key.substring(nameIdx + 1, typeIdx);
                            int type = Utilities.parseInt(name);
                            int order = Utilities.parseInt(key.substring(typeIdx + 1));
                            filter.local = true;
                            filter.type = type;
                            filter.order = order;
                            ids.add(filter.id);
                            localList.add(filter);
                        }
                        buffer.cleanup();
                    } catch (Exception e) {
                    }
                }
            } else {
                // Reached only when the filters already count as loaded, so later calls skip the
                // restore path entirely.
                prefs.edit().remove("restore").apply();
            }
        }
        return localList;
    }

    /**
     * The progress dialog is shown on the caller's thread before the LoadingTask is queued on the
     * global background queue; the task receives the dialog and the activity, along with the retry
     * flag.
     */
    public static void showLoadingAndRun(Activity activity, boolean retryFirst) {
        if (activity == null) {
            return;
        }
        // A null activity returns early because the dialog needs a context.
        final AlertDialog progress = new AlertDialog(3, null, activity);
        progress.show();
        Utilities.globalQueue.postRunnable(new LoadingTask(retryFirst, progress, activity));
    }

    public static void showLoadingDialog(final LaunchActivity launchActivity) {
        showLoadingAndRun(launchActivity, false);
    }

    /**
     * Unlocked filters first try a user-saved icon stored in mainSettings under "<title>_icon",
     * and a non-null saved value wins outright. Locked filters skip that lookup and derive their
     * icon from type, then from flags.
     */
    public static void loadFilterIcon(DialogState filter) {
        if (!filter.locked) {
            String icon = MessagesController.getController(UserConfig.selectedAccount).mainSettings
                    .getString(filter.title + "_icon", null);
            if (icon != null) {
                filter.emoji = icon;
                return;
            }
        }

        // Type-based mapping is tried next; it leaves emoji untouched for types outside 20 to 29.
        setFilterIconForType(filter);

        // Falls back to flag-based mapping only when neither the saved icon nor the type produced
        // an emoji. The result is saved only for unlocked filters.
        if (filter.emoji == null) {
            updateFilterIcon(filter, !filter.locked);
        }
    }

    /**
     * Picks an emoji from the exact flags value; each case pairs a small value with that value
     * plus 128, for example 4 and 132. If an emoji results and save is true, it is persisted under
     * "<title>_icon" in mainSettings. If none results, a single dialog refresh is triggered
     * instead.
     */
    public static void updateFilterIcon(DialogState filter, boolean save) {
        int flags = filter.flags;
        switch (flags) {
            case 1:
            case 2:
            case 3:
            case 129:
            case 130:
            case 131:
                // For the first group of flag values, a type above 20 defers to the type mapping
                // rather than the fixed emoji. For example, type 26 with flags 3 gets the type-26
                // emoji.
                if (filter.type > 20) {
                    setFilterIconForType(filter);
                } else {
                    filter.emoji = "\uD83D\uDC64";
                }
                break;
            case 4:
            case 132:
                filter.emoji = "\uD83D\uDC65";
                break;
            case 8:
            case 136:
                filter.emoji = "\uD83D\uDCE2";
                break;
            case 16:
            case 144:
                filter.emoji = "\uD83E\uDD16";
                break;
            case 63:
            case 191:
                filter.emoji = "\uD83D\uDD14";
                break;
            case 95:
            case 223:
                filter.emoji = "\u2705";
                break;
            default:
                break;
        }
        // Flags outside the listed cases leave emoji unchanged; if it was already null, control
        // reaches the one-shot refresh branch below.
        if (filter.emoji != null) {
            if (save) {
                MessagesController.getController(UserConfig.selectedAccount).mainSettings.edit()
                        .putString(MathUtils2.appendTwo(new StringBuilder(), filter.title, "_icon"), filter.emoji).apply();
            }
        } else if (!reloadRequested) {
            // Set before calling refreshDialogs, so every later call that finds no emoji skips the
            // refresh.
            reloadRequested = true;
            MessagesController.getController(UserConfig.selectedAccount).refreshDialogs(true, null);
        }
    }

    /**
     * Maps filter types 20 to 29 to fixed emoji, with 21 to 23 sharing one. Any other type returns
     * without touching emoji, which lets callers detect "no match" by a null check.
     */
    public static void setFilterIconForType(DialogState filter) {
        switch (filter.type) {
            case 20:
                filter.emoji = "\uD83D\uDC64";
                return;
            case 21:
            case 22:
            case 23:
                filter.emoji = "\uD83D\uDC65";
                return;
            case 24:
                filter.emoji = "\uD83D\uDCE2";
                return;
            case 25:
                filter.emoji = "\uD83E\uDD16";
                return;
            case 26:
                filter.emoji = "\u2B50";
                return;
            case 27:
                filter.emoji = "\uD83D\uDC51";
                return;
            case 28:
                filter.emoji = "\u2705";
                return;
            case 29:
                filter.emoji = "\uD83D\uDD14";
                return;
            default:
                return;
        }
    }

    /**
     * Applies edited text to a message and its cell. When the message has no text body, the text
     * goes into a caption: on the first grouped message that already has a caption, or on the
     * message itself if it is not in a group. Otherwise the body text is replaced and any existing
     * caption is dropped. In both paths the caption layout is rebuilt and the cell is asked to
     * re-measure and redraw.
     */
    public static void setMessageCaption(MessageObject messageObject, MessageCell cell, String text) {
        ItemsSource group;
        // An empty body means the visible text is a caption, not the message text.
        if (TextUtils.isEmpty(messageObject.messageOwner.message)) {
            group = cell.getCurrentMessagesGroup();
            if (group != null) {
                ArrayList messages = group.messages;
                // Only the first grouped message with a non-null caption receives the text; the
                // loop breaks after updating it, so later messages in the group keep their
                // captions.
                for (int i = 0, size = messages.size(); i < size; i++) {
                    MessageObject mo = (MessageObject) messages.get(i);
                    if (mo.caption != null) {
                        mo.caption = text;
                        mo.needsLayout = true;
                        mo.captionPending = false;
                        mo.captionAnimating = false;
                        mo.buildCaptionLayout(mo.messageOwner.message);
                        mo.measuredFlag = false;
                        break;
                    }
                }
            } else {
                messageObject.caption = text;
            }
            messageObject.needsLayout = true;
        } else {
            // With a non-empty body, the text replaces the body and the separate caption is
            // cleared, so the same text does not show twice.
            messageObject.messageOwner.message = text;
            if (messageObject.caption != null) {
                messageObject.caption = null;
                messageObject.clearCaptionLayout();
                messageObject.needsLayout = true;
            }
        }
        // These resets and the rebuild run for both branches; without measuredFlag = false and
        // requestLayout, the cell would keep its old size.
        messageObject.captionPending = false;
        messageObject.captionAnimating = false;
        messageObject.buildCaptionLayout(messageObject.messageOwner.message);
        messageObject.measuredFlag = false;
        cell.requestLayout();
        cell.invalidate();
    }

    /**
     * Applies a key/value pair to PlusSettings.plusConfigPrefs. "true" and "false" store booleans,
     * although some keys trigger actions instead. A whole decimal integer stores an int, "reset"
     * removes the key, and the key "resetplus" clears the whole file. Any other string value is
     * ignored. Empty key or value does nothing. Every path that reaches the end applies the edit
     * and calls Theme.applyThemeChange.
     */
    public static void applyPreferenceOverride(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            SharedPreferences.Editor edit = PlusSettings.plusConfigPrefs.edit();
            // Only the exact lowercase strings count as booleans; "True" falls through to the
            // number and reset checks.
            if (value.equals("true") || value.equals("false")) {
                // "deleteHiddenPasscode" with true clears the passcode and restarts, returning
                // before anything is stored. With false it simply stores false.
                if (key.equals("deleteHiddenPasscode")) {
                    if (value.equals("true")) {
                        PlusSettings.clearHiddenPasscode();
                        Utilities.restartApp();
                        return;
                    }
                } else if (key.equals("cleanupDatabase")) {
                    if (value.equals("true")) {
                        clearDatabaseAndFilters();
                        return;
                    }
                } else if (key.equals("resetChats") && value.equals("true")) {
                    MessagesController.getController(UserConfig.selectedAccount).clearChats();
                }

                edit.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                boolean isNumber = false;
                int number = 0;
                // Scanner treats the value as a number only if its first token is a base-10 int
                // and nothing follows it. "12" gives 12, while "12 a" or "1.5" are not numbers.
                // Values beyond the int range fail hasNextInt.
                Scanner s = new Scanner(value.trim());
                if (s.hasNextInt(10)) {
                    number = s.nextInt(10);
                    isNumber = !s.hasNext();
                }
                if (isNumber) {
                    if (key.equals("maxaccount")) {
                        try {
                            // The account limit changes and the app restarts only for values up to
                            // 10. Larger values fall through and are just stored as an int under
                            // "maxaccount".
                            if (number <= 10) {
                                UserConfig.setMaxAccountCount(number);
                                Utilities.restartApp();
                                return;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (key.equals("cleanupDatabase")) {
                        try {
                            // The number selects which account's MessagesStorage gets the cleanup
                            // task before the restart.
                            MessagesStorage controller = MessagesStorage.getInstance(number);
                            controller.storageQueue.postRunnable(new MessagesTask(controller, false, (byte) 1));
                            Utilities.restartApp();
                            return;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    edit.putInt(key, number);
                } else if (value.equals("reset")) {
                    edit.remove(key);
                } else if (key.equals("resetplus")) {
                    edit.clear();
                }
            }
            // The edit is applied with apply(), which is asynchronous, before the theme refresh is
            // requested.
            edit.apply();
            Theme.applyThemeChange();
        }
    }

    /**
     * Keys that must never be applied without a confirmation dialog when they come from a link,
     * because applying them restarts the app, wipes data or clears settings.
     */
    private static boolean isDestructiveKey(String key) {
        return key.equals("deleteHiddenPasscode") || key.equals("cleanupDatabase") || key.equals("resetChats")
                || key.equals("maxaccount") || key.equals("resetplus");
    }

    /**
     * Reads key, value and force from the link's query parameters. Nothing happens unless both key
     * and value are non-empty.
     */
    public static void handleThemeLink(final LaunchActivity activity, String link) {
        Uri uri = Uri.parse(link);
        String key = uri.getQueryParameter("key");
        String value = uri.getQueryParameter("value");
        String force = uri.getQueryParameter("force");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // Only force=true combined with a key outside isDestructiveKey applies the override at
            // once and rebuilds all fragments. Any other case goes through the confirmation
            // builder, whose OK listener receives the key, value and activity.
            if (!TextUtils.isEmpty(force) && force.equals("true") && !isDestructiveKey(key)) {
                applyPreferenceOverride(key, value);
                activity.rebuildAllFragments(true);
            } else {
                // The message shows the pair as "key: value" so the user can see exactly what will
                // be written.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.dialog.title = LocaleController.getString(2131754075, "ApplyTheme");
                builder.dialog.message = ListUtils.joinStrings(key, ": ", value);
                builder.setPositiveButton(LocaleController.getString(2131746318, "OK"), new DialogClickListener(key, activity, value, (byte) 19));
                ActionNames.addButton("Cancel", 2131752291, builder, null);
            }
        }
    }

    /**
     * The picker is bounded to 2..25 and seeded with PlusSettings.stickerSize cast to int, so any
     * fraction is dropped. The Done button hands the picker and delegate to the listener, which
     * reads the chosen value.
     */
    public static void showStickerSizeDialog(final ChatFragment3 parent, TaggedDelegate delegate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.getParentActivity());
        String title = LocaleController.getString(2131742756, "StickerSize");
        AlertDialog dialog = builder.dialog;
        dialog.title = title;

        IntSetting picker = new IntSetting(parent.getParentActivity(), null);
        picker.setMinValue(2);
        picker.setMaxValue(25);
        picker.setValue((int) PlusSettings.stickerSize);
        builder.setView(picker);
        builder.setNegativeButton(LocaleController.getString(2131750723, "Done"), new TabsTouchListener(picker, delegate, (byte) 8));
        parent.showDialog(dialog);
    }

    /**
     * Writes one value to one of three preference stores picked by global. The value is parsed
     * like applyPreferenceOverride's, except that any other string is stored as a String instead
     * of being ignored. A refresh task is posted 500 ms later on the UI thread.
     */
    public static void applyConfigPreference(int global, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            SharedPreferences p;
            int account = UserConfig.selectedAccount;
            if (global == 2) {
                // For account 0 the name is just "userconfing"; for account 3 it becomes
                // "userconfing3".
                p = ApplicationLoader.applicationContext.getSharedPreferences("userconfing" + (account == 0 ? "" : (Object) Integer.valueOf(account)), 0);
            } else if (global == 1) {
                // global 1 targets the selected account's mainSettings; every value other than 1
                // and 2, including 0, targets the global preferences.
                p = MessagesController.getController(account).mainSettings;
            } else {
                p = MessagesController.getGlobalPrefs();
            }
            SharedPreferences.Editor edit = p.edit();
            // The string forms "true" and "false" become booleans; case matters, as in
            // applyPreferenceOverride.
            if (value.equals("true") || value.equals("false")) {
                edit.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                boolean isNumber = false;
                int number = 0;
                Scanner s = new Scanner(value.trim());
                if (s.hasNextInt(10)) {
                    number = s.nextInt(10);
                    isNumber = !s.hasNext();
                }
                if (isNumber) {
                    edit.putInt(key, number);
                } else if (value.equals("reset")) {
                    edit.remove(key);
                } else {
                    edit.putString(key, value);
                }
            }
            edit.apply();
            // The 500 ms delay is applied on the UI thread after the preferences edit has been
            // submitted.
            AndroidUtilities.runOnUIThread(new RefreshTask((byte) 7), 500L);
        }
    }

    /**
     * Works like handleThemeLink, but force=true applies any key directly, since there is no
     * destructive-key list for this path.
     */
    public static void handleConfigLink(final LaunchActivity activity, String link, int global) {
        Uri uri = Uri.parse(link);
        String key = uri.getQueryParameter("key");
        String value = uri.getQueryParameter("value");
        String force = uri.getQueryParameter("force");
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(force) && force.equals("true")) {
                applyConfigPreference(global, key, value);
                activity.rebuildAllFragments(true);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.dialog.title = LocaleController.getString(2131754075, "ApplyTheme");
                builder.dialog.message = ListUtils.joinStrings(key, ": ", value);
                builder.setPositiveButton(LocaleController.getString(2131746318, "OK"), new ApplyConfigClickListener(global, key, value, activity));
                ActionNames.addButton("Cancel", 2131752291, builder, null);
            }
        }
    }

    /**
     * Exports the preferences to plusconfig.xml, then shares that file through a chooser. The
     * folder name depends on PlusSettings.isUsePlusFolder. Errors while building the share intent
     * are shown as a toast, and errors in reading the storage directory are logged.
     */
    public static void sharePlusConfig(final Activity activity) {
        String path;
        if (PlusSettings.isUsePlusFolder()) {
            path = "/Plus";
        } else {
            path = "/Telegram";
        }

        String filename = "plusconfig.xml";
        // The export has to finish before the share intent is built, because the intent points at
        // the file it writes.
        Utilities.exportPreferences(path, filename, filename, false);

        String mediaPath;
        try {
            File dirFile;
            mediaPath = ImageLoader.getInstance().storageDir.getAbsolutePath();

            // Strips the folder name from the storage root so it is not doubled. For example,
            // "/storage/emulated/0/Telegram" with path "/Telegram" becomes "/storage/emulated/0",
            // and the file resolves to ".../Telegram/plusconfig.xml".
            if (mediaPath.endsWith(path)) {
                mediaPath = mediaPath.replace(path, "");
            }

            try {
                dirFile = new File(mediaPath, path);
                File configFile = new File(dirFile, filename);

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/xml");
                if (Build.VERSION.SDK_INT >= 24) {
                    ApplicationLoader.ensureStorageReady();
                    Uri uri = FileProvider.getUriForFile(activity,
                            "org.telegram.plus.provider", configFile);

                    shareIntent.setClipData(ClipData.newRawUri(null, uri));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(Intent.createChooser(shareIntent, LocaleController.getString(2131743548, null)));
                } else {
                    Uri uri = Uri.fromFile(configFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivityForResult(Intent.createChooser(shareIntent, LocaleController.getString(2131743548, null)), 500);
                }
            } catch (Exception e) {
                showToastMessage(e.getMessage());
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Copies the cached remote theme file to the theme directory under fileName, adding ".attheme"
     * if missing, then shares the copy. Nothing is shared when the copy reports failure.
     * pendingTheme must be non-null, since its id names the source file.
     */
    public static void shareTheme(final Activity activity, String fileName) {
        String str = fileName;
        if (!str.endsWith(".attheme")) {
            fileName = str.concat(".attheme");
        }
        // FileLoader.getDirectory(4) and FileLoader.getFileName decide the target location and the
        // final name.
        File file = new File(FileLoader.getDirectory(4), FileLoader.getFileName(fileName));
        // The source is "remote<id>.attheme" in the cache root; theme id 42 reads
        // "remote42.attheme".
        File file2 = new File(ApplicationLoader.getCacheRoot(), "remote" + pendingTheme.id + ".attheme");
        try {
            if (AndroidUtilities.copyFile(file2, file)) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/xml");
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                } else {
                    try {
                        ApplicationLoader.ensureStorageReady();
                        Uri uri = FileProvider.getUriForFile(activity,
                                "org.telegram.plus.provider", file);
                        intent.setClipData(ClipData.newRawUri(null, uri));
                        ApplicationLoader.ensureStorageReady();
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                                "org.telegram.plus.provider", file));
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    }
                }
                activity.startActivityForResult(Intent.createChooser(intent, LocaleController.getString(2131743548, "ShareFile")), 500);
            }
        } catch (Exception e2) {
            Logger2.logError(e2);
        }
    }

    /**
     * When selectedIds is null or empty, a list holding only id is used. The work is posted to the
     * UI thread together with the parent and the original id.
     */
    public static void sendToSelectedChats(BaseFragment parent, long id, ArrayList selectedIds) {
        if (parent.getParentActivity() == null) {
            return;
        }
        ArrayList params = new ArrayList();
        if (selectedIds != null && !selectedIds.isEmpty()) {
            params.addAll(selectedIds);
        } else {
            params.add(id);
        }
        AndroidUtilities.runOnUIThread(new LoadTask(params, parent, id, (byte) 25));
    }

    /**
     * Builds, but does not show, the debug menu. Returns null only when both fragment and activity
     * are null. Many labels depend on current settings, so each entry names the action it would
     * take now, for example "Enable push connection" while push is off.
     */
    public static AlertDialog showDebugMenu(final Activity activity, final BaseFragment fragment) {
        if (fragment == null && activity == null) {
            return null;
        }

        final int currentAccount = UserConfig.selectedAccount;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.dialog.title = LocaleController.getString(2131751114, "DebugMenu");

        // A null application context counts as false, which hides the tablet-mode entry below.
        boolean onCanvas = ApplicationLoader.applicationContext != null
                && ApplicationLoader.applicationContext.getResources().getBoolean(2131034117);

        String importContacts = LocaleController.getString(2131751091, "DebugMenuImportContacts");
        String reloadContacts = LocaleController.getString(2131751085, "DebugMenuReloadContacts");
        String resetContacts = LocaleController.getString(2131751084, "DebugMenuResetContacts");
        String resetDialogs = LocaleController.getString(2131751083, "DebugMenuResetDialogs");
        String logsLabel = LocaleController.getString(BuildVars.LOGS_ENABLED ? 2131751106 : 2131751095,
                "DebugMenu" + (!BuildVars.LOGS_ENABLED ? "Enable" : "Disable") + "Logs");
        String cameraLabel = LocaleController.getString(SharedConfig.cameraEnabled ? 2131751108 : 2131751097,
                "DebugMenu" + (!SharedConfig.cameraEnabled ? "Enable" : "Disable") + "Camera");
        String clearMediaCache = LocaleController.getString(2131751111, "DebugMenuClearMediaCache");
        String callSettings = LocaleController.getString(2131751113, "DebugMenuCallSettings");
        String debugItem = LocaleController.getString(2131751112, null);
        String readAllDialogs = LocaleController.getString(2131751086, "DebugMenuReadAllDialogs");
        // Entries set to null depend on build type, API level or settings. The array keeps fixed
        // positions, so the index the item listener receives does not shift when an entry is
        // absent.
        String cleanUpdate = BuildVars.isAlternateBuild() ? null : "Clean app update";
        String clearDebugItem = LocaleController.getString(2131751109, null);
        String altLabel = LocaleController.getString(SharedConfig.altLabels ? 2131751103 : 2131751092, null);
        AndroidUtilities.checkDisplaySize();
        String dualLabel = LocaleController.getString(DualCameraHelper.isDualAvailable(activity) ? "DebugMenuDualOff" : "DebugMenuDualOn");
        String invoiceLabel = !SharedConfig.invoicePaymentEnabled ? "Enable Invoice Payment" : "Disable Invoice Payment";
        String cameraApiLabel = !SharedConfig.useCamera2.booleanValue() ? "Use Camera 2 API" : "Use old Camera 1 API";
        String gpuBlurLabel = SharedConfig.supportsGpuBlur() && Build.VERSION.SDK_INT >= 31
                ? (SharedConfig.gpuBlurNew ? "back to cpu blur" : "use new gpu blur") : null;
        String browserColorsLabel = SharedConfig.adaptiveBrowserColors ? "Disabled adaptive browser colors" : "Enable adaptive browser colors";
        String videoQualitiesLabel = SharedConfig.videoQualitiesDebug ? "Disable video qualities debug" : "Enable video qualities debug";
        String altDebugLabel = Build.VERSION.SDK_INT >= 28
                ? LocaleController.getString(SharedConfig.altDebugFlag ? 2131751102 : 2131751082, null) : null;
        String forumTabsLabel = !SharedConfig.forumTabsForced ? "Force Forum Tabs" : "Do Not Force Forum Tabs";
        String frameMetricsLabel = SharedConfig.frameMetrics ? "hide frame metrics" : "show frame metrics";
        ExperimentalSettings experimental = StyleRegistry.instance;
        experimental.load();
        String experimentalLabel = experimental.allowed ? "hide experimental settings" : "show experimental settings";
        String snowLabel = SharedConfig.snowInChat ? "Hide snow in chat" : "Show snow in chat";
        String externalStorageLabel = BuildVars.isAlternateBuild() ? null : "Enable access to external storage";
        String resetFolders = LocaleController.getString(2131744304, "ResetFolders");
        String chatBubblesLabel = Build.VERSION.SDK_INT >= 29
                ? (SharedConfig.chatBubbles ? "Disable chat bubbles" : "Enable chat bubbles") : null;
        String tabletLabel = BuildVars.tabletModeAllowed && onCanvas
                ? (PlusSettings.disableTabletMode ? "Enable tablet mode" : "Disable tablet mode") : null;
        String pauseMusicLabel = SharedConfig.pauseMusicOnRecord
                ? LocaleController.getString(2131751105, "DebugMenuDisablePauseMusic")
                : LocaleController.getString(2131751094, "DebugMenuEnablePauseMusic");

        // The position of each label in this array is the index passed to DialogClickListener2.
        // Reordering, inserting or removing entries changes which action each label triggers.
        CharSequence[] items = {importContacts, reloadContacts, resetContacts, resetDialogs, logsLabel, cameraLabel,
                clearMediaCache, callSettings, null, debugItem, readAllDialogs, null, cleanUpdate, null, null,
                clearDebugItem, altLabel, null, null, null, null, null, null, dualLabel, null, null, invoiceLabel,
                null, cameraApiLabel, null, null, gpuBlurLabel, browserColorsLabel, videoQualitiesLabel,
                altDebugLabel, "Reload app config", forumTabsLabel, "Make Memory Dump", null, frameMetricsLabel,
                null, null, experimentalLabel, null, null, null, snowLabel, externalStorageLabel, resetFolders,
                chatBubblesLabel, tabletLabel, pauseMusicLabel,
                ConnectionsManager.getInstance(currentAccount).isPushConnectionEnabled() ? "Disable push connection" : "Enable push connection",
                UserConfig.getAccountCount() > 4 ? (UserConfig.isSkipInactiveEnabled() ? "Enable skip inactive accounts" : "Disable skip inactive accounts") : null,
                null, null, "Forget all hints", null, null,
                SharedConfig.compactMode ? "Disable compact mode" : "Enable compact mode"};
        // The listener captures the account that was selected when the menu was built, so a later
        // account switch does not redirect the actions.
        builder.setItems(items, new DialogClickListener2(currentAccount, activity, fragment));

        builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
        return builder.dialog;
    }

    /**
     * Shows request errors as toasts, prefixed with the request type name when one can be derived,
     * for example "messages.getHistory: FLOOD_WAIT_5".
     */
    public static void logRequestError(TLObject req, String error) {
        // Errors containing any of the three listed codes are never shown. An error equal to the
        // previous one shown is also dropped, so a repeated failure toasts once until a different
        // error appears.
        if (!error.contains("FILE_REFERENCE_EXPIRED") && !error.contains("MESSAGE_ID")
                && !error.contains("CHANNEL_INVALID") && !error.equals(lastErrorMessage)) {
            lastErrorMessage = error;
            if (ActivityUtils.getObjectTypeName(req) != null) {
                ActivityUtils.showToastMessage(ActivityUtils.getObjectTypeName(req) + ": " + error);
                return;
            }
            ActivityUtils.showToastMessage(error);
        }
    }

    /**
     * Builds a language picker from LanguageCatalog and caches the keys and labels in static
     * fields across calls. With showNames, every language stays and those with a pack name are
     * relabelled "<name> <key>". Without it, only languages with a pack name are kept, and keys
     * without one are removed so both lists stay aligned.
     */
    public static void showLanguagePicker(final Context context, final String language,
                                          final ChatEnterViewListener2 chatEnterViewListener,
                                          final boolean showNames, final boolean isGoogle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.dialog.title = LocaleController.getString(2131747820, "Language");

        ArrayList languages = new ArrayList(LanguageCatalog.getInstance().languages);
        int languageCount = languages.size();
        int keyCount = languageKeys != null ? languageKeys.size() : 0;

        // The cache is rebuilt when empty, when it has fewer keys than the catalog while showNames
        // is set, or when it has exactly as many keys as the catalog while showNames is not set.
        if (keyCount == 0 || (!showNames ? keyCount == languageCount : keyCount < languageCount)) {
            languageKeys = new ArrayList(languages);
            if (showNames)
                languageLabels = new ArrayList(languages);
            else
                languageLabels = new ArrayList();
            int size = languageKeys.size();
            ArrayList missing = new ArrayList();
            for (int i = 0; i < size; i++) {
                String key = (String) languageKeys.get(i);
                LanguagePack pack = LocaleController.getLanguageController().findPack(key);
                // A pack with an empty name counts as missing. With languages [en, xx] where only
                // en has the name "English", the labels become ["English en"] and the keys ["en"]
                // when showNames is false.
                String translatedName = (pack == null || TextUtils.isEmpty(pack.packName) ? null : pack.packName);
                if (!TextUtils.isEmpty(translatedName)) {
                    if (!showNames)
                        languageLabels.add(translatedName + " " + key);
                    else
                        languageLabels.set(i, translatedName + " " + key);
                } else if (!showNames)
                    missing.add(key);
            }
            // Removal happens after the loop, so the index loop above never sees the list shrink.
            // remove(Object) deletes the first equal key.
            if (!showNames)
                for (int i = 0, count = missing.size(); i < count; i++)
                    languageKeys.remove(missing.get(i));
        }
        // ThemeSelectListener gets isGoogle, the current language and the listener; the picked
        // index refers to languageLabels, which matches languageKeys.
        builder.setItems((CharSequence[]) languageLabels.toArray(new CharSequence[languageLabels.size()]), new ThemeSelectListener(isGoogle, language, context, chatEnterViewListener));

        ActionNames.addButton("Cancel", 2131752291, builder, null);
    }

    /**
     * Offers two providers in a fixed order, Google first at index 0 and Yandex at index 1; the
     * handler maps the picked index.
     */
    public static void showTranslationProviderPicker(final Activity activity,
                                                     final ChatEnterViewListener2 listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.dialog.title = LocaleController.getString(2131741732, "TranslationProvider");
        ArrayList array = new ArrayList();
        array.add(LocaleController.getString(2131744912, "ProviderGoogleTranslate"));
        array.add(LocaleController.getString(2131744911, "ProviderYandex"));
        builder.setItems((CharSequence[]) array.toArray(new CharSequence[array.size()]), new DialogClickHandler(listener, (byte) 7));
        ActionNames.addButton("Cancel", 2131752291, builder, null);
    }

    /**
     * Shows support details in a dialog. Returns null without an owner activity.
     */
    public static AlertDialog showSendDetailsDialog(final BaseFragment owner, MessageObject messageObject) {
        if (owner == null || owner.getParentActivity() == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getParentActivity());
        builder.dialog.title = LocaleController.getString(2131743695, "SendPlusDetails");
        // The one-element array is a mutable holder shared by the Send and Copy listeners and the
        // background task, so text updated later is what gets sent or copied.
        final String[] details = new String[]{buildSupportInfo()};
        builder.dialog.autoDismiss = true;
        builder.dialog.message = details[0] + "\n\n" + LocaleController.getString(2131747506, "Loading");
        builder.setPositiveButton(LocaleController.getString(2131743758, "Send"), new DialogClickListener(owner, details, messageObject, (byte) 21));
        // When the storage reports a folders error, the negative button gets an extra action
        // instead of just cancelling.
        if (MessagesStorage.getInstance(UserConfig.selectedAccount).foldersError) {
            builder.setNegativeButton(LocaleController.getString(2131744493, null), new NotificationParams(owner, (byte) 6));
        } else {
            builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
        }
        builder.setNeutralButton(LocaleController.getString(2131751283, "Copy"), new TabsTouchListener(details, owner, (byte) 9));
        AlertDialog dialog = builder.dialog;

        // The dialog starts with a "Loading" suffix. A task queued on the global queue later fills
        // details through the adapter, which also holds the dialog.
        MultiRoleAdapter task = new MultiRoleAdapter(details, dialog, false, (byte) 24);
        ArrayList results = new ArrayList();
        Utilities.globalQueue.postRunnable(new UiTask(results, task, (byte) 10));
        return dialog;
    }

    /**
     * Returns the dialog without showing it; only the negative button has an action bound to the
     * parent fragment.
     */
    public static AlertDialog showAccountSwitchDialog(final BaseFragment parent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.getParentActivity());
        String title = LocaleController.getString(2131689472, null);
        final AlertDialog dialog = builder.dialog;
        dialog.title = title;
        dialog.message = AndroidUtilities.buildSpannable(LocaleController.getString(2131754657, "AccountSwitch"));
        builder.setPositiveButton(LocaleController.getString(2131751601, null), null);
        builder.setNegativeButton(LocaleController.getString(2131746292, null), new ClickAction(parent, (byte) 6));
        return dialog;
    }

    /**
     * Posted to the UI thread, because toasts must be shown from a thread with a Looper.
     */
    public static void sendToastWithContext(Context context, String message) {
        AndroidUtilities.runOnUIThread(new UiTask(context, message, (byte) 9));
    }

    /**
     * Uses the same UI-thread posting as sendToastWithContext, but without a caller context.
     */
    public static void showToastMessage(String s) {
        AndroidUtilities.runOnUIThread(new ShowMessageTask(s, (byte) 8));
    }

    /**
     * Starts a translation request and shows a progress dialog that appears only after 400 ms, so
     * fast replies never flash it. The result holder gets the context, the listener and the text.
     */
    public static void fetchRemoteTheme(Context context, String translatedText, String src, ChatEnterViewListener2 listener) {
        // Only one progress dialog is tracked, so any earlier one is dismissed before being
        // replaced.
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = new AlertDialog(3, null, context);
        progressDialog.showDelayed(400L);
        LogBackend.startTranslation(translatedText, src, new MultiRoleHolder3(context, listener, translatedText));
    }

    /**
     * Creates a locked built-in filter for type 20 to 29, or for type 0, unless dialogStates
     * already holds that type. It assigns a fresh id, sets the title, flags and icon for the type,
     * registers it, and opens the folder editor on copies of its lists. Non-zero types outside 20
     * to 29 return without creating anything.
     */
    public static void createFilterIfMissing(int type, BaseFragment query) {
        MessagesController accountController = MessagesController.getController(AccountHolder2.getInstance(UserConfig.selectedAccount).accountId);

        // Type 0 never looks up an existing state, so each call with 0 creates another filter.
        DialogState existing = type == 0 ? null : (DialogState) accountController.dialogStates.get(type);

        if (existing == null) {
            DialogState filter = new DialogState();
            filter.id = 2;
            filter.sortOrder = -1;
            // Ids start at 2 and go up past any id in usedFilterIds. If 2 and 3 are taken, the new
            // filter gets 4.
            while (accountController.usedFilterIds.get(filter.id) != null) {
                filter.id++;
            }
            filter.type = type;
            filter.locked = true;
            // Type 0 skips the switch, so it is registered with no title, flags or icon.
            if (type != 0) {
                switch (type) {
                    case 20:
                        filter.title = LocaleController.getString(2131741370, "Users");
                        filter.flags = filter.flags | 0x83;
                        filter.iconKey = Theme.KEY_USERS;
                        break;
                    case 21:
                        filter.title = LocaleController.getString(2131750042, "FilterGroups");
                        filter.flags = filter.flags | 0x84;
                        filter.iconKey = Theme.KEY_FILTER_GROUPS;
                        break;
                    case 22:
                        filter.title = LocaleController.getString(2131742193, "SuperGroups");
                        filter.flags = filter.flags | 0x84;
                        filter.iconKey = Theme.KEY_SUPER_GROUPS;
                        break;
                    case 23:
                        filter.title = LocaleController.getString(2131750042, "FilterGroups");
                        filter.flags = filter.flags | 0x84;
                        filter.iconKey = Theme.KEY_SUPER_GROUPS;
                        break;
                    case 24:
                        filter.title = LocaleController.getString(2131750071, "FilterChannels");
                        filter.flags = filter.flags | 0x88;
                        filter.iconKey = Theme.KEY_CHANNELS;
                        break;
                    case 25:
                        filter.title = LocaleController.getString(2131750072, "FilterBots");
                        filter.flags = filter.flags | 0x90;
                        filter.iconKey = Theme.KEY_BOTS;
                        break;
                    case 26:
                        filter.title = LocaleController.getString(2131750125, "Favorites");
                        filter.iconKey = Theme.KEY_FAVORITES;
                        // Favorites copies the favorite dialog ids and skips duplicates.
                        for (int i = 0, size = accountController.favoriteDialogIds.size(); i < size; i++) {
                            Long value = (Long) accountController.favoriteDialogIds.get(i);
                            if (!filter.dialogIds.contains(value)) {
                                filter.dialogIds.add(value);
                            }
                        }
                        break;
                    case 27:
                        filter.title = LocaleController.getString(2131754255, "Administrator");
                        filter.flags = filter.flags | 0x80;
                        filter.iconKey = Theme.KEY_ADMIN;
                        // Only TL_dialog entries from the list for this type contribute their ids,
                        // without duplicates.
                        for (int i = 0, size = accountController.getDialogsList(type, 0).size(); i < size; i++) {
                            if (accountController.getDialogsList(type, 0).get(i) instanceof TLRPC.TL_dialog) {
                                long did = ((TLRPC.Dialog) accountController.getDialogsList(type, 0).get(i)).id;
                                if (!filter.dialogIds.contains(Long.valueOf(did)))
                                    filter.dialogIds.add(Long.valueOf(did));
                            }
                        }
                        break;
                    case 28:
                        filter.title = LocaleController.getString(2131749954, "FilterUnread");
                        filter.flags = filter.flags | MessagesController.FLAG_UNREAD | 0xc0;
                        filter.iconKey = Theme.KEY_UNREAD;
                        break;
                    case 29:
                        filter.title = LocaleController.getString(2131749955, "FilterUnmuted");
                        filter.flags = filter.flags | MessagesController.FLAG_UNREAD | 0xa0;
                        filter.iconKey = Theme.KEY_UNMUTED;
                        break;
                    // This return leaves before dialogStates.put, so unknown types are never
                    // registered.
                    default:
                        return;
                }
            }
            // The filter is registered before the editor opens, so the existence check above
            // blocks a second creation while editing.
            accountController.dialogStates.put(filter.type, filter);
            // Copies are handed to the editor so its changes do not change the filter's own lists
            // directly.
            ArrayList dialogIds = new ArrayList(filter.dialogIds);
            ArrayList excludedIds = new ArrayList(filter.excludedIds);
            LongSparseIntArray dialogOrder = filter.dialogOrder.clone();
            ChatFragment5.openFolderEditor(filter, filter.flags, filter.title, filter.iconName,
                    filter.pinned, filter.tabIndex, dialogIds, excludedIds, dialogOrder, true, false,
                    true, true, false, query, new RefreshTask((byte) 6));
        }
    }

    /**
     * Compares the installer package name with the two Google store package names and caches the
     * answer on first call.
     */
    public static boolean isInstalledFromPlayStore() {
        Boolean installed = installedFromStore;
        if (installed == null) {
            String installer = null;
            ArrayList list = new ArrayList(Arrays.asList(new String[]{"com.android.vending",
                    "com.google.android.feedback"}));
            // With no application context, installer stays null, so false is cached for the rest
            // of the process.
            if (ApplicationLoader.applicationContext != null)
                installer = ApplicationLoader.applicationContext.getPackageManager().getInstallerPackageName(ApplicationLoader.applicationContext.getPackageName());
            // A null installer, as reported for sideloaded installs, counts as not from the store.
            installed = (installer != null && (list.contains(installer)));
            installedFromStore = installed;
        }
        return installed;
    }

    /**
     * Removes one trailing copy of Theme.footerText built through TextHelper. Null or empty input
     * is returned unchanged, and text that does not end with the footer is also unchanged.
     */
    public static String trimTrailingFooter(String s) {
        if (!TextUtils.isEmpty(s)) {
            StringBuilder builder = new StringBuilder();
            String footer = TextHelper.appendAndBuild(Theme.footerText, "", builder);
            if (s.endsWith(footer)) {
                s = s.substring(0, s.length() - footer.length());
            }
        }
        return s;
    }

    /**
     * Offers all-files access unless this is an alternate build, the build already manages all
     * files, the user declined, or access is granted. deny=true first clears a previous decline,
     * so the offer can show again.
     */
    public static void checkStoragePermission(final Context context, boolean deny) {
        if (BuildVars.isAlternateBuild()) {
            return;
        }

        boolean allowed;
        if (Build.VERSION.SDK_INT >= 30)
            allowed = Environment.isExternalStorageManager();
        else
            allowed = false;

        // Clearing the decline is what lets an explicit request from the debug menu re-offer
        // access after an earlier "No".
        if (deny && SharedConfig.storageAccessDeclined) {
            SharedConfig.storageAccessDeclined = false;
        }

        // Below API 30 allowed is always false, so the offer depends only on the two flags.
        if (!BuildVars.canManageAllFiles && !SharedConfig.storageAccessDeclined && !allowed) {
            if (!manageStorageDialogShown) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTopImage(2131231140, Theme.useCustomTheme ? Theme.customTopImage : Theme.getColor(null, Theme.key_dialogTopBackground, false));
                SpannableStringBuilder message = AndroidUtilities.buildSpannable(LocaleController.getString(2131747407, "ManageAllFilesRational3"));
                builder.dialog.message = message;

                CheckBoxRow row = new CheckBoxRow(context, true);
                row.setData(LocaleController.getString(2131750722, null), false, false);
                row.setOnClickListener(new CheckRowToggleListener(row, (byte) 1));
                builder.setView(row);

                builder.setPositiveButton(LocaleController.getString(2131754180, "Allow"),
                        new AllowStorageClickListener(context, (byte) 5));
                builder.setNegativeButton(LocaleController.getString(2131746787, "No"), new CheckRowCancelListener(row, (byte) 29));
                builder.show();
                manageStorageDialogShown = true;
            }
        } else {
            // Reached when no dialog is needed; resetting the flag lets a later need show the
            // dialog again. The toast confirms access only for explicit requests.
            manageStorageDialogShown = false;
            if (allowed && deny)
                showToastMessage("Access to external storage is enabled");
        }
    }

    /**
     * If the app is not exempt from battery optimizations, it opens the system request screen for
     * this package. If it is exempt but the system restricts its background work (API 28 and up),
     * a permission dialog is shown and the time is stored under "last_checked".
     */
    public static void requestBatteryOptimizationExemption(final Activity activity) {
        Intent intent = new Intent();
        String packageName = activity.getPackageName();
        PowerManager pm = (PowerManager) activity.getSystemService(android.content.Context.POWER_SERVICE);
        // The intent is filled in only on this path; the other path does not start it.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            activity.startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= 28
                && ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).isBackgroundRestricted()) {
            FileUtils.createPermissionDialog(activity).show();
            final long now = System.currentTimeMillis();
            PushSettingsHelper.prefs.edit().putLong("last_checked", now).apply();
        }
    }

    /**
     * Returns a dialog describing push-connection state, or null without a host activity. The
     * button toggles according to the current state captured here.
     */
    public static AlertDialog showPushConnectionDialog(BaseFragment parent) {
        if (parent == null || parent.getParentActivity() == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.getParentActivity());
        builder.dialog.title = "Push Connection";

        boolean enabled = ConnectionsManager.getInstance(UserConfig.selectedAccount).isPushConnectionEnabled();
        String message = LocaleController.getString(enabled ? 2131746543 : 2131746547, null);
        boolean pushConnectionPref = MessagesController.getAppPrefs().getBoolean("pushConnection", false);
        boolean backgroundConnection = MessagesController.getController(UserConfig.selectedAccount)
                .connectionState.pushSettings.enabled;
        boolean keepAliveService = MessagesController.getController(UserConfig.selectedAccount)
                .connectionState.keepAliveSettings.enabled;

        // The three values come from different sources: app preferences, the push settings, and
        // the keep-alive settings. Together they show any mismatch between stored and live state.
        message += "\npushConnection: " + pushConnectionPref;
        message += "\nbackgroundConnection: " + backgroundConnection;
        message += "\nkeepAliveService: " + keepAliveService;
        builder.dialog.message = message;

        builder.setPositiveButton(LocaleController.getString(!enabled ? 2131750483 : 2131750841, null),
                new BooleanPairCallback((byte) 7, enabled));
        builder.setNegativeButton(LocaleController.getString(2131751601, "Close"), null);
        AlertDialog dialog = builder.dialog;
        return dialog;
    }

    /**
     * Posts the database task to the storage queue, then clears chats and refreshes dialogs on the
     * calling thread. The queued task may therefore still be running when the refresh starts.
     */
    public static void clearDatabaseAndFilters() {
        MessagesStorage controller = MessagesStorage.getInstance(UserConfig.selectedAccount);
        controller.storageQueue.postRunnable(new MessagesTask(controller, false, (byte) 1));
        MessagesController.getController(UserConfig.selectedAccount).clearChats();
        MessagesController.getController(UserConfig.selectedAccount).refreshDialogs(true, null);
    }

    /**
     * Unlike most builders here, this one calls show(), and the OK listener runs the cleanup with
     * the activity.
     */
    public static void showCleanupDatabaseDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.dialog.title = "Clean up database";
        builder.setPositiveButton(LocaleController.getString(2131746318, "OK"), new CleanupDatabaseClickListener(activity, (byte) 6));
        builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
        builder.show();
    }

    /**
     * Writes the same flag to "pushService" and "pushConnection" in both notification settings and
     * app preferences, and to "keepAliveService" in mainSettings. Each editor is applied before
     * the services are reset and refreshed and before ConnectionsManager is switched.
     */
    public static void setPushEnabled(boolean enabled) {
        SharedPreferences.Editor prefs = MessagesController.getController(UserConfig.selectedAccount).notificationSettings.edit();
        prefs.putBoolean("pushService", enabled);
        prefs.putBoolean("pushConnection", enabled);
        prefs.apply();

        prefs = MessagesController.getAppPrefs().edit();
        prefs.putBoolean("pushService", enabled);
        prefs.putBoolean("pushConnection", enabled);
        prefs.apply();

        prefs = MessagesController.getController(UserConfig.selectedAccount).mainSettings.edit();
        prefs.putBoolean("keepAliveService", enabled);
        prefs.apply();

        // These calls run after all three edits have been submitted with apply().
        PushServiceHelper.resetPushState();
        ApplicationLoader.refreshServices();

        ConnectionsManager.getInstance(UserConfig.selectedAccount).setPushConnectionEnabled(enabled);
    }

    /**
     * For locked filters only, infers the type from the exact flags value, and from the title when
     * flags is 0. A filter whose type already matches returns early with no write. When the type
     * changes, the icon is re-derived and the filter is saved on the storage queue.
     */
    public static void updateFilterTypeFromTitle(DialogState filter) {
        // Unlocked filters are never retyped.
        if (filter.locked) {
            String title = filter.title;
            if (title == null) title = "";
            int flags = filter.flags;
            switch (flags) {
                // With flags 0, a title equal to the localized "Favorites" gives type 26, and
                // "Administrator" gives 27. Any other title returns unchanged.
                case 0:
                    if (title.equals(LocaleController.getString(2131750125, "Favorites"))) {
                        if (filter.type == 26)
                            return;
                        filter.type = 26;
                    } else {
                        if (!title.equals(LocaleController.getString(2131754255, "Administrator")) || filter.type == 27)
                            return;
                        filter.type = 27;
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 129:
                case 130:
                case 131:
                    if (filter.type == 20)
                        return;
                    filter.type = 20;
                    break;
                case 4:
                case 132:
                    // Types 21 to 23 are accepted as they are. Otherwise the "SuperGroups" title
                    // gives 22, the "FilterGroups" title gives 23, and any other title leaves the
                    // type unchanged.
                    if (filter.type >= 21 && filter.type <= 23)
                        return;
                    if (title.equals(LocaleController.getString(2131742193, "SuperGroups"))) {
                        filter.type = 22;
                        break;
                    }
                    // The type checks here are always true by this point, because 21 and 23
                    // returned above.
                    if (title.equals(LocaleController.getString(2131750042, "FilterGroups"))
                            && filter.type != 21 && filter.type != 23) {
                        filter.type = 23;
                        break;
                    }
                    return;
                case 8:
                case 136:
                    if (filter.type == 24)
                        return;
                    filter.type = 24;
                    break;
                case 16:
                case 144:
                    if (filter.type == 25)
                        return;
                    filter.type = 25;
                    break;
                case 63:
                case 191:
                    if (filter.type == 29)
                        return;
                    filter.type = 29;
                    break;
                case 95:
                case 223:
                    if (filter.type == 28)
                        return;
                    filter.type = 28;
                    break;
                default:
                    return;
            }
            // Reached only after a type change; the icon follows the new type before the filter is
            // saved.
            setFilterIconForType(filter);
            MessagesStorage controller = MessagesStorage.getInstance(AccountHolder2.getInstance(UserConfig.selectedAccount).accountId);
            // The save goes to the storage of the account held by AccountHolder2 for the selected
            // index, the same account createFilterIfMissing uses.
            controller.storageQueue.postRunnable(new UpdateFilterTask(controller, filter, false, false, (byte) 5));
        }
    }

    /**
     * Formats a byte count with US formatting so the decimal point never depends on the locale.
     * Zero gives "0 KB", counts below 1024 give whole bytes, then KB and MB with one decimal, then
     * GB with two.
     */
    public static String formatFileSize(long size) {
        Object[] arrobject;
        String string3 = "0 KB";
        if (size == 0) {
            return string3;
        }
        // Negative sizes also land here; -5 gives "-5 B".
        if (size < 1024) {
            arrobject = new Object[]{Long.valueOf(size)};
            string3 = String.format(Locale.US, "%d B", arrobject);
            return string3;
        }
        // For example, 1536 gives "1.5 KB".
        if (size < 1024 * 1024) {
            arrobject = new Object[]{(float) size / 1024.0f};
            string3 = String.format(Locale.US, "%.1f KB", arrobject);
            return string3;
        }
        // The MB range ends at 1000 MiB (1,048,576,000 bytes), not 1024, so 1000 MiB and up are
        // shown as GB.
        if (size < 1024 * 1024 * 1000) {
            arrobject = new Object[]{(float) size / 1024.0f / 1024.0f};
            string3 = String.format(Locale.US, "%.1f MB", arrobject);
            return string3;
        }
        // GB is the whole MiB count divided by 1000. For example, 2,147,483,648 bytes is 2048 MiB,
        // and 2.048 formats as "2.05 GB".
        arrobject = new Object[]{(int) (size / 1024 / 1024) / 1000.0f};
        string3 = String.format(Locale.US, "%.2f GB", arrobject);
        return string3;
    }

    /**
     * A negative id is first tried as a chat under its absolute value. If that fails, and always
     * for non-negative ids, both chat and user are looked up by the raw id, and a user wins over a
     * chat. The literal "NULL" is returned when neither exists.
     */
    public static String getDialogTitle(long did) {
        TLRPC.Chat chat;
        TLRPC.User user;
        if (did < 0) {
            chat = MessagesController.getController(UserConfig.selectedAccount).getChat(-did);
            if (chat != null)
                return chat.title;
        }

        // For negative ids this second lookup passes the negative value itself.
        chat = MessagesController.getController(UserConfig.selectedAccount).getChat(did);
        user = MessagesController.getController(UserConfig.selectedAccount).getUser(did);

        if (user != null)
            return UserUtils.getFullDisplayName(user);
        else if (chat != null)
            return chat.title;
        else
            return "NULL";
    }

    /**
     * Directories are summed by Utilities.getDirSize using type; plain files give their length;
     * null, missing or special files give 0.
     */
    public static long getFileOrDirSize(File file, int type) {
        if (file != null) {
            if (file.isDirectory())
                return Utilities.getDirSize(file.getAbsolutePath(), type, false);
            else if (file.isFile())
                return file.length();
        }
        return 0;
    }

    /**
     * Maps filter flags to an emoji using the same flag pairs as updateFilterIcon, and returns
     * null for any other value.
     */
    public static String getFilterEmoji(int flags) {
        // the 0x2000000 bit is not part of the filter type
        if ((flags & 0x2000000) != 0) {
            // 33554432 equals 0x2000000, so this clears just that bit. For example, 0x2000004
            // becomes 4.
            flags -= 33554432;
        }
        switch (flags) {
            case 1:
            case 2:
            case 3:
            case 129:
            case 130:
            case 131:
                return "\uD83D\uDC64";
            case 4:
            case 132:
                return "\uD83D\uDC65";
            case 8:
            case 136:
                return "\uD83D\uDCE2";
            case 16:
            case 144:
                return "\uD83E\uDD16";
            case 63:
            case 191:
                return "\uD83D\uDD14";
            case 95:
            case 223:
                return "\u2705";
            default:
                return null;
        }
    }

    /**
     * Derives a readable request name from the default toString, which is expected to look like
     * "...TLRPC$TL_name@hash". For "org.telegram.tgnet.TLRPC$TL_messages_getHistory@1a2b" the
     * substring starts four characters after '$', skipping "$TL_", and stops at '@', giving
     * "messages.getHistory".
     */
    public static String getObjectTypeName(TLObject obj) {
        if (obj == null)
            return null;
        String str = obj.toString();
        // If toString lacks '$' or '@', or has fewer than three characters after '$', substring
        // throws StringIndexOutOfBoundsException.
        return str.substring(str.indexOf("$") + 4, str.indexOf("@")).replace("_", ".");
    }

    /**
     * Uses the document's declared size first, then the cached or attached file's length. For
     * photo-type messages (type 1) with no size so far, it uses the size of the PhotoSize chosen
     * by MathUtils2.getFromEnd. Returns 0 when nothing applies.
     */
    public static long getMessageFileSize(MessageObject message) {
        long size;
        if (message.getDocument() != null) {
            size = message.getDocument().size;
        } else {
            size = 0L;
        }
        // Reached for messages without a document, and for documents reporting a size of 0 or
        // less.
        if (size <= 0) {
            FileLoader.prepareCache(UserConfig.selectedAccount);
            File cacheFile = FileLoader.getPathToMessage(message.messageOwner, false, true);

            // attachPath is used only when the cache file is missing and the path is non-empty.
            if (!cacheFile.exists()) {
                String attachPath = message.messageOwner.attachPath;
                if (attachPath != null && attachPath.length() > 0)
                    cacheFile = new File(attachPath);
            }
            if (cacheFile.exists()) {
                size = cacheFile.length();
            }
        }
        // Photos usually have no document, so their size comes from the photo size list when no
        // file was found.
        if (size <= 0 && message.type == 1) {
            ArrayList photoSizes = message.photoSizes;
            if (photoSizes != null && !photoSizes.isEmpty()) {
                return ((TLRPC.PhotoSize) MathUtils2.getFromEnd(1, message.photoSizes)).size;
            }
        }
        return size;
    }

    /**
     * Builds a multi-line diagnostic text: version and language, device and ROM, clone status,
     * storage, push, accounts, folders, performance, logs and theme. It also resets infoEntries
     * and infoEntity so the entity covers the whole text, offset 0 to its final length.
     */
    public static String buildSupportInfo() {
        String empty = "";
        // These statics are replaced on every call, so the entity from an earlier report is never
        // reused.
        infoEntries = new ArrayList();
        infoEntity = new TLRPC.TL_messageEntityPre();
        infoEntity.offset = 0;
        String str2 = ActivityUtils.buildAppVersionInfo();

        String emailMessage = str2 + "\n" + Settings.Global.getString(ApplicationLoader.applicationContext.getContentResolver(), "device_name")
                + " " + Build.MODEL + " android " + Build.VERSION.RELEASE;
        String display = Build.DISPLAY;
        if (!TextUtils.isEmpty(display)) {
            emailMessage = emailMessage + "\nROM: " + display;
        }

        PackageManager pm = ApplicationLoader.applicationContext.getPackageManager();
        String packageName = ApplicationLoader.applicationContext.getPackageName();

        // Stays empty if the signature or certificate cannot be read, because the Throwable is
        // swallowed. An empty digest then leads to the IsClone line below.
        String sha1 = "";
        try {
            byte[] cert = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            ByteArrayInputStream input = new ByteArrayInputStream(cert);
            sha1 = Utilities.bytesToHex(Utilities.computeSHA1(((X509Certificate) CertificateFactory.getInstance("X509")
                    .generateCertificate(input)).getEncoded()));
        } catch (Throwable th) {
        }
        // The line is added whenever the hex SHA-1 of the signing certificate does not contain
        // this fixed substring.
        if (!sha1.contains("7907B891941A"))
            emailMessage = emailMessage.concat("\nIsClone: True");

        if (Build.VERSION.SDK_INT >= 30 && !BuildVars.isAlternateBuild()) {
            emailMessage += "\nExternal storage: " + Environment.isExternalStorageManager();
            if (Environment.isExternalStorageManager()) {
                emailMessage += "\n" + ImageLoader.getInstance().storageDir.getAbsolutePath();
            }
        }

        if (PlusSettings.getStorage() > 0) {
            emailMessage = emailMessage.concat("\nSD storage");
        }

        PlusSettings.keepOriginalFilename = PlusSettings.plusConfigPrefs.getBoolean("keepOriginalFilename", false);
        if (PlusSettings.keepOriginalFilename)
            emailMessage = emailMessage.concat("\nKeep original name: true");

        if (MessagesStorage.getInstance(UserConfig.selectedAccount).foldersError) {
            emailMessage = emailMessage.concat("\nFolders error: true");
        }

        SharedPreferences notificationPreferences = MessagesController.getController(UserConfig.selectedAccount).notificationSettings;
        boolean defaultPushService = MessagesController.getController(UserConfig.selectedAccount).connectionState.keepAliveSettings.enabled;

        // The stored "pushService" value defaults to the live keep-alive state. The line appears
        // only when either is false, so the default "both on" case adds nothing.
        boolean pushService = notificationPreferences.getBoolean("pushService", defaultPushService);
        if (!defaultPushService || !pushService)
            emailMessage += "\nPush Service: " + pushService;
        boolean pushConnection = ConnectionsManager.getInstance(UserConfig.selectedAccount).isPushConnectionEnabled();
        emailMessage += "\nPush Connection: " + pushConnection;
        if (UserConfig.getActiveAccountCount() > 1)
            emailMessage += "\nAccounts: " + UserConfig.getActiveAccountCount();

        // Both counts remove one entry before comparing. With cloudFolderCount 3 and 6 local
        // folders, cloud is 2 and local is 5 - 2 = 3, giving "Folders: Cloud 2 Local 3". The line
        // is omitted when local is 0 or less.
        int cloudFolderCount = MessagesController.getController(UserConfig.selectedAccount).cloudFolderCount - 1;
        int localFolderCount = (MessagesController.getController(UserConfig.selectedAccount).localFolders.size() - 1) - cloudFolderCount;
        if (localFolderCount > 0)
            emailMessage += "\nFolders: Cloud " + cloudFolderCount + " Local " + localFolderCount;
        int performanceClass = SharedConfig.getPerformanceClass();
        // Class 0 is LOW and 1 is AVERAGE; any other value is reported as HIGH.
        String performance = performanceClass == 0 ? "LOW" : performanceClass == 1 ? "AVERAGE" : "HIGH";

        emailMessage += "\nPerformance: " + performance;
        infoEntries.add(infoEntity);

        emailMessage = emailMessage.concat("\nAds removed: true");
        if (BuildVars.LOGS_ENABLED) {
            emailMessage += "\nLogs enabled: true"
                    + (logSizeBytes > 0 ? " (" + AndroidUtilities.formatFileSize(logSizeBytes, false, false) + ") " : empty);
        }

        if (Theme.useCustomTheme)
            emailMessage = emailMessage.concat("\nPlus theme: true");

        // Set last, after every line has been appended, so the entity spans the full returned
        // text.
        infoEntity.length = emailMessage.length();

        return emailMessage;
    }

    /**
     * Returns the first external storage directory whose absolute path starts with
     * SharedConfig.storagePath. With storagePath "/storage/ABCD" and dirs ["/storage/emulated/0",
     * "/storage/ABCD-1234"], the second wins. An empty setting or no match returns the primary
     * external storage directory.
     */
    public static File getPreferredStorageDir() {
        File path;
        File path2;
        path = Environment.getExternalStorageDirectory();
        if (!TextUtils.isEmpty(SharedConfig.storagePath)) {
            ArrayList dirs = AndroidUtilities.getExternalStorageDirs();
            int i1 = 0, n = dirs.size();
            while (i1 < n) {
                path2 = (File) dirs.get(i1);
                if (path2.getAbsolutePath().startsWith(SharedConfig.storagePath))
                    return path2;
                ++i1;
            }
        }
        return path;
    }

    /**
     * Shows one radio row per external storage directory and marks the rows matching the current
     * setting. Each row's listener receives its path, the full list, the builder and the fragment
     * to apply a choice.
     */
    public static void showStoragePathDialog(SettingItemIds task, MultiCallbackAdapter fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(task.getParentActivity());
        String title = LocaleController.getString(2131742695, "StoragePath");
        AlertDialog dialog = builder.dialog;
        dialog.title = title;

        RadioRowView view;
        LinearLayout editTextLayout = new LinearLayout(task.getParentActivity());
        editTextLayout.setOrientation(LinearLayout.VERTICAL);
        builder.setView(editTextLayout);

        ArrayList paths = AndroidUtilities.getExternalStorageDirs();
        // Index 0 is the default selection, so this requires getExternalStorageDirs to return at
        // least one entry; an empty list throws here.
        String basepath = ((File) paths.get(0)).getAbsolutePath();
        String storagePath = basepath;
        // The first directory that starts with the saved prefix replaces the default.
        if (!TextUtils.isEmpty(SharedConfig.storagePath)) {
            for (int i1 = 0, n = paths.size(); i1 < n; i1++) {
                String candidate = ((File) paths.get(i1)).getAbsolutePath();
                if (candidate.startsWith(SharedConfig.storagePath)) {
                    storagePath = candidate;
                    break;
                }
            }
        }

        for (int i1 = 0, n = paths.size(); i1 < n; i1++) {
            String path = ((File) paths.get(i1)).getAbsolutePath();
            view = new RadioRowView(task.getParentActivity(), null);
            view.setPadding(AndroidUtilities.dp(4.0F), 0, AndroidUtilities.dp(4.0F), 0);
            view.setTag(Integer.valueOf(i1));
            view.setProgress(Theme.getColor(null, Theme.key_radioBackgroundChecked, false),
                    Theme.getColor(null, Theme.key_radioBackground, false));
            // A row is checked when its path starts with the selected path, so a nested directory
            // under it would also show as checked.
            view.setLabel(path, path.startsWith(storagePath));
            editTextLayout.addView(view);
            view.setOnClickListener(new StorageClickListener(path, paths, view, builder, fragment, (byte) 13));
        }

        builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
        task.showDialog(dialog);
    }

    /**
     * Returns a localized media label. The MessageObject type checks run first, so a photo or
     * sticker is named by its content kind before the generic media class checks. Anything
     * unmatched, including failures inside the try, gives the shared-media tab label.
     */
    public static String getMessageMediaLabel(TLRPC.Message message) {
        TLRPC.MessageMedia media = message.media;
        try {
            if (MessageObject.isPhotoMessage(message)) {
                return LocaleController.getString(2131753799, "AttachPhoto");
            } else if (MessageObject.isLocationMessage(message)) {
                return LocaleController.getString(2131753812, "AttachLocation");
            } else if (MessageObject.isAudioMessage(message)) {
                return LocaleController.getString(2131753835, "AttachAudio");
            } else if (MessageObject.isVideoMessage(message)) {
                return LocaleController.getString(2131753783, "AttachVideo");
            } else if (MessageObject.isGifMessage(message)) {
                return LocaleController.getString(2131753822, "AttachGif");
            } else if (MessageObject.isMusicMessage(message)) {
                return LocaleController.getString(2131753803, "AttachMusic");
            } else if (MessageObject.isStickerMessage(message)) {
                return LocaleController.getString(2131753787, "AttachSticker");
            } else if (media instanceof TLRPC.TL_messageMediaPhoto) {
                return LocaleController.getString(2131753799, "AttachPhoto");
            } else if (media instanceof TLRPC.TL_messageMediaDocument) {
                return LocaleController.getString(2131753826, "AttachDocument");
            } else if (media.video_unused != null) {
                return LocaleController.getString(2131753783, "AttachVideo");
            } else if (media.document != null) {
                return LocaleController.getString(2131753826, "AttachDocument");
            } else if (media.geo != null) {
                return LocaleController.getString(2131753812, "AttachLocation");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return LocaleController.getString(2131743493, "SharedMediaTab2");
    }

    /**
     * Requests the Android-format theme for the slug on the selected account. The progress dialog
     * is created but not shown here; it is passed, with the mutable holders, to the delegate that
     * handles the reply.
     */
    public static void requestThemeBySlug(Activity context, String themeSlug, final ThemeRequestCallback callback) {
        final int accountId = UserConfig.selectedAccount;
        // Each one-element array is a mutable holder the delegate fills or reads across callbacks,
        // since captured locals must be effectively final.
        final String[] name = new String[1];
        final TLRPC.TL_wallPaper[] pendingWallpaper = new TLRPC.TL_wallPaper[1];
        final boolean[] progressDialogHide = new boolean[1];
        final AlertDialog[] alertDialogArr = new AlertDialog[1];
        final AlertDialog progressInfoDialog = new AlertDialog(3, null, context);
        TL_account.getTheme req = new TL_account.getTheme();
        req.format = "android";
        TLRPC.TL_inputThemeSlug inputThemeSlug = new TLRPC.TL_inputThemeSlug();
        inputThemeSlug.slug = themeSlug;
        req.theme = inputThemeSlug;

        ConnectionsManager.getInstance(accountId).sendRequest(req, new WallpaperRequestDelegate(accountId, alertDialogArr, progressInfoDialog, progressDialogHide, pendingWallpaper, name, callback, context, themeSlug));
    }

    /**
     * Combines install source, language and "v<versionName> (<versionCode>) " into one line
     * through ActionNames.joinParts. The source is "Play Store" for store installs, "Channel" for
     * alternate builds, and empty otherwise.
     */
    public static String buildAppVersionInfo() {
        String source = "";
        int buildVersion = -1;
        String versionName = "";
        try {
            PackageInfo packageInfo = ApplicationLoader.applicationContext
                    .getPackageManager().getPackageInfo(ApplicationLoader.applicationContext
                            .getPackageName(), 0);

            versionName = packageInfo.versionName;
            buildVersion = packageInfo.versionCode;
            // initChannelFlag runs only for non-store installs, before the alternate-build check.
            if (isInstalledFromPlayStore())
                source = "Play Store";
            else {
                ApplicationLoader.initChannelFlag();
                if (BuildVars.isAlternateBuild())
                    source = "Channel";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The current pack's language code wins; without a pack or code, the locale's language is
        // used.
        LanguagePack pack = LocaleController.getLanguageController().currentPack;
        String lang = (pack == null || TextUtils.isEmpty(pack.langCode) ?
                LocaleController.getLanguageController().locale.getLanguage() : (pack.langCode));

        // Appends the first two letters of the current language code when lang does not already
        // contain them. For example, "en" with current "de_DE" gives "en/de". A code shorter than
        // two characters throws, and the error is caught and printed.
        try {
            if (!lang.contains(LocaleController.getCurrentLanguageCode().substring(0, 2)))
                lang += "/" + LocaleController.getCurrentLanguageCode().substring(0, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ActionNames.joinParts(source, " ", lang, MathUtils2.startBuilderWithInt("v",
                versionName, " (", buildVersion, ") "));
    }

    /**
     * getLaunchIntentForPackage returns null for missing packages and for packages with no
     * launcher activity, so both count as not installed. Any exception also yields false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns whether a cache file should be kept under the per-kind keep settings. GIFs and emoji
     * follow their own flags wherever they are. Other stickers are kept only if keepStickersCache
     * is on, the file's parent directory is exactly cacheDir, and the name ends with .tgs, .webm
     * or .webp, compared in lower case.
     */
    public static boolean isAnimatedStickerFile(StickerFileInfo info, File cacheDir) {
        if (info != null && info.file != null) {
            if (info.isGif) {
                return PlusSettings.keepGifsCache;
            } else if (info.isEmoji) {
                return PlusSettings.keepEmojiCache;
            } else if (PlusSettings.keepStickersCache && cacheDir != null) {
                File dir = info.file.getParentFile();
                if (dir != null && dir.getAbsolutePath().equals(cacheDir.getAbsolutePath())) {
                    String name = info.file.getName().toLowerCase();
                    return name.endsWith(".tgs") || name.endsWith(".webm") || name.endsWith(".webp");
                }
            }
        }
        return false;
    }

    /**
     * Runs one debug action chosen by which, for the given account. Values with no branch do
     * nothing. Several actions write a preference and the matching SharedConfig field together so
     * the two stay in step.
     */
    public static void handleDebugMenuAction(int currentAccount, final Activity activity,
                                             final BaseFragment fragment, int which) {
        if (which == 0) {
            UserConfig.getUserConfig(currentAccount).syncRequired = true;
            UserConfig.getUserConfig(currentAccount).setSyncFlag(false);
            ContactsController.getInstance(currentAccount).reloadContacts();
        } else if (which == 1) {
            ContactsController.getInstance(currentAccount).resetContacts(0L, false);
        } else if (which == 2) {
            ContactsController.getInstance(currentAccount).resetDialogs();
        } else if (which == 3) {
            MessagesController.getController(currentAccount).clearChats();
        } else if (which == 4) {
            // The log flag is saved with commit(), a synchronous write, so it is on disk before
            // the log work that follows.
            BuildVars.LOGS_ENABLED = !(BuildVars.LOGS_ENABLED);
            ApplicationLoader.applicationContext.getSharedPreferences("systemConfig", Context.MODE_PRIVATE).edit()
                    .putBoolean("logsEnabled", BuildVars.LOGS_ENABLED).commit();
            if (BuildVars.LOGS_ENABLED) {
                StringBuilder builder = new StringBuilder("app start time = ");
                ActionNames.appendAndLog(ApplicationLoader.startTime, builder);
                try {
                    Logger2.log("buildVersion = " + ApplicationLoader.applicationContext.getPackageManager()
                            .getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0).versionCode);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            } else {
                // When logs are being turned off, any running logcat process held by the logger is
                // destroyed.
                Logger2 logger = FileLog.getInstance();
                try {
                    if (!BuildVars.LOGS_ENABLED) {
                        Process process = logger.logcatProcess;
                        if (process != null) {
                            process.destroy();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (which == 5) {
            SharedConfig.clearCaches();
        } else if (which == 6) {
            // Clears the database state and the in-memory peer color cache, and removes the saved
            // peer color keys, so stale colors do not come back from either place.
            MessagesStorage controller = MessagesStorage.getInstance(currentAccount);
            controller.storageQueue.postRunnable(new ResetTask(controller, (byte) 12));
            PeerColorCache.forAccount(currentAccount).clear();
            MessagesController.getController(currentAccount).mainSettings
                    .edit().remove("peerColors").remove("profilePeerColors")
                    .apply();
        } else if (which == 7) {
            RestartHelper.restart(activity);
        } else if (which == 9) {
            if (activity instanceof LaunchActivity) {
                ((LaunchActivity) activity).rebuildUi(true);
            }
        } else if (which == 10) {
            MessagesStorage controller = MessagesStorage.getInstance(currentAccount);
            controller.storageQueue.postRunnable(new DatabaseTask(controller, -1, (byte) 3));
        } else if (which == 11) {
            SharedConfig.resetOptions();
        } else if (which == 12) {
            SharedConfig.pendingConfig = null;
            SharedConfig.reloadConfig();
            NotificationCenter.getGlobalInstance().postNotification(NotificationCenter.appConfigUpdated);
        } else if (which == 13) {
            Set debugSkipSet = MessagesController.getController(currentAccount).debugSkipSet;
            debugSkipSet.add("VALIDATE_PHONE_NUMBER");
            debugSkipSet.add("VALIDATE_PASSWORD");
            NotificationCenter.getGlobalInstance().postNotification(NotificationCenter.SETTINGS_RESET);
        } else if (which == 14) {
            ApplicationLoader.applicationContext.deleteDatabase("webview.db");
            ApplicationLoader.applicationContext.deleteDatabase("webviewCache.db");
            WebStorage.getInstance().deleteAllData();
        } else if (which == 15) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else if (which == 16) {
            SharedConfig.clearDebugCache();
            ResourceUtils2.showToast(null, SharedConfig.altLabels ? 2131751080 : 2131751081, activity, Toast.LENGTH_SHORT);
        } else if (which == 17) {
            // After resetting, the root activity relaunches the app, and System.exit ends the
            // current process so no old state survives.
            SharedConfig.resetForTesting();
            Activity aActivity = AndroidUtilities.getRootActivity(activity);
            Intent mStartActivity = aActivity.getPackageManager().getLaunchIntentForPackage(aActivity.getPackageName());
            aActivity.finishAffinity();
            aActivity.startActivity(mStartActivity);
            System.exit(0);
        } else if (which == 18) {
            ConfigHelper.apply((LaunchActivity) activity, !SharedConfig.configFlag, true);
        } else if (which == 19) {
            MessagesController.getController(currentAccount).setSuggestionsDismissed(true);

            TLRPC.TL_help_dismissSuggestion req = new TLRPC.TL_help_dismissSuggestion();
            req.suggestion = "VALIDATE_PHONE_NUMBER";
            req.peer = new TLRPC.TL_inputPeerEmpty();
            ConnectionsManager.getInstance(currentAccount).sendRequest(req,
                    new AccountRequestDelegate(currentAccount, (byte) 6));
        } else if (which == 20) {
            // Reads min, current and max frequency and capacity for each CPU from sysfs. Missing
            // files give null and are skipped, and only values that were read count toward the
            // averages.
            int cpuCount = ConnectionsManager.CPU_COUNT;
            int memoryClass = ((ActivityManager) ApplicationLoader.applicationContext
                    .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();

            StringBuilder cpuInfo = new StringBuilder();
            long avgMinFreq = 0;
            long cntMinFreq = 0;
            long avgCurFreq = 0;
            long cntCurFreq = 0;
            long avgMaxFreq = 0;
            long cntMaxFreq = 0;
            long avgCapacity = 0;
            long cntCapacity = 0;
            for (int i = 0; i < cpuCount; i++) {
                Long minFreq = AndroidUtilities.readLongFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_min_freq");
                Long curFreq = AndroidUtilities.readLongFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_cur_freq");
                Long maxFreq = AndroidUtilities.readLongFile("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
                Long capacity = AndroidUtilities.readLongFile("/sys/devices/system/cpu/cpu" + i + "/cpu_capacity");

                cpuInfo.append("#").append(i).append(" ");
                if (minFreq != null) {
                    // Frequencies are divided by 1000 before being shown and summed. With two
                    // cores reporting min 300000 and 500000, the line shows 300 and 500 and
                    // avgMinFreq is 400.
                    cpuInfo.append("min=").append(minFreq / 1000).append(" ");
                    avgMinFreq += minFreq / 1000;
                    cntMinFreq++;
                }
                if (curFreq != null) {
                    cpuInfo.append("cur=").append(curFreq / 1000).append(" ");
                    avgCurFreq += curFreq / 1000;
                    cntCurFreq++;
                }
                if (maxFreq != null) {
                    cpuInfo.append("max=").append(maxFreq / 1000).append(" ");
                    avgMaxFreq += maxFreq / 1000;
                    cntMaxFreq++;
                }
                if (capacity != null) {
                    cpuInfo.append("cpc=").append(capacity).append(" ");
                    avgCapacity += capacity;
                    cntCapacity++;
                }
                cpuInfo.append("\n");
            }

            StringBuilder message = new StringBuilder();
            message.append(Build.MANUFACTURER).append(", ").append(Build.MODEL).append(" (").append(Build.PRODUCT).append(", ").append(Build.DEVICE).append(")  (android ").append(Build.VERSION.SDK_INT).append(")\n");
            if (Build.VERSION.SDK_INT >= 31) {
                message.append("SoC: ").append(Build.SOC_MANUFACTURER).append(", ").append(Build.SOC_MODEL).append("\n");
            }
            String gpuModel = AndroidUtilities.readStringFile("/sys/kernel/gpu/gpu_model");
            if (gpuModel != null) {
                message.append("GPU: ").append(gpuModel);
                Long gpuMinClock = AndroidUtilities.readLongFile("/sys/kernel/gpu/gpu_min_clock");
                Long gpuMinMmClock = AndroidUtilities.readLongFile("/sys/kernel/gpu/gpu_mm_min_clock");
                Long gpuMaxClock = AndroidUtilities.readLongFile("/sys/kernel/gpu/gpu_max_clock");
                if (gpuMinClock != null) {
                    message.append(", min=").append(gpuMinClock / 1000);
                }
                if (gpuMinMmClock != null) {
                    message.append(", mmin=").append(gpuMinMmClock / 1000);
                }
                if (gpuMaxClock != null) {
                    message.append(", max=").append(gpuMaxClock / 1000);
                }
                message.append("\n");
            }

            ConfigurationInfo configurationInfo = ((ActivityManager) ApplicationLoader.applicationContext
                    .getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo();
            message.append("GLES Version: ").append(configurationInfo.getGlEsVersion());
            // getMemoryClass returns megabytes, so shifting left by 20 gives bytes; 256 becomes
            // 268435456.
            message.append("\nMemory: class=").append(AndroidUtilities.formatFileSize((long) memoryClass << 20, false, false));

            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) ApplicationLoader.applicationContext
                    .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
            message.append(", total=").append(AndroidUtilities.formatFileSize(memoryInfo.totalMem, false, false));
            message.append(", avail=").append(AndroidUtilities.formatFileSize(memoryInfo.availMem, false, false));
            message.append(", low?=").append(memoryInfo.lowMemory);
            message.append(" (threshold=").append(AndroidUtilities.formatFileSize(memoryInfo.threshold, false, false)).append(")");
            message.append("\nCurrent class: ").append(SharedConfig.performanceClassName(SharedConfig.getPerformanceClass()));
            message.append(", measured: ").append(SharedConfig.performanceClassName(SharedConfig.getMeasuredPerformanceClass()));
            if (Build.VERSION.SDK_INT >= 31) {
                message.append(", suggest=").append(Build.VERSION.MEDIA_PERFORMANCE_CLASS);
            }

            message.append("\n").append(cpuCount).append(" CPUs");
            // Each average is printed only if at least one value was read, which also avoids
            // division by zero.
            if (cntMinFreq > 0) {
                message.append(", avgMinFreq=").append(avgMinFreq / cntMinFreq);
            }
            if (cntCurFreq > 0) {
                message.append(", avgCurFreq=").append(avgCurFreq / cntCurFreq);
            }
            if (cntMaxFreq > 0) {
                message.append(", avgMaxFreq=").append(avgMaxFreq / cntMaxFreq);
            }
            if (cntCapacity > 0) {
                message.append(", avgCapacity=").append(avgCapacity / cntCapacity);
            }
            message.append("\n").append(cpuInfo);
            if (fragment != null) {
                fragment.showDialog(new PerformanceInfoDialog(activity, message.toString(), activity, fragment));
            }
        } else if (which == 21) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.dialog.title = "Force performance class";
            int perfClass = SharedConfig.getPerformanceClass();
            int measuredClass = SharedConfig.getMeasuredPerformanceClass();
            // The current class is wrapped in ** for emphasis and the measured class is tagged.
            // Listed order is HIGH, AVERAGE, LOW, the reverse of the numeric values 2, 1, 0.
            builder.setItems(new CharSequence[]{
                            AndroidUtilities.buildSpannable((perfClass == 2 ? "**HIGH**" : "HIGH")
                                    .concat(measuredClass == 2 ? " (measured)" : "")),
                            AndroidUtilities.buildSpannable((perfClass == 1 ? "**AVERAGE**" : "AVERAGE")
                                    .concat(measuredClass == 1 ? " (measured)" : "")),
                            AndroidUtilities.buildSpannable((perfClass == 0 ? "**LOW**" : "LOW")
                                    .concat(measuredClass == 0 ? " (measured)" : ""))},
                    new PerformanceClassListener(measuredClass, (byte) 1));
            ActionNames.addButton("Cancel", 2131752291, builder, null);
        } else if (which == 23) {
            // Stores the opposite of the current availability, then toasts the new state. A
            // failing toast is ignored.
            boolean targetFlag = DualCameraHelper.isDualAvailable(activity);
            MessagesController.getGlobalPrefs().edit().putBoolean("dual_available", !targetFlag).apply();
            int text = !targetFlag ? 2131751098 : 2131751100;
            try {
                Toast.makeText(activity, LocaleController.getString(text, null), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        } else if (which == 24) {
            SharedConfig.toggleAdaptiveColors();
            // After toggling, sheets are cleared on every fragment in the stack so they are
            // rebuilt with the new colors.
            if (fragment != null) {
                for (int i = 0; i < fragment.getParentLayout().getFragmentStack().size(); i++) {
                    ((BaseFragment) fragment.getParentLayout().getFragmentStack().get(i)).clearSheets();
                }
            }
        } else if (which == 25) {
            SharedConfig.toggleVideoQualities();
        } else if (which == 26) {
            SharedConfig.toggleSnow();
        } else if (which == 27) {
            AccountInstance.getInstance(currentAccount).reloadDialogs(false, true, null);
        } else if (which == 28) {
            // The static field is updated before the value is saved, so readers in memory see the
            // change at once.
            SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).edit();
            boolean newValue = !SharedConfig.useCamera2;
            SharedConfig.useCamera2 = newValue;
            editor.putBoolean("useCamera2", newValue).apply();
        } else if (which == 29) {
            CacheCleaner.clear();
            DrawableCleaner.clear();
            ColorCleaner.clear();
            FrameCleaner.clear();
        } else if (which == 30) {
            AnimationCleaner.clear();
        } else if (which == 31) {
            SharedConfig.toggleGpuBlur();
        } else if (which == 32) {
            SharedConfig.toggleBrowserColors();
        } else if (which == 33) {
            SharedConfig.toggleVideoQualityDebug();
        } else if (which == 34) {
            SharedConfig.toggleAltDebugFlag();
        } else if (which == 35) {
            MessagesController.getController(currentAccount).setSuggestionsDismissed(true);
        } else if (which == 36) {
            SharedConfig.toggleForumTabs();
        } else if (which == 37) {
            FileLog.getInstance();
            Logger2.cleanup();
        } else if (which == 38) {
            SharedConfig.toggleMiscDebugOption();
        } else if (which == 39 || which == 43) {
            SharedConfig.toggleFrameMetrics();
            LaunchActivity instance = LaunchActivity.instance;
            if (instance != null)
                instance.recreateFragments();
        } else if (which == 40 || which == 44) {
            ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).edit()
                    .putBoolean("shadowsInSections", SharedConfig.shadowsInSections = !SharedConfig.shadowsInSections).apply();
        } else if (which == 41 || which == 45) {
            ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).edit()
                    .putBoolean("debugViewMetrics", SharedConfig.debugViewMetrics = !SharedConfig.debugViewMetrics).apply();
        } else if (which == 42) {
            // Under the settings lock, the state is loaded from preferences if not yet loaded, so
            // the toggle inverts the stored value and not the default false.
            ExperimentalSettings settings = StyleRegistry.instance;
            synchronized (settings) {
                if (!settings.loaded) {
                    SharedPreferences preferences = SettingsStorage.preferences;
                    settings.hasValue = preferences.contains("experimental_settings_allowed");
                    settings.allowed = preferences.getBoolean("experimental_settings_allowed", false);
                    settings.loaded = true;
                }
                // The in-memory flags and the preference are updated inside the same synchronized
                // block, so concurrent toggles cannot interleave.
                boolean allowed = settings.allowed = !settings.allowed;
                settings.hasValue = true;
                settings.loaded = true;
                SettingsStorage.preferences.edit().putBoolean("experimental_settings_allowed", allowed).apply();
            }
        } else if (which == 46) {
            SharedConfig.toggleSnowInChat();
        } else if (which == 47) {
            checkStoragePermission(activity, true);
        } else if (which == 48) {
            if (fragment != null)
                refreshFragment(fragment);
        } else if (which == 49) {
            SharedConfig.toggleChatBubbles();
        } else if (which == 50) {
            try {
                PlusSettings.disableTabletMode = !PlusSettings.disableTabletMode;
                PlusSettings.plusConfigPrefs.edit().putBoolean("disableTabletMode",
                        PlusSettings.disableTabletMode).apply();
                if (fragment != null) {
                    ((ActionBarLayout) fragment.getParentLayout()).rebuildAllFragmentViews(true, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (which == 51) {
            SharedConfig.togglePauseMusic();
        } else if (which == 52) {
            setPushEnabled(!ConnectionsManager.getInstance(currentAccount).isPushConnectionEnabled());
        } else if (which == 53) {
            UserConfig.setSkipInactiveEnabled(!UserConfig.isSkipInactiveEnabled());
            Toast.makeText(activity, (UserConfig.isSkipInactiveEnabled() ?
                    "Skip inactive accounts disabled" :
                    "Skip inactive accounts enabled")
                    .concat(", restart the app"), Toast.LENGTH_SHORT).show();
        } else if (which == 54) {
            AppUpdater updater = AppUpdater.getInstance();
            updater.forceUpdate = true;
            updater.checkForUpdates();
        } else if (which == 56) {
            // Resets the storage-access decline and removes a fixed set of hint and first-run keys
            // from several preference stores. It also resets related SharedConfig values and
            // notifies listeners so hints can appear again.
            SharedConfig.setStorageAccessDeclined(false);
            SharedPreferences prefs = MessagesController.getGlobalPrefs();
            prefs.edit()
                    .remove("archivehint")
                    .remove("proximityhint")
                    .remove("archivehint_l")
                    .remove("searchpostsnew")
                    .remove("speedhint")
                    .remove("gifhint")
                    .remove("reminderhint")
                    .remove("soundHint")
                    .remove("themehint")
                    .remove("bganimationhint")
                    .remove("filterhint")
                    .remove("n_0")
                    .remove("storyprvhint")
                    .remove("storyhint")
                    .remove("storyhint2")
                    .remove("storydualhint")
                    .remove("storysvddualhint")
                    .remove("stories_camera")
                    .remove("dualcam")
                    .remove("dualmatrix")
                    .remove("dual_available")
                    .remove("archivehint")
                    .remove("askNotificationsAfter")
                    .remove("askNotificationsDuration")
                    .remove("viewoncehint")
                    .remove("voicepausehint")
                    .remove("taptostorysoundhint")
                    .remove("nothanos")
                    .remove("voiceoncehint")
                    .remove("savedhint")
                    .remove("savedsearchhint")
                    .remove("savedsearchtaghint")
                    .remove("newppsms")
                    .remove("monetizationadshint")
                    .remove("seekSpeedHintShowed")
                    .remove("unsupport_video/av01")
                    .remove("statusgiftpage")
                    .remove("multistorieshint")
                    .remove("trimvoicehint")
                    .remove("taptostoryhighlighthint")
                    .remove("proxycheckstatusip")
                    .remove("callmiconstart")
                    .remove("showchattagsinfo")
                    .remove("language_showed2")
                    .remove("aihintshown")
                    .remove("savedmsgschatshint")
                    .remove("walletcardstickerhint")
                    .apply();
            GiftHelper.resetHints();
            StickerCacheHelper.resetHints(currentAccount);
            MessagesController.getController(currentAccount).featuredPrefs.edit()
                    .remove("featured_hidden")
                    .remove("emoji_featured_hidden")
                    .commit();
            MessagesController.getAppPrefs().edit()
                    .remove("disable_sharing_learn")
                    .remove("askedAboutFSILockscreen")
                    .apply();

            SharedConfig.statsCounterA = 0;
            SharedConfig.statsCounterB = 0;
            SharedConfig.flagV = false;
            SharedConfig.flagT = false;
            SharedConfig.flagU = false;
            SharedConfig.qualitySetting1 = 3;
            SharedConfig.qualitySetting2 = 3;
            SharedConfig.qualitySetting3 = 3;
            SharedConfig.qualitySetting4 = 3;
            SharedConfig.cameraMode = 2;
            SharedConfig.applyCameraMode(2);
            SharedConfig.setSettingK(false);
            SharedConfig.setSettingJ(false);
            SharedConfig.setSettingE(false);
            NotificationCenter.getInstance(currentAccount).postNotification(NotificationCenter.SETTINGS_RESET);
            ChatHintsHelper.resetHints();
            StateManager.getInstance(currentAccount).clear();
            SharedPreferences config = MessagesController.getController(currentAccount).mainSettings;
            SharedPreferences.Editor editor = config.edit();
            editor.remove("boostingappearance").remove("bizbothint").remove("movecaptionhint");
            // Besides fixed keys, any mainSettings key matching these substrings or prefixes is
            // removed, which covers per-dialog and per-user variants.
            for (String s : config.getAll().keySet()) {
                if (s.contains("show_gift_for_") || s.contains("bdayhint_") ||
                        s.contains("bdayanim_") || s.startsWith("ask_paid_message_") ||
                        s.startsWith("topicssidetabs")) {
                    editor.remove(s);
                }
            }
            editor.apply();

            SharedPreferences.Editor botVerEditor = MessagesController.getController(currentAccount)
                    .notificationSettings.edit();
            // Every notification-settings key starting with "dialog_bar_botver" is removed,
            // whatever dialog it belongs to.
            for (String s : MessagesController.getController(currentAccount)
                    .notificationSettings.getAll().keySet())
                if (s.startsWith("dialog_bar_botver")) {
                    botVerEditor.remove(s);
                }
            botVerEditor.apply();
        } else if (which == 57) {
            // Checks every account slot up to MAX_ACCOUNT_COUNT and queues the reset only for
            // logged-in accounts.
            for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
                if (UserConfig.getUserConfig(a).isLoggedIn()) {
                    MessagesStorage controller = MessagesStorage.getInstance(a);
                    controller.storageQueue.postRunnable(new ResetTask(controller, (byte) 1));
                }
            }
            Toast.makeText(activity, "Widget heights cleared", Toast.LENGTH_SHORT).show();
        } else if (which == 58) {
            // The static field is flipped first, and the new value is then saved to the global
            // preferences.
            SharedConfig.widgetStaticLayers = !SharedConfig.widgetStaticLayers;
            MessagesController.getGlobalPrefs().edit().putBoolean("widgetStaticLayers",
                    SharedConfig.widgetStaticLayers).apply();
        } else if (which == 59) {
            // The theme is refreshed right after the toggle so the compact layout takes effect
            // without a restart.
            SharedConfig.toggleCompactMode();
            Theme.refreshTheme(false, false);
        }
    }

    /**
     * When the build can manage all files, it only confirms existing access with a toast.
     * Otherwise it opens the system all-files-access screen for the "org.telegram.plus" package.
     */
    public static void requestAllFilesAccess(Activity instance) {
        boolean exist = false;
        if (Build.VERSION.SDK_INT >= 30) {
            exist = Environment.isExternalStorageManager();
        }
        // On API levels below 30, exist stays false, so no toast appears on this path.
        if (BuildVars.canManageAllFiles) {
            if (exist)
                showToastMessage("Access to external storage is enabled");
        } else {
            ApplicationLoader.ensureStorageReady();
            Uri uri = Uri.parse("package:org.telegram.plus");
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
            instance.startActivity(intent);
        }
    }

    /**
     * The token is fetched asynchronously; the builder is handed to the completion listener, which
     * fills and shows it once the token arrives.
     */
    public static void showFirebaseTokenDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String title = LocaleController.getString(2131689472, null);
        builder.dialog.title = title;
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ActionAdapter(builder, (byte) 8));
    }

}
