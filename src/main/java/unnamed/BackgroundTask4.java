/*
 * A Runnable whose whole behaviour is chosen by the type byte fixed at construction: run switches
 * on it, and many codes do nothing at all. The constructors accept various arguments, but each one
 * keeps only a type. The active branches work on static state held elsewhere. They hand off the
 * pending message batch to the global queue, flush an emoji holder inside a trace section, apply a
 * scheduled theme, build a digest and release a latch, or quit the current looper. Others run an
 * ad viewability pass that feeds a serial task queue and refreshes the lock state, post flush
 * runnables, or kill the process when its importance is low.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.Trace;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

public final class BackgroundTask4 implements Runnable {
    /**
     * Picks the branch in run; a value with no matching case falls through the switch and does
     * nothing.
     */
    public final byte type;

    /**
     * Shared instances: both codes 14 and 25 have empty branches and the object holds no mutable
     * state, so one instance can be run any number of times.
     */
    public static final BackgroundTask4 TASK_14 = new BackgroundTask4((byte) 14);
    public static final BackgroundTask4 TASK_25 = new BackgroundTask4((byte) 25);

    /**
     * Only the type is stored; the other arguments are dropped, as in the constructors below.
     */
    public BackgroundTask4(Object param, byte type) {
        this.type = type;
    }

    public BackgroundTask4(ActivityContext activity, String tag, Bundle data, byte type) {
        this.type = type;
    }

    public BackgroundTask4(Binder binder, Parcelable parcelable, byte type) {
        this.type = type;
    }

    /**
     * Always uses type 1, whatever index or bundle is passed, so running the result does nothing.
     */
    public BackgroundTask4(ActivityContext activity, int index, Bundle data) {
        this.type = 1;
    }

    public BackgroundTask4(byte type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: break;
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            case 5: {
                // Null or empty pending list: the static field is reset to null and nothing is
                // posted.
                ArrayList pending = MessageBatcher.pending;
                if (pending == null || pending.isEmpty()) {
                    MessageBatcher.pending = null;
                    break;
                }
                // Detaches the list before posting, so the posted task owns this batch and later
                // items start a fresh list.
                ArrayList batch = MessageBatcher.pending;
                MessageBatcher.pending = null;

                // Creates the shared batcher only once. Its thread limit is the core count,
                // floored at 1; for example, 8 cores give a limit of 8.
                if (MessageBatcher.instance == null) {
                    int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
                    MessageBatcher batcher = new MessageBatcher();
                    batcher.items = new ArrayList<>(10);
                    batcher.sizes = new SparseIntArray();
                    batcher.pendingBatches = new ArrayList<>(10);
                    batcher.callback = new BatchCallback(batcher, (byte) 9);
                    batcher.threadLimit = cores;
                    batcher.seed = Utilities.random.nextInt();
                    MessageBatcher.instance = batcher;
                }
                // The batch is processed on the global queue, not on the thread running this task.
                Utilities.globalQueue.postRunnable(new BatchTask(batch, (byte) 4));
                break;
            }
            case 6: {
                // endSection sits in finally, so the trace section is closed even if flush throws.
                int startState = EmojiCompatState.state;
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Skips the flush when no holder instance exists yet.
                    if (EmojiCompatHolder.instance != null) {
                        EmojiCompatHolder.getInstance().flush();
                    }
                } finally {
                    int endState = EmojiCompatState.state;
                    Trace.endSection();
                }
                break;
            }
            case 7: break;
            case 8: break;
            case 9: {
                Utilities.random.nextInt();
                ResourceArray[] arrays = ServiceConstants2.resourceArray;
                NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(2, 0);
                AndroidUtilities.runOnUIThread(ServiceConstants2.runnable, 1000L);
                LaunchActivity.getLastFragment().getFragmentView();
                break;
            }
            case 10: {
                // Clears the scheduled flag before applying the night variant; case 11 does the
                // same for the day variant.
                Theme.scheduledNight = false;
                Theme.applyTheme(false);
                break;
            }
            case 11: {
                Theme.scheduledDay = false;
                Theme.applyTheme(true);
                break;
            }
            case 12: Utilities.Q(); break;
            case 13: {
                AppHolder holder = AppHolder.instance;
                // Does nothing when no holder exists; otherwise it dismisses the notifier reached
                // through the holder's manager and host.
                if (holder != null) {
                    ManagerHolder manager = holder.manager;
                    int managerKey = ManagerHolder.managerKey;
                    AndroidUtilities.dismiss(manager.host.notifier);
                }
                break;
            }
            case 14: break;
            case 15: break;
            case 16: {
                try {
                    // The latch is counted down in finally, so waiting threads are released even
                    // when MD5 is unavailable; in that case the digest field is not assigned.
                    DigestHolder.digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException ignored) {
                    // ignored
                } finally {
                    DigestHolder.latch.countDown();
                }
                break;
            }
            case 17: DebugLogger.debug("Pinged SB successfully."); break;
            // Quits the looper of whichever thread runs this, so it must run on a looper thread;
            // myLooper returns null elsewhere, and quit would then throw.
            case 18: Looper.myLooper().quit(); break;
            case 19: break;
            case 20: break;
            case 21: break;
            case 22: {
                // One viewability pass. It clears the view list and prepares the state. It queues
                // one task per not-visible session, then one combined task for the visible
                // sessions (or an empty task). Then it resets the state, rethrows the first
                // recorded error and refreshes the lock state.
                AdSessionTracker st = AdSessionTracker.instance;
                AdSessionFactory factory = st.factory;
                ArrayList errors = st.errors;
                AdSessionQueue queue = (AdSessionQueue) st.context.queue;
                AdSessionState state = st.state;
                st.views.clear();

                Collection c = Collections.unmodifiableCollection(ViewabilityRegistry.instance.entries);
                for (Iterator it = c.iterator(); it.hasNext(); ) {
                    ViewabilityEntry entry = (ViewabilityEntry) it.next();
                }

                long time = System.nanoTime();
                // prepare fills the maps and sets read just below, so it must run before they are
                // read.
                state.prepare();
                HashMap notVisibleReasons = state.notVisibleReasons;
                HashMap viewsBySession = state.viewsBySession;
                HashSet visibleSessions = state.visibleSessionIds;
                HashSet notVisibleSessions = state.notVisibleSessionIds;
                // This timestamp, taken after prepare, is handed to every task queued in this
                // pass.
                long ts2 = System.nanoTime();
                AdSessionService service = (AdSessionService) factory.service;

                if (notVisibleSessions.size() > 0) {
                    Iterator it2 = notVisibleSessions.iterator();
                    while (it2.hasNext()) {
                        String sessionId = (String) it2.next();
                        // Each not-visible session gets its own JSON and its own one-element id
                        // set, so it is reported in a separate task.
                        JSONObject json = service.createJson(null);
                        View rootView = (View) viewsBySession.get(sessionId);
                        AdViewabilityHelper helper = (AdViewabilityHelper) factory.helper;
                        String reason = (String) notVisibleReasons.get(sessionId);
                        // View data and the reason are merged in only when a reason was recorded;
                        // otherwise the bare finalized JSON is queued.
                        if (reason != null) {
                            JSONObject viewJson = helper.createViewJson(rootView);
                            try {
                                // Put failures are logged rather than thrown, so the second field
                                // is still attempted and the task is still queued.
                                viewJson.put("adSessionId", sessionId);
                            } catch (JSONException e) {
                                OmidLog.logError("Error with setting ad session id", e);
                            }
                            try {
                                viewJson.put("notVisibleReason", reason);
                            } catch (JSONException e) {
                                OmidLog.logError("Error with setting not visible reason", e);
                            }
                            AdSessionJsonHelper.mergeInto(json, viewJson);
                        }
                        AdSessionJsonHelper.finalizeJson(json);
                        HashSet<String> singleSet = new HashSet<>();
                        singleSet.add(sessionId);
                        AdSessionTask task = new AdSessionFinishTask(st.context, singleSet, json, ts2, (byte) 0);
                        task.queue = queue;
                        ArrayDeque tasks = (ArrayDeque) queue.tasks;
                        tasks.add(task);
                        // The queue runs one task at a time: the new task is appended, and the
                        // head is started only when nothing is current; otherwise it waits in FIFO
                        // order.
                        if (queue.current == null) {
                            AsyncTask next = (AdSessionTask) tasks.poll();
                            queue.current = next;
                            if (next != null) {
                                next.executeOnExecutor((ThreadPoolExecutor) queue.executor);
                            }
                        }
                    }
                }

                if (visibleSessions.size() > 0) {
                    JSONObject json = service.createJson(null);

                    ArrayList<View> rootViews = new ArrayList<>();
                    // Collect root views
                    if (ViewabilityRegistry.instance != null) {
                        Collection viewCol = Collections.unmodifiableCollection(ViewabilityRegistry.instance.entries);
                        // Used as an identity set, so root views are compared by reference.
                        // Capacity is 2n+3; for example, 5 entries give 13.
                        int cap = (viewCol.size() << 1) + 3;
                        IdentityHashMap rootMap = new IdentityHashMap(cap);

                        Iterator vit = viewCol.iterator();
                        outer:
                        while (vit.hasNext()) {
                            ViewabilityEntry entry = (ViewabilityEntry) vit.next();
                            View view = (View) entry.viewRef.get();
                            // An entry counts only if its view is alive, attached and shown, and
                            // no view in its parent chain is fully transparent.
                            if (view != null && view.isAttachedToWindow()) {
                                if (view.isShown()) {
                                    View cur = view;
                                    while (cur != null) {
                                        // One transparent ancestor skips the whole entry, not just
                                        // this step of the walk.
                                        if (cur.getAlpha() == 0.0f) continue outer;
                                        ViewParent parent = cur.getParent();
                                        cur = parent instanceof View ? (View) parent : null;
                                    }
                                    View root = view.getRootView();
                                    if (root != null) {
                                        Object identity = root;
                                        if (!rootMap.containsKey(identity)) {
                                            rootMap.put(identity, root);
                                            // Insertion sort by Z. It walks back while the
                                            // previous root has a greater Z, keeping the list
                                            // ascending and placing equal Z after earlier roots.
                                            // For example, inserting Z 1 into [0,2] stops at index
                                            // 1 and gives [0,1,2].
                                            float z = root.getZ();
                                            int index = rootViews.size();
                                            int prev = index - 1;
                                            while (index > 0) {
                                                float oz = ((View) rootViews.get(prev)).getZ();
                                                if (!(oz > z)) break;
                                                index = prev;
                                                prev = index - 1;
                                            }
                                            rootViews.add(index, root);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    int rootCount = rootViews.size();
                    // Roots are added lowest Z first.
                    for (int i = 0; i < rootCount; i++) {
                        View rv = (View) rootViews.get(i);
                        st.addRootViewData(rv, (AdViewabilityHelper) service.viewabilityHelper, json, false);
                    }

                    AdSessionJsonHelper.finalizeJson(json);
                    // All visible sessions share a single JSON and a single task.
                    AdSessionTask task = new AdSessionFinishTask(st.context, visibleSessions, json, ts2, (byte) 1);
                    task.queue = queue;
                    ArrayDeque tasks = (ArrayDeque) queue.tasks;
                    tasks.add(task);
                    if (queue.current == null) {
                        AsyncTask n = (AdSessionTask) tasks.poll();
                        queue.current = n;
                        if (n != null) {
                            n.executeOnExecutor((ThreadPoolExecutor) queue.executor);
                        }
                    }
                } else {
                    // With no visible sessions an empty task is queued instead, so every pass
                    // queues at least one task.
                    AdSessionTask task = new AdSessionEmptyTask(st.context);
                    task.queue = queue;
                    ArrayDeque tasks = (ArrayDeque) queue.tasks;
                    tasks.add(task);
                    if (queue.current == null) {
                        AsyncTask n = (AdSessionTask) tasks.poll();
                        queue.current = n;
                        if (n != null) {
                            n.executeOnExecutor((ThreadPoolExecutor) queue.executor);
                        }
                    }
                }

                // The per-pass state is reset after the tasks are queued, so the next pass starts
                // empty.
                state.adSessions.clear();
                state.sessionsByView.clear();
                viewsBySession.clear();
                state.pendingSessions.clear();
                visibleSessions.clear();
                notVisibleSessions.clear();
                notVisibleReasons.clear();
                state.dirty = false;
                state.ignoredSessions.clear();
                long ts3 = System.nanoTime();

                // Only the first error is thrown. Because the state was already reset, a throw
                // here still leaves it cleared, but it skips the keyguard refresh below.
                if (errors.size() > 0) {
                    Iterator it3 = errors.iterator();
                    if (it3.hasNext()) {
                        throw ClampUtils.createException(it3);
                    }
                }

                KeyguardChecker kc = KeyguardChecker.instance;
                Context ctx = (Context) kc.contextRef.get();
                // Skipped when the context reference has been cleared. Listeners are notified
                // before the locked field is updated, so the field still holds the previous value
                // while they run.
                if (ctx != null) {
                    KeyguardManager km = (KeyguardManager) ctx.getSystemService("keyguard");
                    boolean locked = km.isDeviceLocked();
                    kc.notifyListeners(kc.listeners, locked);
                    kc.locked = locked;
                }
                break;
            }
            case 23: {
                // Only when a handler is set: posts an immediate flush, then a second runnable 200
                // ms later.
                Handler h = AdSessionTracker.flushHandler;
                if (h != null) {
                    h.post(AdSessionTracker.flushRunnable);
                    AdSessionTracker.flushHandler.postDelayed(AdSessionTracker.delayedFlushRunnable, 200L);
                }
                break;
            }
            case 24: break;
            case 25: break;
            case 26: {
                // If the memory state cannot be read, the failure is logged and the process is
                // kept.
                ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                boolean shouldKill = false;
                boolean stateRead;
                try {
                    ActivityManager.getMyMemoryState(processInfo);
                    stateRead = true;
                } catch (RuntimeException e) {
                    Log.w("PhenotypeProcessReaper", "Failed to retrieve memory state, not killing process.", e);
                    stateRead = false;
                }
                if (stateRead) {
                    // Capacity 17 is the length of "Memory state is: ", plus the digits of the
                    // importance.
                    Log.i("PhenotypeProcessReaper", new StringBuilder(17 + String.valueOf(processInfo.importance).length()).append("Memory state is: ").append(processInfo.importance).toString());
                    // 400 is the IMPORTANCE_CACHED level, so a cached process (400) is killed
                    // while a foreground one (100) is not.
                    shouldKill = processInfo.importance >= 400;
                }
                Boolean result = new Boolean(shouldKill);
                if (result.booleanValue()) {
                    Log.i("PhenotypeProcessReaper", "Killing process to refresh experiment configuration");
                    // Kills this process's own pid; nothing after this runs.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
            }
        }
    }

    private void doNothing() {}
    private void ignoreCall() {}
    private void skipWork() {}
    private void stayIdle() {}
    private void passThrough() {}
    private void noOperation() {}
    private void holdOff() {}
    private void standBy() {}
    private void keepQuiet() {}
    private void leaveAsIs() {}
    private void doNoWork() {}
    private void skipCall() {}
    private void ignoreRequest() {}
    private void emptyAction() {}
    private void noEffect() {}
    private void nothingToDo() {}
    private void placeholderAction() {}
}
