/*
 * Runs one step of applying fetched remote config, chosen by the action byte. Action 3 passes an
 * action-0 task to Utilities.stageQueue.postRunnable. Action 0, once a fetch has completed, copies every known key
 * into stored settings and AdManager statics, reloads the ad config, may schedule action 1 a
 * second later, and always posts action 2 to the UI thread to send an update notification. Action
 * 1 and any unknown value reload the app config of the current account.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;

public final class RemoteConfigTask implements Runnable {
    /**
     * Values outside 0 to 3 behave like 1.
     */
    public final byte action;
    public final SyncManager remoteConfig;

    public RemoteConfigTask(SyncManager remoteConfig, byte action) {
        this.action       = action;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void run() {
        byte action = this.action;
        SyncManager sm = this.remoteConfig;
        switch (action) {
            case 0: {
                // Nothing is applied, logged or scheduled until the fetched flag is set, so
                // running action 0 before then does nothing.
                if (sm.remoteConfig.fetched) {
                    // The log line is written only when LogFlags.enabled is set and records that
                    // values came from the json source.
                    if (LogFlags.enabled) {
                        AppLog logger = FileLog.instance;
                        if (LogFlags.enabled) {
                            Log.e("P/FirebaseHelper", "applyConfigValues source=json");
                        }
                    }
                    FirebaseAnalytics analytics = sm.analytics;
                    // With no analytics instance the user property is skipped, but config is still
                    // applied.
                    if (analytics != null) {
                        analytics.setUserProperty("config_source", "json");
                    }
                    // Each key is read through a typed helper and handed to a setter chosen by its
                    // code; across this method ConfigSetter codes 0 to 15 and LongConfigSetter
                    // codes 0 to 18 are each used exactly once, so a new key needs a code not yet
                    // taken.
                    sm.applyBoolean("showPlusHintDialogCell", new ConfigSetter((byte) 0));
                    sm.applyBoolean("disableCheckForThemes", new ConfigSetter((byte) 5));
                    sm.applyBoolean("checkForThemesCancelable", new ConfigSetter((byte) 8));
                    sm.applyBoolean("showPlusDialogEvenIfInstalled", new ConfigSetter((byte) 12));
                    sm.applyBoolean("hidePlusDialogUntilLoaded", new ConfigSetter((byte) 13));
                    // Long keys go through applyLong with LongConfigSetter, and string keys
                    // through applyString with ConfigSetter, the same setter type the booleans
                    // use.
                    sm.applyLong("plusDialogEnabled", new LongConfigSetter((byte) 16));
                    sm.applyLong("plusDialogType", new LongConfigSetter((byte) 17));
                    sm.applyLong("plusDialogTypePlayStore", new LongConfigSetter((byte) 18));
                    sm.applyString("plusDialogTitle", new ConfigSetter((byte) 14));
                    sm.applyString("plusDialogSubtitle", new ConfigSetter((byte) 15));
                    sm.applyString("plusDialogLink", new ConfigSetter((byte) 1));
                    sm.applyString("plusDialogThemesAppLink", new ConfigSetter((byte) 2));
                    sm.applyLong("plusPromoDialogEnabled", new LongConfigSetter((byte) 0));
                    sm.applyLong("plusPromoDialogId", new LongConfigSetter((byte) 1));
                    sm.applyString("plusPromoDialogUsername", new ConfigSetter((byte) 3));
                    sm.applyLong("plusPromoDialogHideOptionEnabled", new LongConfigSetter((byte) 2));
                    sm.applyString("plusPromoDialogEnabledLangs", new ConfigSetter((byte) 4));
                    sm.applyLong("showMainNativeAdVisibility", new LongConfigSetter((byte) 3));
                    sm.applyLong("showMainBannerAdVisibility", new LongConfigSetter((byte) 4));
                    sm.applyLong("showChatBannerAdVisibility", new LongConfigSetter((byte) 5));
                    sm.applyLong("showChatNativeAdVisibility", new LongConfigSetter((byte) 6));
                    sm.applyLong("showChatBetweenNativeAdVisibility", new LongConfigSetter((byte) 7));
                    sm.applyLong("chatBetweenNativeAdPosition", new LongConfigSetter((byte) 8));
                    sm.applyLong("newsAdFirstAfterPosts", new LongConfigSetter((byte) 9));
                    sm.applyLong("newsAdPostsBetween", new LongConfigSetter((byte) 10));
                    sm.applyLong("newsAdsPerTelegramAd", new LongConfigSetter((byte) 11));
                    sm.applyBoolean("newsFeedAdsEnabled", new ConfigSetter((byte) 6));
                    sm.applyBoolean("newsFeedAdsPremium", new ConfigSetter((byte) 7));
                    sm.applyLong("showPlusSettingsBannerAdVisibility", new LongConfigSetter((byte) 12));
                    sm.applyLong("showPlusMainSettingsBannerAdVisibility", new LongConfigSetter((byte) 13));
                    sm.applyLong("showChatNativeOnlyInChannelsDefault", new LongConfigSetter((byte) 14));
                    sm.applyLong("enableMediationBannerDefault", new LongConfigSetter((byte) 15));
                    // Source 2 means the value came from the remote config
                    ConfigValue remoteEntry = sm.remoteConfig.getValue("enableMediationNativeDefault");
                    if (remoteEntry.source == 2) {
                        // From here on keys are handled inline: a remote value updates the
                        // AdManager static and its stored preference, and any other source removes
                        // the stored preference. putLongPref takes the value first and the key
                        // second, the reverse of putBooleanPref.
                        AdManager.putLongPref(remoteEntry.asLong(), "enableMediationNativeDefault");
                    } else {
                        AdManager.removePref("enableMediationNativeDefault");
                    }
                    ConfigValue resetPrefsEntry = sm.remoteConfig.getValue("resetPrefsValue");
                    // Unlike most keys, resetPrefsValue is never removed for a non-remote source
                    // and acts only on a change: the new value is stored first, then clearPrefs
                    // runs if isFlagSet holds for it, and the same value arriving again does
                    // nothing.
                    if (resetPrefsEntry.source == 2) {
                        AdManager am = AdManager.getInstance();
                        long val = resetPrefsEntry.asLong();
                        // The change test compares against the in-memory
                        // AdManager.resetPrefsValue, not the stored preference.
                        if (val != AdManager.resetPrefsValue) {
                            AdManager.resetPrefsValue = val;
                            AdManager.putLongPref(val, "resetPrefsValue");
                            if (PreferencesHolder.isFlagSet(val)) {
                                am.clearPrefs();
                            }
                        }
                    }
                    ConfigValue showHouseAdEntry = sm.remoteConfig.getValue("showHouseAdDefault");
                    // showHouseAdDefault also reacts only to a changed value; it derives
                    // showHouseAd through isFlagSet and reloads the ad config right away.
                    if (showHouseAdEntry.source == 2) {
                        AdManager am = AdManager.getInstance();
                        long val = showHouseAdEntry.asLong();
                        if (val != AdManager.showHouseAdDefault) {
                            AdManager.showHouseAdDefault = val;
                            AdManager.putLongPref(val, "showHouseAdDefault");
                            AdManager.showHouseAd = PreferencesHolder.isFlagSet(val);
                            am.loadConfig();
                        }
                    }
                    ConfigValue chatNativeVideoEntry = sm.remoteConfig.getValue("chatNativeVideoDefault");
                    // This key is rewritten on every remote fetch even when unchanged, and a
                    // non-remote source leaves its stored value in place.
                    if (chatNativeVideoEntry.source == 2) {
                        AdManager.getInstance();
                        // The assignment inside the call updates the static, and the same value is
                        // then saved.
                        AdManager.putLongPref(AdManager.chatNativeVideoDefault = chatNativeVideoEntry.asLong(), "chatNativeVideoDefault");
                        AdManager.chatNativeVideoEnabled = PreferencesHolder.isFlagSet(AdManager.chatNativeVideoDefault);
                    }
                    ConfigValue reduceRequestsEntry = sm.remoteConfig.getValue("reduceNativeRequests");
                    if (reduceRequestsEntry.source == 2) {
                        // Boolean keys follow one pattern: the static is assigned inside the call
                        // and saved under the same name, or the preference is removed when the
                        // value is not remote; the else branch leaves the static field unchanged.
                        boolean val = reduceRequestsEntry.asBoolean();
                        AdManager.putBooleanPref("reduceNativeRequests", AdManager.reduceNativeRequests = val);
                    } else {
                        AdManager.removePref("reduceNativeRequests");
                    }
                    ConfigValue nearBottomThresholdEntry = sm.remoteConfig.getValue("nearBottomThreshold");
                    // Numeric values such as nearBottomThreshold and rewardedHours are stored as
                    // raw longs with no range check here.
                    if (nearBottomThresholdEntry.source == 2) {
                        AdManager.putLongPref(AdManager.nearBottomThreshold = nearBottomThresholdEntry.asLong(), "nearBottomThreshold");
                    } else {
                        AdManager.removePref("nearBottomThreshold");
                    }
                    ConfigValue nearBottomNoPositionEntry = sm.remoteConfig.getValue("nearBottomOnNoPosition");
                    if (nearBottomNoPositionEntry.source == 2) {
                        boolean val = nearBottomNoPositionEntry.asBoolean();
                        AdManager.putBooleanPref("nearBottomOnNoPosition", AdManager.nearBottomOnNoPosition = val);
                    } else {
                        AdManager.removePref("nearBottomOnNoPosition");
                    }
                    ConfigValue preloadNativeEntry = sm.remoteConfig.getValue("enablePreloadNative");
                    if (preloadNativeEntry.source == 2) {
                        boolean val = preloadNativeEntry.asBoolean();
                        AdManager.putBooleanPref("enablePreloadNative", AdManager.enablePreloadNative = val);
                    } else {
                        AdManager.removePref("enablePreloadNative");
                    }
                    ConfigValue reloadMediationEntry = sm.remoteConfig.getValue("nativeReloadUsesMediation");
                    if (reloadMediationEntry.source == 2) {
                        boolean val = reloadMediationEntry.asBoolean();
                        AdManager.putBooleanPref("nativeReloadUsesMediation", AdManager.nativeReloadUsesMediation = val);
                    } else {
                        AdManager.removePref("nativeReloadUsesMediation");
                    }
                    ConfigValue betweenWithoutMainEntry = sm.remoteConfig.getValue("betweenNativeWithoutMain");
                    if (betweenWithoutMainEntry.source == 2) {
                        boolean val = betweenWithoutMainEntry.asBoolean();
                        AdManager.putBooleanPref("betweenNativeWithoutMain", AdManager.betweenNativeWithoutMain = val);
                    } else {
                        AdManager.removePref("betweenNativeWithoutMain");
                    }
                    ConfigValue betweenReloadEntry = sm.remoteConfig.getValue("betweenNativeReload");
                    if (betweenReloadEntry.source == 2) {
                        boolean val = betweenReloadEntry.asBoolean();
                        AdManager.putBooleanPref("betweenNativeReload", AdManager.betweenNativeReload = val);
                    } else {
                        AdManager.removePref("betweenNativeReload");
                    }
                    ConfigValue reloadPrefersImageEntry = sm.remoteConfig.getValue("nativeReloadPrefersImage");
                    if (reloadPrefersImageEntry.source == 2) {
                        boolean val = reloadPrefersImageEntry.asBoolean();
                        AdManager.putBooleanPref("nativeReloadPrefersImage", AdManager.nativeReloadPrefersImage = val);
                    } else {
                        AdManager.removePref("nativeReloadPrefersImage");
                    }
                    ConfigValue replaceSponsoredEntry = sm.remoteConfig.getValue("replaceSponsoredMessages");
                    if (replaceSponsoredEntry.source == 2) {
                        boolean val = replaceSponsoredEntry.asBoolean();
                        AdManager.putBooleanPref("replaceSponsoredMessages", AdManager.replaceSponsoredMessages = val);
                    } else {
                        AdManager.removePref("replaceSponsoredMessages");
                    }
                    ConfigValue rewardedEnabledEntry = sm.remoteConfig.getValue("rewardedEnabled");
                    if (rewardedEnabledEntry.source == 2) {
                        boolean val = rewardedEnabledEntry.asBoolean();
                        AdManager.putBooleanPref("rewardedEnabled", AdManager.rewardedEnabled = val);
                    } else {
                        AdManager.removePref("rewardedEnabled");
                    }
                    ConfigValue rewardedHoursEntry = sm.remoteConfig.getValue("rewardedHours");
                    if (rewardedHoursEntry.source == 2) {
                        AdManager.putLongPref(AdManager.rewardedHours = rewardedHoursEntry.asLong(), "rewardedHours");
                    } else {
                        AdManager.removePref("rewardedHours");
                    }
                    ConfigValue chatNativeVideoIdEntry = sm.remoteConfig.getValue("chatNativeVideoId");
                    if (chatNativeVideoIdEntry.source == 2) {
                        // String ids skip the helper and are written with
                        // prefs.edit().putString(...).apply(), so the static is updated at once
                        // while the disk write happens asynchronously.
                        String val = AdManager.chatNativeVideoId = chatNativeVideoIdEntry.asString();
                        AdManager.prefs.edit().putString("chatNativeVideoId", val).apply();
                    } else {
                        AdManager.removePref("chatNativeVideoId");
                    }
                    ConfigValue chatNativeIdEntry = sm.remoteConfig.getValue("chatNativeId");
                    if (chatNativeIdEntry.source == 2) {
                        String val = AdManager.chatNativeId = chatNativeIdEntry.asString();
                        AdManager.prefs.edit().putString("chatNativeId", val).apply();
                    } else {
                        AdManager.removePref("chatNativeId");
                    }
                    ConfigValue chatBetweenNativeIdEntry = sm.remoteConfig.getValue("chatBetweenNativeId");
                    if (chatBetweenNativeIdEntry.source == 2) {
                        String val = AdManager.chatBetweenNativeId = chatBetweenNativeIdEntry.asString();
                        AdManager.prefs.edit().putString("chatBetweenNativeId", val).apply();
                    } else {
                        AdManager.removePref("chatBetweenNativeId");
                    }
                    ConfigValue newsFeedNativeIdEntry = sm.remoteConfig.getValue("newsFeedNativeId");
                    if (newsFeedNativeIdEntry.source == 2) {
                        String val = AdManager.newsFeedNativeId = newsFeedNativeIdEntry.asString();
                        AdManager.prefs.edit().putString("newsFeedNativeId", val).apply();
                    } else {
                        AdManager.removePref("newsFeedNativeId");
                    }
                    ConfigValue videoMediationIdEntry = sm.remoteConfig.getValue("chatNativeVideoMediationId");
                    if (videoMediationIdEntry.source == 2) {
                        String val = AdManager.chatNativeVideoMediationId = videoMediationIdEntry.asString();
                        AdManager.prefs.edit().putString("chatNativeVideoMediationId", val).apply();
                    } else {
                        AdManager.removePref("chatNativeVideoMediationId");
                    }
                    ConfigValue imageMediationIdEntry = sm.remoteConfig.getValue("chatNativeImageMediationId");
                    if (imageMediationIdEntry.source == 2) {
                        String val = AdManager.chatNativeImageMediationId = imageMediationIdEntry.asString();
                        AdManager.prefs.edit().putString("chatNativeImageMediationId", val).apply();
                    } else {
                        AdManager.removePref("chatNativeImageMediationId");
                    }
                    // These three keys use the typed helpers after the inline ones, so they are in
                    // place before loadConfig runs below.
                    sm.applyBoolean("showAdsForTgPremiumUsers", new ConfigSetter((byte) 9));
                    sm.applyBoolean("showAdPositionOptionsDefault", new ConfigSetter((byte) 10));
                    sm.applyString("disabledCountriesDefault", new ConfigSetter((byte) 11));
                    // loadConfig runs after every ad key is set, so it sees the complete new set;
                    // a changed showHouseAdDefault will already have triggered one earlier call.
                    AdManager.getInstance().loadConfig();
                    // The app config reload is delayed by 1000 ms and scheduled only when
                    // shouldReloadAfterFetch returns true, while the notification task below is
                    // always posted.
                    if (PreferencesHolder.shouldReloadAfterFetch()) {
                        AndroidUtilities.runOnUIThread(new RemoteConfigTask(sm, (byte) 1), 1000L);
                    }
                    // Posted with no delay, so it normally runs before the delayed reload
                    // scheduled above.
                    AndroidUtilities.runOnUIThread(new RemoteConfigTask(sm, (byte) 2));
                }
                break;
            }
            case 1: {
                // Reloads the config of the account this task's SyncManager is tied to.
                MessagesController.getInstance(sm.currentAccount).reloadAppConfig();
                break;
            }
            case 2: {
                NotificationCenter nc = NotificationCenter.getInstance(sm.currentAccount);
                int configUpdated = NotificationCenter.configUpdated;
                // Posts id 356 with no arguments to the current account's NotificationCenter.
                nc.postNotificationName(356);
                break;
            }
            case 3: {
                // Wraps action 0 in a new task and passes it to Utilities.stageQueue.postRunnable instead of running
                // it in place.
                Utilities.stageQueue.postRunnable(new RemoteConfigTask(sm, (byte) 0));
                break;
            }
            default: {
                // Same as action 1.
                MessagesController.getInstance(sm.currentAccount).reloadAppConfig();
                break;
            }
        }
    }
}
