/*
 * Keeps process-wide settings in static fields, fills them from preferences once per load and
 * writes them back in one batch. The static block calls loadConfig when the class is first used.
 * That call does nothing until ApplicationLoader.applicationContext is set, and ensureLoaded or
 * reloadConfig can run it again later. The toggle and setter methods each flip or set one field
 * and write just that key at once, while saveConfig writes every persisted field together. The
 * performance class is measured from cores and memory once and then cached, unless an override was
 * loaded, and the blur checks build on it.
 */
package org.telegram.messenger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Base64;

import java.util.ArrayList;

import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

/**
 * App-wide settings (not of one account), kept in the "mainconfig" preferences under the names of
 * their fields (fontSize, chatTextSize and noiseSuppression under the keys their settings screens
 * write: "iv_font_size", "fons_size", "noiseSupression"), and the device's performance class.
 */
public class SharedConfig {

    /**
     * Ordered from weakest to strongest. The blur checks need PERFORMANCE_CLASS_HIGH, and
     * performanceClassName names any other number HIGH.
     */
    public static final int PERFORMANCE_CLASS_LOW = 0;
    public static final int PERFORMANCE_CLASS_AVERAGE = 1;
    public static final int PERFORMANCE_CLASS_HIGH = 2;

    public static boolean adaptiveBrowserColors;
    public static boolean altDebugFlag;
    public static boolean altLabels;
    public static boolean cameraEnabled = true;
    public static boolean chatBubbles = true;
    public static boolean compactMode;
    public static boolean debugViewMetrics;
    public static boolean disableHardwareAudioEffects;
    public static boolean doubleTapAction;
    public static boolean forceForumTabs;
    public static boolean forumTabsForced;
    public static boolean frameMetrics;
    public static boolean gpuBlurNew;
    public static boolean hiddenChatsFingerprint;
    public static boolean invoicePayment;
    public static boolean invoicePaymentEnabled;
    public static boolean newFastSharing;
    public static boolean newGpuBlur;
    public static boolean noiseSuppression = true;
    public static boolean optionEnabled;
    public static boolean previewEnabled = true;
    public static boolean reactionsRow = true;
    public static boolean roundAvatars = true;
    public static boolean sensorsEnabled = true;
    public static boolean shadowsInSections = true;
    public static boolean showSnow;
    public static boolean snowInChat;
    public static boolean storageAccessDeclined;
    public static boolean streamMedia = true;
    public static boolean videoQualitiesDebug;
    public static boolean webviewSwipeNavigation = true;
    public static boolean widgetStaticLayers;
    public static boolean callbacksDisabled;
    public static boolean configFlag;
    public static boolean configReady;
    public static boolean drawActionBarShadow = true;
    public static boolean flagT;
    public static boolean flagU;
    public static boolean flagV;
    public static boolean forceEnabled;
    public static boolean paused;
    public static boolean pendingAccountSwitch;
    public static boolean pauseMusicOnRecord = true;
    public static boolean reducedEffects;
    public static boolean restricted;
    public static Boolean useCamera2 = Boolean.FALSE;
    public static int fontSize = 16;
    public static int bubbleRadius = 16;
    public static int cornerRadius = 16;
    public static int messageTextSize = 16;
    public static int chatTextSize = 16;
    public static int baseFontSize = 16;
    public static int cameraMode = 0;
    public static int layer = 0;
    public static int qualitySetting1 = 0;
    public static int qualitySetting2 = 0;
    public static int qualitySetting3 = 0;
    public static int qualitySetting4 = 0;
    public static int backendMode;
    public static int pendingAccount;
    public static int pushType;
    public static int statsCounterA;
    public static int statsCounterB;
    public static int configHash;
    public static long pushTokenRequestTime;
    public static String customStoragePath;
    public static String storagePath;
    public static String lastAppVersion;
    public static String countriesLangs;
    public static String apiHost;
    public static String customHost;
    /** The connection host that MultiTaskHandler's check asks for (set, and not disabled). */
    public static String host = "";
    public static boolean disabled;
    public static String countriesLangsOverride;
    public static String generatedPushToken;
    public static String pushToken;
    public static String pushString;
    public static String pushStringStatus;
    public static String hiddenPasscode = "";
    public static String hiddenChatsPasscode = "";
    public static String hiddenPasscodeHash = "";
    public static byte[] hiddenPasscodeSalt = new byte[0];
    public static ArrayList<Object> proxyList = new ArrayList<>();
    public static Object currentProxy;
    /** The newer app version the server offered, kept until it is installed or dismissed. */
    public static TLRPC.TL_help_appUpdate pendingAppUpdate;

