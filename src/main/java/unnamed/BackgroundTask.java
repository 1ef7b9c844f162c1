/*
 * Runnable that performs one of many fixed global actions chosen by its byte. These include saving
 * a settings flag, reloading or switching the theme, emptying the message item pool, forwarding
 * call-service commands, closing the photo viewer, a native-heap watchdog for the widget engine,
 * and config and widget refreshes. The TaskOwner constructor fixes the action at 17, which does
 * nothing in run.
 */
package unnamed;

import android.os.Debug;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.voip.VoIPPreNotificationService;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.PhotoViewer;
import org.telegram.utils.twidget.WidgetEngineService;
import org.telegram.utils.twidget.WidgetSupport;

public final class BackgroundTask implements Runnable {
    public final byte action;

    public BackgroundTask(TaskOwner source) {
        super();
        action = (byte) 17;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The assignment inside putBoolean sets the static flag and persists the same
                // value in one expression.
                MessagesController.getGlobalMainSettings().edit().putBoolean("nothanos",
                        EffectPreferences.noThanos = true).apply();
                break;
            case 1:
                MessagesController.getGlobalMainSettings().edit().putBoolean("nothanos",
                        EffectPreferences.noThanos = true).apply();

                break;
            case 2:
                Theme.reload();
                NotificationCenter.getGlobalInstance().postNotification(282);
                break;
            case 3:
                Theme.autoNightActive = false;
                Theme.setNightMode(false);
                break;
            case 4:
                MessageItemPool.pending = null;
                // Copies the values first so the map is not iterated while items are released,
                // then clears it.
                ArrayList<MessageObject> list =
                        new ArrayList<>(MessageItemPool.items.values());
                for (MessageObject item : list) {
                    MessageItemPool.release(item);
                }
                MessageItemPool.items.clear();
                break;
            case 5:
                Utilities.processPending();
                break;
            case 6:
                // The call is accepted only when a shared call-service state exists.
                if (VoIPService.getSharedState() != null) {
                    VoIPService.getSharedState().acceptIncomingCall();
                }
                break;
            case 7:
                DeferredTaskRunner.runPending();
                break;
            case 8:
                QueuedTaskRunner.runPending();
                break;
            case 9:
                VoIPPreNotificationService.dismissPending();
                break;
            case 10:
                VoIPService.checkState();
                break;
            case 11:
                VoIPService.updateNotification();
                break;
            case 12:
                VoIPService.cancelPending();
                break;
            case 13:
                VoIPService.stopRinging();
                break;
            case 14:
                VoIPService.releaseResources();
                break;
            case 15:
                VoIPService.finishCall();
                break;
            case 16:
                PhotoViewer.getInstance().closePhoto(false, false);
                break;
            case 17:
                break;
            case 18:
                try {
                    // Runs until the thread is interrupted, so this case blocks whichever thread
                    // executes it.
                    while (true) {
                        // --- heap watchdog
                        synchronized (EngineState.lock) {
                            while (EngineState.activeCount == 0) EngineState.lock.wait();
                        }

                        long heap = Debug.getNativeHeapAllocatedSize();
                        // The limit is 400 × 1024 × 1024 = 419,430,400 bytes. The log divides by
                        // 2^20 with heap >> 20 to show megabytes.
                        if (heap > 400 * 1024 * 1024) { // 400 MB
                            Log.e("WidgetEngine", "native heap " + (heap >> 20) + " MB, over 400 MB: the engine stops");
                            WidgetEngineService.killEngine();
                        }
                        // Polls every 500 ms. An interrupt during sleep or wait leaves the loop
                        // through the empty catch.
                        Thread.sleep(500);
                    }
                } catch (InterruptedException ignored) {
                }
                break;
            case 19:
            ConfigCache.refresh ();
            break;
            default:

                // When widget support is on, pending updates are dropped and each widget job with
                // a non-null handle is restarted.
                if (WidgetSupport.isEnabled ()) {
                    ConfigCache.pendingUpdates.clear ();
                    for (WidgetEntry widget: (Collection<WidgetEntry>) ConfigCache.widgets.values ()) {
                        WidgetJob job = widget.job;
                        if (job != null && job.handle != null)
                            job.restart ();
                    }
                }
                break;
        }
    }

    private void doNothing() {
    }

    public BackgroundTask(byte action) {
        this.action = action;
    }

}
