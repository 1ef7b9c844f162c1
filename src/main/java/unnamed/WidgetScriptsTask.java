/*
 * Performs one of seven jobs on a WidgetScripts instance, chosen by mode. Mode 0 drains the
 * pending frame and JSON data that other code leaves under stateLock. It installs the frame,
 * records profiling and stop diagnostics, and notifies the host. Modes 1 and 2 draw, mode 3 is a
 * render watchdog, and mode 4 paces native renders to the display refresh rate. Mode 5 reschedules
 * the periodic refreshTask, and the default case merges queued storage updates into WidgetCache.
 * The jobs share the destroyed flag, nativeHandle, renderInFlight, timeoutScheduled and the
 * widget's handler.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.utils.twidget.WidgetScripts;

public final class WidgetScriptsTask implements Runnable {
    public final byte mode;
    public final WidgetScripts widgetScripts;

    public WidgetScriptsTask(WidgetScripts widgetScripts, byte mode) {
        this.mode = mode;
        this.widgetScripts = widgetScripts;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        WidgetScripts widgetScripts = this.widgetScripts;
        switch (mode) {
            case 0:
                AnimationFrame animationFrame;
                JSONObject jSONObject;
                // Taking and nulling both pending values under the lock hands each frame and data
                // object to exactly one run.
                synchronized (widgetScripts.stateLock) {
                    animationFrame = widgetScripts.pendingFrame;
                    widgetScripts.pendingFrame = null;
                    jSONObject = widgetScripts.pendingData;
                    widgetScripts.pendingData = null;
                    widgetScripts.hasPendingData = false;
                }
                // After destruction a drained frame is still released so its source is not left
                // held.
                if (widgetScripts.destroyed) {
                    if (animationFrame == null) {
                        return;
                    } else {
                        animationFrame.source.release();
                        return;
                    }
                }
                if (animationFrame != null) {
                    int i = widgetScripts.expectedRows;
                    // A frame whose row count is more than 1 away from a nonzero expectedRows is
                    // released and dropped. With 10 expected rows, 11 is kept and 12 is dropped.
                    if (i != 0 && Math.abs(animationFrame.rows - i) > 1) {
                        animationFrame.source.release();
                        widgetScripts.needsRedraw = false;
                        animationFrame = null;
                    }
                }
                if (animationFrame != null) {
                    widgetScripts.currentFrame = animationFrame;
                    widgetScripts.needsRedraw = false;
                    WidgetHost widgetHost = widgetScripts.host;
                    if (widgetHost != null) {
                        widgetHost.onWidgetUpdated(widgetScripts);
                    }
                }
                // Frame delivery and data handling are independent, so a run can install a frame
                // and then stop here for lack of data.
                if (jSONObject == null) {
                    return;
                }
                WidgetHost widgetHost2 = widgetScripts.host;
                if (widgetHost2 == null) {
                    return;
                }
                String str = widgetHost2.widgetKey;
                if (widgetHost2.debugLogger != null) {
                    BotWidgetData findEntry = WidgetCache.findEntry(widgetHost2);
                    // A new session starts when the host generation changed or the throttled total
                    // fell below the stored count in density. The start clears every baseline and
                    // resets the timer.
                    if (BuildFlags.profilingEnabled && findEntry != null) {
                        int optInt = jSONObject.optInt("throttled");
                        double optDouble = jSONObject.optDouble("jsMs", 0.0d);
                        double optDouble2 = jSONObject.optDouble("validatorMs", 0.0d);
                        double optDouble3 = jSONObject.optDouble("queryMs", 0.0d);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (findEntry.height != widgetHost2.generation || optInt < findEntry.density) {
                            findEntry.height = widgetHost2.generation;
                            findEntry.density = 0;
                            findEntry.zoom = 0.0d;
                            findEntry.longitude = 0.0d;
                            findEntry.latitude = 0.0d;
                            findEntry.sessionId = elapsedRealtime;
                        }
                        long j = elapsedRealtime - findEntry.sessionId;
                        // New deferrals are reported at most every five seconds; until then the counters keep accumulating
                        if (optInt <= findEntry.density || j >= 5000) {
                            // For example, with density 3, throttled 7 and j of 6000 ms, the log
                            // reports 4 deferred tasks and stores 7. At j of 2000 ms nothing is
                            // updated, so the next report covers the whole span.
                            if (optInt > findEntry.density) {
                                Logger2.log("widget " + str + " held by the CPU quota: " + (optInt - findEntry.density) + " tasks deferred in " + j + " ms (JavaScript " + Math.round(optDouble - findEntry.latitude) + " ms, validator " + Math.round(optDouble2 - findEntry.longitude) + " ms, layout queries " + Math.round(optDouble3 - findEntry.zoom) + " ms; " + optInt + " deferred in all); last: " + jSONObject.optString("throttle"));
                                findEntry.density = optInt;
                            }
                            // These baselines let the next report show time spent since this
                            // point, as the differences in the log line above.
                            findEntry.latitude = optDouble;
                            findEntry.longitude = optDouble2;
                            findEntry.zoom = optDouble3;
                            findEntry.sessionId = elapsedRealtime;
                        }
                    }
                    String optString = jSONObject.optString("dead");
                    if (!TextUtils.isEmpty(optString)) {
                        BotWidgetData findEntry2 = WidgetCache.findEntry(widgetHost2);
                        // widthPx remembers the generation already reported, so repeated "dead"
                        // messages within one generation are logged once. offsetX counts the
                        // stops.
                        if (findEntry2 != null && findEntry2.widthPx != widgetHost2.generation) {
                            findEntry2.widthPx = widgetHost2.generation;
                            findEntry2.offsetX++;
                            findEntry2.isLoaded = true;
                            Logger2.log("widget " + str + " stopped (" + findEntry2.offsetX + "): " + optString);
                            WidgetCache.cancelLoad(findEntry2);
                            WidgetCache.runPendingCallbacks();
                        }
                    }
                }
                // A loaded state with cached data re-notifies the host for its own widget and
                // skips the cursor refresh below.
                if (jSONObject.optBoolean("loaded") && widgetHost2.cachedState != null) {
                    WidgetScripts widgetScripts2 = widgetHost2.widget;
                    if (widgetScripts2 != null) {
                        widgetHost2.onWidgetUpdated(widgetScripts2);
                        return;
                    }
                }
                if (widgetHost2.consumeUpdate()) {
                    WidgetWebRenderer widgetWebRenderer = widgetHost2.listener;
                    if (widgetWebRenderer != null) {
                        CursorControl cursorControl = widgetWebRenderer.cursorControl;
                        // Collapsing and then expanding runs only when consumeUpdate() returns
                        // true and a renderer listener exists.
                        cursorControl.collapse();
                        cursorControl.expand();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                widgetScripts.drawFrame();
                return;
            case 2:
                // Unlike mode 1, this first sets redrawRequested so that drawFrame sees a forced
                // redraw.
                widgetScripts.redrawRequested.set(true);
                widgetScripts.drawFrame();
                return;
            case 3:
                // The flag is cleared first so that mode 4 can schedule a fresh timeout if this
                // run does not re-arm one.
                widgetScripts.timeoutScheduled = false;
                long j2 = widgetScripts.nativeHandle;
                if (!widgetScripts.destroyed && j2 != 0 && widgetScripts.renderInFlight.get()) {
                    // A render still in flight more than 15 s after it began is aborted. Otherwise
                    // the check re-arms every 5 s, so an abort happens 15 to 20 s into a stall.
                    if (widgetScripts.awaitingFrame && SystemClock.uptimeMillis() - widgetScripts.lastFrameTime > 15000) {
                        widgetScripts.renderer.abort(j2);
                        return;
                    }
                    widgetScripts.timeoutScheduled = true;
                    widgetScripts.handler.postDelayed(widgetScripts.timeoutTask, 5000L);
                    return;
                }
                return;
            case 4:
                long j3 = widgetScripts.nativeHandle;
                long nanoTime = System.nanoTime();
                // Frame period in nanoseconds at the display rate, floored at 30 Hz. 60 Hz gives
                // 16,666,666 ns, 120 Hz gives 8,333,333 ns, and 24 Hz is treated as 30 Hz, giving
                // 33,333,333 ns.
                long max = (long) (1.0E9d / Math.max(30.0f, AndroidUtilities.displayRefreshRate));
                // A render needs 90% of the period to have passed, for example 14,999,999 ns at 60
                // Hz. The compareAndSet comes last, so only a caller that passes every other check
                // claims renderInFlight.
                if (!widgetScripts.destroyed && j3 != 0 && widgetScripts.awaitingFrame && widgetScripts.frameReady.get() && nanoTime - widgetScripts.lastRenderNanos >= (max * 9) / 10 && widgetScripts.renderInFlight.compareAndSet(false, true)) {
                    widgetScripts.frameReady.set(false);
                    widgetScripts.lastRenderNanos = nanoTime;
                    widgetScripts.lastFrameTime = SystemClock.uptimeMillis();
                    // The watchdog is posted only when none is pending, so back-to-back renders
                    // share one timeout task.
                    if (!widgetScripts.timeoutScheduled) {
                        widgetScripts.timeoutScheduled = true;
                        widgetScripts.handler.postDelayed(widgetScripts.timeoutTask, 5000L);
                    }
                    // The time argument is milliseconds since startNanos as a float. For example,
                    // 2.5e9 ns elapsed passes 2500.0.
                    widgetScripts.renderer.render(j3, ((float) (nanoTime - widgetScripts.startNanos)) / 1000000.0f, true, false, false);
                    return;
                }
                // Any failed condition, including a busy renderer, falls back to drawFrame.
                widgetScripts.drawFrame();
                return;
            case 5:
                widgetScripts.refreshPending.set(false);
                float f = widgetScripts.refreshIntervalMs;
                if (widgetScripts.destroyed) {
                    return;
                }
                // Removing the queued refreshTask first keeps at most one copy of it on the
                // handler.
                widgetScripts.handler.removeCallbacks(widgetScripts.refreshTask);
                if (f > 0.0f) {
                    // Positive intervals are capped at one hour and rounded up, so 16.4 ms
                    // schedules 17 ms. Zero draws at once, and a negative interval schedules
                    // nothing.
                    widgetScripts.handler.postDelayed(widgetScripts.refreshTask, (long) Math.ceil(Math.min(f, 3600000.0f)));
                    return;
                } else {
                    if (f == 0.0f) {
                        widgetScripts.drawFrame();
                        return;
                    }
                    return;
                }
            default:
                HashMap hashMap;
                synchronized (widgetScripts.pendingUpdates) {
                    // Copying and then clearing under the lock lets producers keep queueing while
                    // this run works on the snapshot.
                    hashMap = new HashMap(widgetScripts.pendingUpdates);
                    widgetScripts.pendingUpdates.clear();
                }
                // With no active host the snapshot is dropped, and because the queue was already
                // cleared those updates are lost.
                if (widgetScripts.activeHost == null) {
                    return;
                }
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    WidgetHost widgetHost3 = widgetScripts.activeHost;
                    String str2 = (String) entry.getKey();
                    JSONObject jSONObject2 = (JSONObject) entry.getValue();
                    if (widgetHost3.debugLogger != null) {
                        BotWidgetData findEntry3 = WidgetCache.findEntry(widgetHost3);
                        if (findEntry3 != null) {
                            String buildKey = findEntry3.buildKey();
                            // Updates are merged per key into the JSON stored under the entry's
                            // build key. A new object is created when none exists, and a put that
                            // throws is ignored.
                            JSONObject jSONObject3 = (JSONObject) WidgetCache.localJson.get(buildKey);
                            if (jSONObject3 == null) {
                                jSONObject3 = new JSONObject();
                            }
                            try {
                                jSONObject3.put(str2, jSONObject2);
                            } catch (Exception ignored) {
                            }
                            WidgetCache.localJson.put(buildKey, jSONObject3);
                            Iterator it = WidgetCache.widgetEntries.values().iterator();
                            while (it.hasNext()) {
                                BotWidgetData botWidgetData = (BotWidgetData) it.next();
                                // Every cached entry that has a listener and the same build key
                                // receives the merged JSON as origin. It also receives the locale
                                // tag as referrer, or null when the lookup throws.
                                if (botWidgetData.listener != null && buildKey.equals(botWidgetData.buildKey())) {
                                    WidgetHost widgetHost4 = botWidgetData.listener;
                                    String str3 = null;
                                    try {
                                        str3 = LocaleController.getInstance().locale.toLanguageTag();
                                    } catch (Exception ignored) {
                                    }
                                    String jSONObject4 = jSONObject3.toString();
                                    widgetHost4.referrer = str3;
                                    widgetHost4.origin = jSONObject4;
                                }
                            }
                            // Only the "local" key is persisted. The flush is cancelled and
                            // reposted 1 s out each time, so a burst of updates leads to one
                            // flush.
                            if ("local".equals(str2)) {
                                WidgetCache.pendingSaves.put(buildKey, findEntry3);
                                FlushTask2 flushTask2 = WidgetCache.flushTask;
                                AndroidUtilities.cancelRunOnUIThread(flushTask2);
                                AndroidUtilities.runOnUIThread(flushTask2, 1000L);
                            }
                        }
                    }
                }
                return;
        }
    }
}