    /**
     * -1 until getDevicePerformanceClass measures the device; after that it holds the cached
     * class.
     */
    private static int devicePerformanceClass = -1;
    /**
     * Loaded from overrideDevicePerformanceClass; any value other than -1 is returned as the class
     * without measuring.
     */
    private static int overridePerformanceClass = -1;
    /**
     * The next local id nextId will hand out; it is persisted so the count continues across
     * restarts, and it is -1 before anything is stored.
     */
    private static long lastLocalId = -1;
    /**
     * Set at the end of a load and cleared only by reloadConfig.
     */
    private static boolean configLoaded;
    /**
     * Lock for loading, saving, reloading and nextId; the toggles and setters write without it.
     */
    private static final Object sync = new Object();

    /**
     * Asks the context on each call, and Android hands back the same instance for a given name;
     * applicationContext must already be set.
     */
    public static SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static void loadConfig() {
        synchronized (sync) {
            // A null context leaves configLoaded false, so a later call loads; the static block
            // may run before the application sets the context.
            if (configLoaded || ApplicationLoader.applicationContext == null) {
                return;
            }
            SharedPreferences p = getPreferences();
            // Each read passes the field's current value as the default, so a missing key keeps
            // the in-memory value instead of resetting it.
            adaptiveBrowserColors = p.getBoolean("adaptiveBrowserColors", adaptiveBrowserColors);
            altDebugFlag = p.getBoolean("altDebugFlag", altDebugFlag);
            altLabels = p.getBoolean("altLabels", altLabels);
            cameraEnabled = p.getBoolean("cameraEnabled", cameraEnabled);
            chatBubbles = p.getBoolean("chatBubbles", chatBubbles);
            compactMode = p.getBoolean("compactMode", compactMode);
            debugViewMetrics = p.getBoolean("debugViewMetrics", debugViewMetrics);
            disableHardwareAudioEffects = p.getBoolean("disableHardwareAudioEffects", disableHardwareAudioEffects);
            doubleTapAction = p.getBoolean("doubleTapAction", doubleTapAction);
            drawActionBarShadow = p.getBoolean("drawActionBarShadow", drawActionBarShadow);
            forceForumTabs = p.getBoolean("forceForumTabs", forceForumTabs);
            forumTabsForced = p.getBoolean("forumTabsForced", forumTabsForced);
            frameMetrics = p.getBoolean("frameMetrics", frameMetrics);
            gpuBlurNew = p.getBoolean("gpuBlurNew", gpuBlurNew);
            hiddenChatsFingerprint = p.getBoolean("hiddenChatsFingerprint", hiddenChatsFingerprint);
            invoicePayment = p.getBoolean("invoicePayment", invoicePayment);
            invoicePaymentEnabled = p.getBoolean("invoicePaymentEnabled", invoicePaymentEnabled);
            newFastSharing = p.getBoolean("newFastSharing", newFastSharing);
            newGpuBlur = p.getBoolean("newGpuBlur", newGpuBlur);
            noiseSuppression = p.getBoolean("noiseSupression", noiseSuppression);
            optionEnabled = p.getBoolean("optionEnabled", optionEnabled);
            pauseMusicOnRecord = p.getBoolean("pauseMusicOnRecord", pauseMusicOnRecord);
            previewEnabled = p.getBoolean("previewEnabled", previewEnabled);
            reactionsRow = p.getBoolean("reactionsRow", reactionsRow);
            roundAvatars = p.getBoolean("roundAvatars", roundAvatars);
            sensorsEnabled = p.getBoolean("sensorsEnabled", sensorsEnabled);
            shadowsInSections = p.getBoolean("shadowsInSections", shadowsInSections);
            showSnow = p.getBoolean("showSnow", showSnow);
            snowInChat = p.getBoolean("snowInChat", snowInChat);
            storageAccessDeclined = p.getBoolean("storageAccessDeclined", storageAccessDeclined);
            streamMedia = p.getBoolean("streamMedia", streamMedia);
            videoQualitiesDebug = p.getBoolean("videoQualitiesDebug", videoQualitiesDebug);
            webviewSwipeNavigation = p.getBoolean("webviewSwipeNavigation", webviewSwipeNavigation);
            widgetStaticLayers = p.getBoolean("widgetStaticLayers", widgetStaticLayers);
            fontSize = p.getInt("iv_font_size", fontSize);
            bubbleRadius = p.getInt("bubbleRadius", bubbleRadius);
            cornerRadius = p.getInt("cornerRadius", cornerRadius);
            messageTextSize = p.getInt("messageTextSize", messageTextSize);
            chatTextSize = p.getInt("fons_size", chatTextSize);
            baseFontSize = p.getInt("baseFontSize", baseFontSize);
            cameraMode = p.getInt("cameraMode", cameraMode);
            layer = p.getInt("layer", layer);
            qualitySetting1 = p.getInt("qualitySetting1", qualitySetting1);
            qualitySetting2 = p.getInt("qualitySetting2", qualitySetting2);
            qualitySetting3 = p.getInt("qualitySetting3", qualitySetting3);
            qualitySetting4 = p.getInt("qualitySetting4", qualitySetting4);
            customStoragePath = p.getString("customStoragePath", customStoragePath);
            storagePath = p.getString("storagePath", storagePath);
            lastAppVersion = p.getString("lastAppVersion", lastAppVersion);
            countriesLangs = p.getString("countriesLangs", countriesLangs);
            useCamera2 = p.getBoolean("useCamera2", useCamera2);
            // Stored as Base64 of the serialized TL object; the key is absent when no update is
            // kept.
            String update = p.getString("pendingAppUpdate", null);
            if (update != null) {
                try {
                    SerializedData data = new SerializedData(Base64.decode(update, Base64.DEFAULT));
                    // The first int32 is the constructor number that TLdeserialize chooses the
                    // type by; a bad string is logged and leaves pendingAppUpdate unchanged.
                    pendingAppUpdate = TLRPC.TL_help_appUpdate.TLdeserialize(data, data.readInt32(false), false);
                    data.cleanup();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            // The default of -1 means no override, so measurement is used.
            overridePerformanceClass = p.getInt("overrideDevicePerformanceClass", -1);
            lastLocalId = p.getLong("lastLocalId", lastLocalId);
            // the hidden chats' passcode is kept with the account's settings, where deleting it clears it
            hiddenPasscodeHash = ApplicationLoader.applicationContext.getSharedPreferences("userconfing", Context.MODE_PRIVATE).getString("hiddenPasscodeHash", hiddenPasscodeHash);
            configLoaded = true;
        }
    }

    public static void ensureLoaded() {
        loadConfig();
    }

    public static void reloadConfig() {
        synchronized (sync) {
            // Cleared under the lock; loadConfig then takes the lock itself and re-reads every key
            // into the fields.
            configLoaded = false;
        }
        loadConfig();
    }

    public static void saveConfig() {
        synchronized (sync) {
            // One editor serves all keys, so the whole set is committed together by apply at the
            // end.
            SharedPreferences.Editor e = getPreferences().edit();
            e.putBoolean("adaptiveBrowserColors", adaptiveBrowserColors);
            e.putBoolean("altDebugFlag", altDebugFlag);
            e.putBoolean("altLabels", altLabels);
            e.putBoolean("cameraEnabled", cameraEnabled);
            e.putBoolean("chatBubbles", chatBubbles);
            e.putBoolean("compactMode", compactMode);
            e.putBoolean("debugViewMetrics", debugViewMetrics);
            e.putBoolean("disableHardwareAudioEffects", disableHardwareAudioEffects);
            e.putBoolean("doubleTapAction", doubleTapAction);
            e.putBoolean("drawActionBarShadow", drawActionBarShadow);
            e.putBoolean("forceForumTabs", forceForumTabs);
            e.putBoolean("forumTabsForced", forumTabsForced);
            e.putBoolean("frameMetrics", frameMetrics);
            e.putBoolean("gpuBlurNew", gpuBlurNew);
            e.putBoolean("hiddenChatsFingerprint", hiddenChatsFingerprint);
            e.putBoolean("invoicePayment", invoicePayment);
            e.putBoolean("invoicePaymentEnabled", invoicePaymentEnabled);
            e.putBoolean("newFastSharing", newFastSharing);
            e.putBoolean("newGpuBlur", newGpuBlur);
            e.putBoolean("noiseSupression", noiseSuppression);
            e.putBoolean("optionEnabled", optionEnabled);
            e.putBoolean("pauseMusicOnRecord", pauseMusicOnRecord);
            e.putBoolean("previewEnabled", previewEnabled);
            e.putBoolean("reactionsRow", reactionsRow);
            e.putBoolean("roundAvatars", roundAvatars);
            e.putBoolean("sensorsEnabled", sensorsEnabled);
            e.putBoolean("shadowsInSections", shadowsInSections);
            e.putBoolean("showSnow", showSnow);
            e.putBoolean("snowInChat", snowInChat);
            e.putBoolean("storageAccessDeclined", storageAccessDeclined);
            e.putBoolean("streamMedia", streamMedia);
            e.putBoolean("videoQualitiesDebug", videoQualitiesDebug);
            e.putBoolean("webviewSwipeNavigation", webviewSwipeNavigation);
            e.putBoolean("widgetStaticLayers", widgetStaticLayers);
            e.putInt("iv_font_size", fontSize);
            e.putInt("bubbleRadius", bubbleRadius);
            e.putInt("cornerRadius", cornerRadius);
            e.putInt("messageTextSize", messageTextSize);
            e.putInt("fons_size", chatTextSize);
            e.putInt("baseFontSize", baseFontSize);
            e.putInt("cameraMode", cameraMode);
            e.putInt("layer", layer);
            e.putInt("qualitySetting1", qualitySetting1);
            e.putInt("qualitySetting2", qualitySetting2);
            e.putInt("qualitySetting3", qualitySetting3);
            e.putInt("qualitySetting4", qualitySetting4);
            e.putString("customStoragePath", customStoragePath);
            e.putString("storagePath", storagePath);
            e.putString("lastAppVersion", lastAppVersion);
            e.putString("countriesLangs", countriesLangs);
            e.putBoolean("useCamera2", useCamera2);
            // A null update removes the key, so the next load does not bring an old one back.
            if (pendingAppUpdate != null) {
                SerializedData data = new SerializedData();
                pendingAppUpdate.serializeToStream(data);
                e.putString("pendingAppUpdate", Base64.encodeToString(data.toByteArray(), Base64.DEFAULT));
                data.cleanup();
            } else {
                e.remove("pendingAppUpdate");
            }
            e.putLong("lastLocalId", lastLocalId);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            e.apply();
        }
    }

    /** Forgets the saved settings; the values in memory stay as they are (the reload keeps them). */
    public static void reset() {
        // Reads after this apply see an empty file, which is why reloadConfig takes each value
        // from the field's current default.
        getPreferences().edit().clear().apply();
        reloadConfig();
    }

    /**
     * Each toggle flips its field and writes only that key at once, without the lock;
     * toggleBrowserColors below does exactly the same as this one.
     */
    public static void toggleAdaptiveColors() {
        adaptiveBrowserColors = !adaptiveBrowserColors;
        getPreferences().edit().putBoolean("adaptiveBrowserColors", adaptiveBrowserColors).apply();
    }

    public static void toggleBrowserColors() {
        adaptiveBrowserColors = !adaptiveBrowserColors;
        getPreferences().edit().putBoolean("adaptiveBrowserColors", adaptiveBrowserColors).apply();
    }

    public static void toggleAltDebugFlag() {
        altDebugFlag = !altDebugFlag;
        getPreferences().edit().putBoolean("altDebugFlag", altDebugFlag).apply();
    }

    public static void toggleChatBubbles() {
        chatBubbles = !chatBubbles;
        getPreferences().edit().putBoolean("chatBubbles", chatBubbles).apply();
    }

    public static void toggleCompactMode() {
        compactMode = !compactMode;
        getPreferences().edit().putBoolean("compactMode", compactMode).apply();
    }

    /**
     * Flips forumTabsForced only; forceForumTabs is a separate field that this method does not
     * change.
     */
    public static void toggleForumTabs() {
        forumTabsForced = !forumTabsForced;
        getPreferences().edit().putBoolean("forumTabsForced", forumTabsForced).apply();
    }

    public static void toggleFrameMetrics() {
        frameMetrics = !frameMetrics;
        getPreferences().edit().putBoolean("frameMetrics", frameMetrics).apply();
    }

    public static void toggleGpuBlur() {
        gpuBlurNew = !gpuBlurNew;
        getPreferences().edit().putBoolean("gpuBlurNew", gpuBlurNew).apply();
    }

    public static void toggleSnow() {
        showSnow = !showSnow;
        getPreferences().edit().putBoolean("showSnow", showSnow).apply();
    }

    public static void toggleSnowInChat() {
        snowInChat = !snowInChat;
        getPreferences().edit().putBoolean("snowInChat", snowInChat).apply();
    }

    public static void toggleVideoQualityDebug() {
        videoQualitiesDebug = !videoQualitiesDebug;
        getPreferences().edit().putBoolean("videoQualitiesDebug", videoQualitiesDebug).apply();
    }

    public static void togglePauseMusic() {
        pauseMusicOnRecord = !pauseMusicOnRecord;
        getPreferences().edit().putBoolean("pauseMusicOnRecord", pauseMusicOnRecord).apply();
    }

    public static void toggleOption() {
        optionEnabled = !optionEnabled;
        getPreferences().edit().putBoolean("optionEnabled", optionEnabled).apply();
    }

    /** Keeps the offered update when it is newer than this build and than the one kept; true if kept. */
    public static boolean checkUpdate(TLRPC.TL_help_appUpdate update) {
        // Rejects null, versions not above this build and versions not above the one already kept.
        // Example: with build 5000 and 5100 kept, an offer of 5050 is rejected, while 5200
        // replaces the kept one and is saved.
        if (update == null || update.id <= buildVersion() || pendingAppUpdate != null && pendingAppUpdate.id >= update.id) {
            return false;
        }
        pendingAppUpdate = update;
        // Saves every setting, not only the update.
        saveConfig();
        return true;
    }

    public static boolean isAppUpdateAvailable() {
        // Also needs a document. Once this build reaches the kept id the update no longer counts,
        // though it stays in pendingAppUpdate.
        return pendingAppUpdate != null && pendingAppUpdate.document != null && pendingAppUpdate.id > buildVersion();
    }

    public static boolean isUpdateAvailable() {
        return isAppUpdateAvailable();
    }

    public static void setStorageAccessDeclined(boolean declined) {
        storageAccessDeclined = declined;
        getPreferences().edit().putBoolean("storageAccessDeclined", declined).apply();
    }

    public static void applyCameraMode(int mode) {
        cameraMode = mode;
        getPreferences().edit().putInt("cameraMode", mode).apply();
    }

    /** Ids for objects made on this device (never sent as server ids): counting down from -1. */
    public static long nextId() {
        synchronized (sync) {
            // Returns the current value, then steps down: with nothing stored, the ids come out as
            // -1, -2, -3.
            long id = lastLocalId--;
            // Stores the next id after every call, so after a restart the count resumes below the
            // last id handed out instead of reusing ids.
            getPreferences().edit().putLong("lastLocalId", lastLocalId).apply();
            return id;
        }
    }

    public static int buildVersion() {
        try {
            Context context = ApplicationLoader.applicationContext;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is cast to int, which keeps its low 32 bits.
            return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            // Any failure, including a null context, uses the constant below instead.
            return BuildVars.BUILD_VERSION;
        }
    }

    public static int getBuildVersion() {
        return buildVersion();
    }

    public static int getVersionCode() {
        return buildVersion();
    }

    public static int getDevicePerformanceClass() {
        // An override skips measurement and is not cached in devicePerformanceClass.
        if (overridePerformanceClass != -1) {
            return overridePerformanceClass;
        }
        if (devicePerformanceClass == -1) {
            // Measured once; later calls reuse the cached value.
            devicePerformanceClass = measureDevicePerformanceClass();
        }
        return devicePerformanceClass;
    }

    public static int getPerformanceClass() {
        return getDevicePerformanceClass();
    }

    public static int performanceClass() {
        return getDevicePerformanceClass();
    }

    public static int getPerformanceLevel() {
        return getDevicePerformanceClass();
    }

    /**
     * Measures again on every call, ignoring both the override and the cache.
     */
    public static int getMeasuredPerformanceClass() {
        return measureDevicePerformanceClass();
    }

    /** Rates the device by its cores and its memory class (megabytes an app may use; 0 when unknown). */
    public static int measureDevicePerformanceClass() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Stays 0 when there is no context or no ActivityManager, which always rates the device
        // low.
        int memoryClass = 0;
        Context context = ApplicationLoader.applicationContext;
        if (context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                memoryClass = manager.getMemoryClass();
            }
        }
        // Two cores or fewer, or under 128 MB, is low; otherwise fewer than eight cores or under
        // 256 MB is average; anything else is high. Examples: 8 cores with 192 MB is average, 4
        // cores with 512 MB is average, and 8 cores with 256 MB is high.
        if (cpuCount <= 2 || memoryClass < 128) {
            return PERFORMANCE_CLASS_LOW;
        } else if (cpuCount < 8 || memoryClass < 256) {
            return PERFORMANCE_CLASS_AVERAGE;
        }
        return PERFORMANCE_CLASS_HIGH;
    }

    /** The class's name as the debug screens write it (the same mapping that ActivityUtils.buildSupportInfo uses). */
    public static String performanceClassName(int performanceClass) {
        // Any value other than 0 or 1, including -1, is named HIGH.
        return performanceClass == PERFORMANCE_CLASS_LOW ? "LOW" : performanceClass == PERFORMANCE_CLASS_AVERAGE ? "AVERAGE" : "HIGH";
    }

    public static boolean chatBlurEnabled() {
        // Needs API 21 or later and the high class, with any override already applied.
        return Build.VERSION.SDK_INT >= 21 && getDevicePerformanceClass() == PERFORMANCE_CLASS_HIGH;
    }

    public static boolean chatBlurSupported() {
        return chatBlurEnabled();
    }

    public static boolean supportsGpuBlur() {
        // Checks only the API level; isBlurEnabled adds the performance class to it.
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isBlurEnabled() {
        return supportsGpuBlur() && getDevicePerformanceClass() == PERFORMANCE_CLASS_HIGH;
    }

    static {
        // Runs on the first use of the class, so the fields hold saved values before any read,
        // provided the application context is already set by then.
        loadConfig();
    }
}
