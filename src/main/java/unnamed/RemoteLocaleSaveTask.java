/*
 * Merges a downloaded language-pack difference into a locale file on disk, then posts a
 * RemoteLocaleApplyTask to the UI thread with the outcome. run() first takes the newer of the
 * passed version and the one remembered in controller.localeFileVersions. It then decides whether
 * to skip, ask for a missing range (result 1), request a full reload (result 2), or apply the
 * difference. Accepted strings are filtered, escaped and written as XML to a .tmp file, which is
 * re-read to check it parses and then renamed over the original. The apply task gets the merged
 * map only after a successful rename, and null otherwise.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;

public final class RemoteLocaleSaveTask implements Runnable {

    public final LocaleController controller;
    public final File localeFile;
    public final File baseFile;
    /**
     * A value of 1 makes the base file's strings override downloaded ones; run() calls this case
     * isRtl.
     */
    public final int mode;
    public final TLRPC.TL_langPackDifference difference;
    /**
     * The caller's known version; run() raises it when controller.localeFileVersions remembers a
     * larger one for this path.
     */
    public final int localVersion;
    public final LanguagePack callback;
    public final String langCode;
    public final boolean force;
    public final int queueId;
    public final Runnable onFinish;

    public RemoteLocaleSaveTask(
            LocaleController controller,
            File localeFile,
            File baseFile,
            int mode,
            TLRPC.TL_langPackDifference difference,
            int localVersion,
            LanguagePack callback,
            String langCode,
            boolean force,
            int queueId,
            Runnable onFinish) {
        this.controller = controller;
        this.localeFile = localeFile;
        this.baseFile = baseFile;
        this.mode = mode;
        this.difference = difference;
        this.localVersion = localVersion;
        this.callback = callback;
        this.langCode = langCode;
        this.force = force;
        this.queueId = queueId;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        TLRPC.TL_langPackDifference difference = this.difference;
        HashMap<String, String> finalLocalizationUpdateItems = null;
        // A one-slot array passed to the apply task: 0 by default, 1 when the difference starts
        // past our version, 2 when the current file can't be read.
        int[] outResult = new int[1];
        boolean isRtl = mode == 1;
        LocaleController owner = controller;
        // Versions saved by earlier runs are keyed by file path; for example, passed 5 and saved 7
        // gives 7, so a difference ending at 6 is skipped.
        Integer savedVersion = (Integer) owner.localeFileVersions.get(localeFile.getPath());
        int localVersion = this.localVersion;
        if (savedVersion != null && savedVersion > localVersion) {
            localVersion = savedVersion;
        }
        outResult[0] = 0;
        HashMap<String, String> localeStrings;
        File tempLocalePath = null;

        // Every early exit still reports the result below, without strings
        saving:
        try {
            // A from_version of 0 means a full pack that replaces the map entirely. It is skipped
            // only if it is strictly older than ours and the existing file is well-formed, exists
            // and reads back; version 4 against ours 5 is skipped, but 5 against 5 is rewritten.
            if (difference.from_version == 0) {
                Logger2.log("saveRemoteLocaleStrings: difference is straight from the beginning, version " + difference.version + " ours " + localVersion);
                if (difference.version < localVersion &&
                        !LocaleController.isLocaleFileMalformed(localeFile) &&
                        localeFile.exists() &&
                        controller.getLocaleFileStrings(localeFile, true, true, false) != null) {
                    Logger2.log("saveRemoteLocaleStrings: whole langpack is older than ours, skip");
                    break saving;
                }
                localeStrings = new HashMap<>();
            } else {
                Logger2.log("saveRemoteLocaleStrings: difference is from version " + difference.from_version + " to " + difference.version + " ours " + localVersion);
                // A partial difference is applied only when from_version <= ours < version; with
                // ours 5, 3→5 is skipped, 6→8 gives result 1, and 4→7 is merged.
                if (difference.version <= localVersion) {
                    Logger2.log("saveRemoteLocaleStrings: difference is not newer than ours, skip");
                    break saving;
                }
                if (difference.from_version > localVersion) {
                    Logger2.log("saveRemoteLocaleStrings: difference starts after ours, request the missing part");
                    outResult[0] = 1;
                    break saving;
                }
                if (localeFile.exists()) {
                    localeStrings = controller.getLocaleFileStrings(localeFile, true, true, false);
                } else {
                    localeStrings = null;
                }
                // A partial difference needs the current strings as its base, so an absent or
                // unreadable file reports result 2 and writes nothing.
                if (localeStrings == null) {
                    Logger2.log("saveRemoteLocaleStrings: can't read " + localeFile + ", reload the whole langpack");
                    outResult[0] = 2;
                    break saving;
                }
            }

            for (int a = 0; a < difference.strings.size(); a++) {
                TLRPC.LangPackString string = difference.strings.get(a);
                if (string instanceof TLRPC.TL_langPackString) {
                    // Keys with these names or prefixes are skipped, so the download can't set
                    // them.
                    if (string.key.contains("AppName") ||
                            string.key.equals("PermissionBackgroundLocation") ||
                            string.key.startsWith("PermissionNoLocation") ||
                            string.key.equals("PrivacyPolicyUrl") ||
                            string.key.equals("TelegramVersion") ||
                            string.key.equals("ChooseCountry") ||
                            string.key.equals("UpdateTelegram") ||
                            string.key.equals("NotificationHiddenName") ||
                            string.key.equals("NotificationHiddenChatName") ||
                            string.key.startsWith("Page")) {
                        continue;
                    }
                    // Every UnsupportedMedia* key gets the app's own UnsupportedMediaPlus text
                    // instead of the downloaded value.
                    if (string.key.startsWith("UnsupportedMedia")) {
                        string.value = LocaleController.getString(R.string.UnsupportedMediaPlus, "UnsupportedMediaPlus");
                    }
                    localeStrings.put(string.key, LocaleController.escapeString(string.value, true));
                } else if (string instanceof TLRPC.TL_langPackStringPluralized) {
                    // Each plural form is stored under its own suffixed key; a null form becomes
                    // an empty string rather than being left out.
                    localeStrings.put(string.key + "_zero", string.zero_value != null ? LocaleController.escapeString(string.zero_value, true) : "");
                    localeStrings.put(string.key + "_one", string.one_value != null ? LocaleController.escapeString(string.one_value, true) : "");
                    localeStrings.put(string.key + "_two", string.two_value != null ? LocaleController.escapeString(string.two_value, true) : "");
                    localeStrings.put(string.key + "_few", string.few_value != null ? LocaleController.escapeString(string.few_value, true) : "");
                    localeStrings.put(string.key + "_many", string.many_value != null ? LocaleController.escapeString(string.many_value, true) : "");
                    localeStrings.put(string.key + "_other", string.other_value != null ? LocaleController.escapeString(string.other_value, true) : "");
                } else if (string instanceof TLRPC.TL_langPackStringDeleted) {
                    // A deletion removes the plain key and all six plural-suffixed keys, whatever
                    // type the string had.
                    localeStrings.remove(string.key);
                    localeStrings.remove(string.key + "_zero");
                    localeStrings.remove(string.key + "_one");
                    localeStrings.remove(string.key + "_two");
                    localeStrings.remove(string.key + "_few");
                    localeStrings.remove(string.key + "_many");
                    localeStrings.remove(string.key + "_other");
                }
            }

            // The location permission keys are also purged from strings kept from the old file,
            // since the loop above only stops new ones.
            Iterator<String> iterator = localeStrings.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals("PermissionBackgroundLocation") || key.startsWith("PermissionNoLocation")) {
                    iterator.remove();
                }
            }
            // Writing to a sibling .tmp file leaves the original untouched until the new content
            // has been checked and renamed into place.
            tempLocalePath = new File(localeFile.getPath() + ".tmp");
            Logger2.log("save locale file to " + tempLocalePath);
            FileOutputStream stream = new FileOutputStream(tempLocalePath);
            try {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
                writer.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
                writer.write("<resources>\n");
                for (HashMap.Entry<String, String> entry : localeStrings.entrySet()) {
                    // Values were escaped when collected; keys go into the name attribute as they
                    // are.
                    writer.write(String.format("<string name=\"%1$s\">%2$s</string>\n", entry.getKey(), entry.getValue()));
                }
                writer.write("</resources>");
                writer.flush();
                // Forces the written bytes to storage before the file is re-read and renamed.
                stream.getFD().sync();
            } finally {
                stream.close();
            }

            // Reading the temp file back both checks it and produces the map that is passed on. On
            // failure, the temp file and any malformed_locales copy of it are deleted, and
            // outResult keeps its current value.
            localeStrings = controller.getLocaleFileStrings(tempLocalePath, false, true, false);
            if (localeStrings == null) {
                Logger2.logError("saveRemoteLocaleStrings: written locale file is unreadable, keep the old one");
                File malformedLocaleDir = new File(ApplicationLoader.getFilesDirectory(), "malformed_locales");
                new File(malformedLocaleDir, tempLocalePath.getName()).delete();
                tempLocalePath.delete();
                break saving;
            }

            // In mode 1 the base file's strings win, otherwise the downloaded ones do
            if (baseFile != null) {
                if (isRtl) {
                    HashMap<String, String> baseLocale = controller.getLocaleFileStrings(baseFile, false, false, false);
                    localeStrings.putAll(baseLocale);
                } else {
                    HashMap<String, String> baseLocale = controller.getLocaleFileStrings(baseFile, false, false, false);
                    baseLocale.putAll(localeStrings);
                    localeStrings = baseLocale;
                }
            }

            // The version is recorded only after a successful rename, so a failed replace leaves
            // the old version remembered.
            if (!tempLocalePath.renameTo(localeFile)) {
                Logger2.logError("saveRemoteLocaleStrings: can't replace " + localeFile);
                tempLocalePath.delete();
                break saving;
            }
            owner.localeFileVersions.put(localeFile.getPath(), difference.version);
            // After a full pack is saved, any copy of this locale file in malformed_locales is
            // deleted.
            if (difference.from_version == 0) {
                File malformedLocaleDir = new File(ApplicationLoader.getFilesDirectory(), "malformed_locales");
                new File(malformedLocaleDir, localeFile.getName()).delete();
            }
            Logger2.log("saved locale file to " + localeFile);
            finalLocalizationUpdateItems = localeStrings;
        } catch (Exception e) {
            Logger2.logException(e);
            if (tempLocalePath != null) {
                tempLocalePath.delete();
            }
        }

        HashMap<String, String> finalLocalizationUpdateItems1 = finalLocalizationUpdateItems;
        RemoteLocaleApplyTask m = new RemoteLocaleApplyTask(owner, finalLocalizationUpdateItems1, outResult, callback, langCode, force, queueId, onFinish, mode, difference);
        AndroidUtilities.runOnUIThread(m);
    }
}
