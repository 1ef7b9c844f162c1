/*
 * Runs one of many small, unrelated app actions chosen by a type byte, so one Runnable class can
 * be posted for each of them. The constructors only record that byte, and run switches on it. The
 * actions include call audio, call picture-in-picture, keep-alive work, quitting the current
 * looper, battery sampling, notification-center events, account refresh, launcher shortcuts and
 * short on-screen messages. Types 3 and 4 share the keep-alive flags guarded by
 * KeepAliveWorker.lock, and type 7 schedules type 8 on the UI thread when the battery level
 * changes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.CallReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.LocationSharingService;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.voip.OpusDred;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.plus.KeepAliveWorker;
import org.telegram.plus.SafeModeActivity;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;

public final class AppActionTask implements Runnable {
    /**
     * Set once at construction and read only by run; any value without its own case, including
     * negative bytes, falls to the default branch.
     */
    public final byte actionType;

    public AppActionTask(byte b) {
        this.actionType = b;
    }

    public AppActionTask(View view, byte b) {
        this.actionType = b;
    }

    /**
     * Always yields type 2, for which run does nothing; none of the arguments are stored.
     */
    public AppActionTask(BaseBubbleDrawable baseBubbleDrawable, StickerTask stickerTask, ClickableSpan clickableSpan) {
        this.actionType = (byte) 2;
    }

    private final void noOp() {
    }

    /**
     * Called for type 4. Under the same lock that type 3 uses, it releases any thread waiting on
     * the finish latch and clears the pending flag. Clearing pending stops it from blocking a
     * later type 3 request, though type 3 still returns early while finishLatch is non-null.
     */
    private final void finishKeepAliveJob() {
        synchronized (KeepAliveWorker.lock) {
            if (KeepAliveWorker.finishLatch != null) {
                if (BuildFlags.logsEnabled) {
                    Logger2.debug("finish keep-alive job");
                }
                KeepAliveWorker.finishLatch.countDown();
            }
            if (KeepAliveWorker.pending) {
                if (BuildFlags.logsEnabled) {
                    Logger2.debug("finish queued keep-alive job");
                }
                KeepAliveWorker.pending = false;
            }
        }
    }

    private final void idle() {
    }

    private final void skip() {
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                // Unmutes only when a call service exists and reports its mic as muted; with no
                // service the action does nothing.
                if (VoIPService.getSharedInstance() != null && VoIPService.getSharedInstance().isMicMute()) {
                    VoIPService.getSharedInstance().setMicMute(false, true, false);
                }
                break;
            case 1:
                GroupCallPip.updatePip();
                break;
            case 2:
                break;
            case 3:
                // A new worker is enqueued only when none is pending and no finish latch exists;
                // otherwise the request is dropped, so repeated requests do not queue duplicate
                // workers.
                if (KeepAliveWorker.pending || KeepAliveWorker.finishLatch != null) {
                    return;
                }
                try {
                    if (BuildFlags.logsEnabled) {
                        Logger2.debug("starting keep-alive worker");
                    }
                    // Pending is raised under the shared lock before the work request is built, so
                    // another type 3 run arriving meanwhile takes the early return above.
                    synchronized (KeepAliveWorker.lock) {
                        KeepAliveWorker.pending = true;
                    }
                    WorkScheduler.getInstance(ApplicationLoader.applicationContext).enqueue(new TokenSource(KeepAliveWorker.class).build());
                    break;
                } catch (Exception unused) {
                    return;
                }
            case 4:
                finishKeepAliveJob();
                break;
            case 5:
            case 15:
            case 27:
                // Types 5, 15 and 27 stop the message loop of whichever thread runs this task, and
                // quitting discards messages still queued on it; on a thread without a looper
                // nothing happens.
                Looper looperMyLooper = Looper.myLooper();
                if (looperMyLooper != null) {
                    looperMyLooper.quit();
                }
                break;
            case 6:
                String str = LaunchActivity.currentTag;
                // Marks the app as resumed and stamps the resume time in wall-clock milliseconds.
                ApplicationLoader.appPaused = false;
                ApplicationLoader.lastResumeTime = System.currentTimeMillis();
                break;
            case 7:
                // Starts at -1 so that a missing battery manager or a thrown error leaves a value
                // the 0 to 100 check below rejects.
                int i = -1;
                try {
                    BatteryManager batteryManager = (BatteryManager) ApplicationLoader.applicationContext.getSystemService("batterymanager");
                    if (batteryManager != null) {
                        i = batteryManager.getIntProperty(4);
                    }
                } catch (Throwable th) {
                    Logger2.error(th);
                }
                BatteryState.lastUpdateTime = SystemClock.elapsedRealtime();
                BatteryState.charging = false;
                // A level is stored and reported only when the reading is within 0 to 100 and
                // differs from the stored one. For example, with level 57 a reading of 57 does
                // nothing more, while 58 stores 58 and posts type 8.
                if (i >= 0 && i <= 100) {
                    BatteryState.lastUpdateTime = SystemClock.elapsedRealtime();
                    if (BatteryState.level != i) {
                        BatteryState.level = i;
                        // The change notice runs as a separate type 8 task so listeners are
                        // notified on the UI thread rather than on the thread running this task.
                        AndroidUtilities.runOnUIThread(new AppActionTask((byte) 8));
                        break;
                    }
                }
                break;
            case 8:
                BatteryState.notifyChanged(false);
                break;
            case 9:
                // Types 9, 10, 20 and 23 differ only in the fixed event id they post to the shared
                // notification center.
                NotificationCenter.getInstance().post(278);
                break;
            case 10:
                NotificationCenter.getInstance().post(285);
                break;
            case 11:
                int serviceNotificationId = LocationSharingService.notificationId;
                // Updates every account slot from 0 up to MAX_ACCOUNT_COUNT - 1.
                for (int account = 0; account < UserConfig.MAX_ACCOUNT_COUNT; account++) {
                    AccountInstance.getInstance(account).update();
                }
                break;
            case 12:
                break;
            case 13:
                CallReceiver.clearState();
                break;
            case 14:
                CallReceiver.clearState();
                break;
            case 16:
                MediaController.currentTask = null;
                MediaController.setState(0);
                break;
            case 17:
                try {
                    ShortcutHelper.removeAll(ApplicationLoader.applicationContext);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                return;
            case 18:
                try {
                    Intent intent = new Intent(ApplicationLoader.applicationContext, (Class<?>) SafeModeActivity.class);
                    intent.setAction("send_logs");
                    Context context = ApplicationLoader.applicationContext;
                    ShortcutSpec shortcut = new ShortcutSpec();
                    shortcut.context = context;
                    shortcut.id = "send_logs";
                    shortcut.shortLabel = LocaleController.getString(2131743722, null);
                    shortcut.longLabel = LocaleController.getString(2131743722, null);
                    shortcut.icon = IconCompat.createWithResource(ApplicationLoader.applicationContext, 2131231155);
                    shortcut.rank = 0;
                    shortcut.intents = new Intent[]{intent};
                    // Both checks run before the shortcut reaches the helper. A failure throws,
                    // the catch below swallows it, and no shortcut is added.
                    if (TextUtils.isEmpty(shortcut.shortLabel)) {
                        throw new IllegalArgumentException("Shortcut must have a non-empty label");
                    }
                    Intent[] intents = shortcut.intents;
                    if (intents == null || intents.length == 0) {
                        throw new IllegalArgumentException("Shortcut must have an intent");
                    }
                    ArrayList list = new ArrayList<>();
                    list.add(shortcut);
                    ShortcutHelper.add(ApplicationLoader.applicationContext, list);
                    list.clear();
                } catch (Throwable unused2) {
                }
                return;
            case 19:
                Theme.update(false);
                break;
            case 20:
                NotificationCenter.getInstance().post(316);
                break;
            case 21:
                BulletinFactory.getInstance().createMessage(LocaleController.getString(2131744021, null), LocaleController.getString(2131750408, null)).show();
                break;
            case 22:
                BulletinFactory.getInstance().createMessage(LocaleController.getString(2131744021, null), LocaleController.getString(2131750408, null)).show();
                break;
            case 23:
                NotificationCenter.getInstance().post(258);
                break;
            case 24:
                Notice notice = NoticeProvider.getInstance().createNotice(LocaleController.getString(2131748707, null), null);
                notice.dismissible = true;
                notice.show();
                break;
            case 25:
                OpusDred.init();
                break;
            case 26:
                StartupTasks.execute();
                break;
            case 28:
                break;
            default:
                Drawable[] drawableArr = PhotoViewer.sharedDrawables;
                break;
        }
    }
}
