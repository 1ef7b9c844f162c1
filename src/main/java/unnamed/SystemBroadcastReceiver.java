/*
 * Broadcast receiver whose kind byte, fixed at construction, picks its reaction. Network changes
 * recheck connections per account, screen on/off toggles the app's paused state or keyguard
 * tracking, and audio becoming noisy pauses playback. HDMI audio plug state is recorded, kind 1
 * hands the intent to IntentStateTracker, kind 3 ignores everything, and any other kind resets
 * cached ad debug logging. Most branches do nothing for actions they don't check.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;

public final class SystemBroadcastReceiver extends BroadcastReceiver {
    public final byte kind;

    public SystemBroadcastReceiver(byte kind) {
        super();
        this.kind = kind;
    }

    private final void handleIntent(Context context, Intent intent) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // A failure to refresh the cached network info is swallowed, so the online check
                // below still runs.
                try {
                    ApplicationLoader.activeNetworkInfo = ApplicationLoader.connectivityManager.getActiveNetworkInfo();
                } catch (Throwable e) {
                }
                boolean connected = ApplicationLoader.isNetworkOnline();
                // Account 0 is always checked; other slots are checked only when accounts aren't
                // limited to active ones or that account is active.
                for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; i++) {
                    if (i == 0 || !UserConfig.limitsToActiveAccounts() || UserConfig.getInstance(i).isActive()) {
                        ConnectionsManager.getInstance(i).checkConnection();
                        FileLoader fileLoader = FileLoader.getInstance(i);
                        // The connection state reaches each account's file loader through the
                        // global queue instead of being applied here.
                        FileLoader.globalQueue.postRunnable(new ConnectionUpdateTask(fileLoader, connected, (byte) 18));
                    }
                }
                return;
            case 1:
                IntentStateTracker.update(intent);
                return;
            case 2:
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    MediaController.getInstance().pause(MediaController.getInstance().playingMessage, true);
                    return;
                }
                return;
            case 3:
                return;
            case 4:
                // Any other action still posts notification 291 below.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    if (BuildFlags.loggingEnabled) {
                        Logger2.debug("screen off");
                    }
                    // Only the selected account's connection is paused or resumed.
                    ConnectionsManager.getInstance(UserConfig.selectedAccount).setAppPaused(true, true);
                    ApplicationLoader.screenOn = false;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    if (BuildFlags.loggingEnabled) {
                        Logger2.debug("screen on");
                    }
                    ConnectionsManager.getInstance(UserConfig.selectedAccount).setAppPaused(false, true);
                    ApplicationLoader.screenOn = true;
                }
                NotificationCenter.getInstance().postNotification(291);
                return;
            case 5:
                KeyguardChecker keyguardChecker = KeyguardChecker.instance;
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    // The flag is set after dispatch, so the callback runs while screenOff still
                    // holds the previous state.
                    keyguardChecker.dispatchScreenState(true, keyguardChecker.callback);
                    keyguardChecker.screenOff = true;
                    return;
                } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    keyguardChecker.dispatchScreenState(false, keyguardChecker.callback);
                    keyguardChecker.screenOff = false;
                    return;
                }
                return;
            case 6:
                if (intent.getAction() == "android.media.action.HDMI_AUDIO_PLUG") {
                    // Extra value 0 sets plugState to 1 and value 1 sets it to 2; a missing extra
                    // (-1) or any other value leaves it unchanged.
                    int intExtra = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (intExtra == 0) {
                        HdmiAudioState.plugState = 1;
                        return;
                    } else if (intExtra == 1) {
                        HdmiAudioState.plugState = 2;
                        return;
                    }
                    return;
                }
                return;
            default:
                // The cached ad debug logging state is reset and reloaded
                synchronized (AdDebugLogging.lock) {
                    AdDebugLogging.enabled = false;
                    AdDebugLogging.checked = false;
                    AdLog.log("Ad debug logging enablement is out of date.");
                }
                AdDebugLoggingSync.refresh(context);
                return;
        }
    }
}
