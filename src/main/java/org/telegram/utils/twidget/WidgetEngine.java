/*
 * Keeps a pool of widget engine processes, each bound as an Android service, and routes widget
 * sessions to them. createWidget leases an engine through acquireEngine while holding `lock`,
 * waits for its binder, starts a call on it and stores the session under a new id. The other
 * overrides look that id up and forward to the engine's binder, ignoring RemoteException. Pool
 * fields such as engines, spareEngines, sessionCount, pendingStarts and released change under
 * `lock`, and notifyAll in unbindEngine and releaseEngineIfIdle wakes waiters. A failure unbinds
 * the engine and drops its sessions, and spawnSpareEngines starts spares within maxEngines and a
 * failure cooldown.
 */
package org.telegram.utils.twidget;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;

import unnamed.ActionNames;
import unnamed.DeferredAction;
import unnamed.DispatchRunnable11;
import unnamed.EmptyRequestOptions;
import unnamed.EngineRunnable;
import unnamed.ErrorReporter3;
import unnamed.IRemoteCallService;
import unnamed.Logger2;
import unnamed.Logger5;
import unnamed.ViewUtils2;
import unnamed.WidgetEngineConnection;

public final class WidgetEngine extends WidgetSandboxBridge {

    private static final String TAG = "WidgetEngine";
    /**
     * Engine cap for a device not reported as low-RAM, used when no override is set and the
     * account's limit cannot be read.
     */
    private static final int MAX_ENGINES_HIGH_RAM = 6;
    /**
     * Cap on low-RAM devices and on every device below Android 10, where all sessions share a
     * single engine.
     */
    private static final int MAX_ENGINES_LOW_RAM = 1;
    /**
     * After an engine whose binder is still alive is unbound, a single-engine start below Android
     * 10 waits this long (see restartHoldUntil).
     */
    private static final long AFTER_DEATH_DELAY = 1000L;
    /** Failed starts of never-used engines after which spare starts wait for the cooldown. */
    private static final int MAX_FAILED_STARTS = 3;
    /** How long spare starts wait once too many starts have failed. */
    private static final int COOLDOWN_MS = 60_000;

    public static final WidgetEngine INSTANCE = new WidgetEngine();

    /**
     * Guards the pool fields and is the monitor that createWidget and acquireEngine wait on.
     */
    public final Object lock = new Object();
    /**
     * Main-thread handler that runs the poll, the start-time death watch and each engine's idle
     * kill.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every bound connection not yet released; spares are listed here as well as in spareEngines,
     * so the cap in maxEngines counts them.
     */
    public final ArrayList<WidgetEngineConnection> engines = new ArrayList<>();
    /** Engines started ahead of time for the next widget. */
    public final ArrayList<WidgetEngineConnection> spareEngines = new ArrayList<>();
    /**
     * Maps ids returned by createWidget to their callbacks; it is concurrent because the
     * forwarding methods read it without holding `lock`.
     */
    public final ConcurrentHashMap<Long, WidgetEngineCallback> sessions = new ConcurrentHashMap<>();
    /**
     * incrementAndGet makes the first id 1, so 0 is never a session id and createWidget can return
     * it to mean no widget.
     */
    public final AtomicLong sessionIds = new AtomicLong();
    public final Semaphore startPermits = new Semaphore(12);
    /**
     * Reposted 250 ms after each successful connect in createWidget, and by spawnSpareEngines when
     * a restart hold is still running.
     */
    public final EngineRunnable pollRunnable = new EngineRunnable(this, (byte) 0);
    public final EngineRunnable cleanupRunnable = new EngineRunnable(this, (byte) 1);
    /**
     * Together with `accepting`, gates spare starts and keeps a single shared engine alive while
     * idle.
     */
    public boolean active;
    public boolean accepting = true;
    public Context appContext;
    /**
     * Null until first queried with appContext set; after that the low-RAM answer is reused.
     */
    public Boolean lowRamCache;
    /**
     * Source of engine ids; the first engine gets 1, and the id also names the isolated service
     * instance ("w" plus id).
     */
    public int engineCounter;
    public long restartHoldUntil;
    /**
     * While the uptime clock is before burstUntil, spawnSpareEngines aims for concurrentStarts
     * spares instead of one.
     */
    public long burstUntil;
    public int concurrentStarts;
    /** Set once an engine reports "no seccomp filter on this device"; never cleared. */
    public volatile boolean seccompUnsupported;
    /**
     * Counts failed engines that had never been leased; any successful createWidget resets it to
     * 0.
     */
    public int failureCount;
    /**
     * Spare starts are held back until this time once failureCount reaches MAX_FAILED_STARTS.
     */
    public long cooldownUntil;
    /** Whether engines may run in the forked isolated service; cleared when such an engine fails to bind or connect. */
    public boolean isolatedSupported = Build.VERSION.SDK_INT >= 29;
    public static volatile boolean forkedEnabled = true;
    /** Max engine processes; negative means use the device/policy default. */
    public static volatile int maxEnginesOverride = -1;

    /**
     * Executor handed to bindIsolatedService for delivering connection callbacks.
     */
    public static final EmptyRequestOptions bindExecutor = new EmptyRequestOptions((byte) 2);

    @Override
    public final void answerRequest(long sessionId, long requestId, int type, byte[] payload) {
        // Every forwarding method follows this pattern: an unknown id or an engine without a
        // binder makes the call a no-op, and the engine-side id sent is callback.lastUsed, set
        // from startCall in createWidget.
        WidgetEngineCallback session = sessions.get(sessionId);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        if (service != null) try {
            service.sendPacket(session.lastUsed, requestId, type, payload);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public final long createWidget(Context context, String source, String language, float width, float height, int density, String argsJson, String theme, String locale, String safeArea, boolean repaintOnFrame, WidgetSandboxBackend sandbox) throws RemoteException, InterruptedException {
        // Returning 0 is unambiguous because session ids start at 1.
        if (seccompUnsupported) {
            Logger5.warn("Widget engine: no seccomp filter on this device");
            return 0L;
        }
        long t0 = android.os.SystemClock.uptimeMillis();
        // A key of 0 means no bot affinity; acquireEngine only matches engines by key when it is
        // nonzero.
        long affinity = sandbox.session().sessionKey;
        // Sessions that acquireEngine evicts to free an engine; the finally block marks them not
        // held even if the start throws, and does so outside `lock`.
        ArrayList<WidgetEngineCallback> borrowed = new ArrayList<>();
        boolean fresh = false;
        WidgetEngineConnection lease = null;
        IRemoteCallService service = null;
        try {
            synchronized (lock) {
                if (appContext == null) appContext = context.getApplicationContext();
                // Up to two engines are tried, each with ten seconds to connect.
                for (int attempt = 0; attempt < 2 && service == null; attempt++) {
                    long deadline = android.os.SystemClock.elapsedRealtime() + 10_000;
                    // acquireEngine returns null when nothing can be leased; waiting in slices of
                    // at most 500 ms rechecks the deadline even if no notifyAll arrives.
                    while ((lease = acquireEngine(borrowed, affinity)) == null) {
                        long left = deadline - android.os.SystemClock.elapsedRealtime();
                        if (left <= 0) throw new IllegalStateException("Widget engine: every process shows another bot's widget");
                        lock.wait(Math.min(left, 500));
                    }
                    // True if any attempt leased an engine that had not connected yet; it only
                    // changes the debug log.
                    fresh |= lease.engine == null;
                    // Waits for the connection to deliver its binder or for the engine to be
                    // released by a failure or eviction.
                    while (lease.engine == null && !lease.released) {
                        long left = deadline - android.os.SystemClock.elapsedRealtime();
                        if (left <= 0) break;
                        lock.wait(left);
                    }
                    service = lease.engine;
                    if (service == null) {
                        // Undoes the pendingStarts increment made by acquireEngine for this
                        // attempt.
                        lease.pendingStarts--;
                        // The engine did not connect in time: drop it.
                        if (!lease.released) {
                            // A forked engine that never connected disables the isolated variant
                            // for later starts. Two attempts of ten seconds each give roughly 20 s
                            // before giving up.
                            if (lease.isolated) isolatedSupported = false;
                            unbindEngine(lease);
                        }
                    }
                }
                if (service == null) throw new IllegalStateException("Widget engine did not start");
            }
        } finally {
            // Sessions evicted to make room for this one.
            for (WidgetEngineCallback loser : borrowed) loser.sandbox.session().setHeld(false);
        }
        // Time spent getting a connected engine, shown in the debug log only for a freshly started
        // one.
        long cpuMs = android.os.SystemClock.uptimeMillis() - t0;
        handler.removeCallbacks(pollRunnable);
        handler.postDelayed(pollRunnable, 250);
        WidgetEngineCallback callback = new WidgetEngineCallback(this, lease, sandbox);
        // Posted for 15 s and removed in the finally block, so it fires only if startCall blocks
        // that long.
        DispatchRunnable11 deathWatch = new DispatchRunnable11(this, lease, (byte) 22);
        handler.postDelayed(deathWatch, 15_000);
        long engineSession;
        try {
            boolean supervisor = BuildFlags.debug;
            engineSession = service.startCall(source.getBytes(StandardCharsets.UTF_8), language.getBytes(StandardCharsets.UTF_8), width, height, density, argsJson.getBytes(StandardCharsets.UTF_8), theme.getBytes(StandardCharsets.UTF_8), locale.getBytes(StandardCharsets.UTF_8), safeArea.getBytes(StandardCharsets.UTF_8), repaintOnFrame, callback);
        } catch (Exception e) {
            // The engine reports a missing seccomp filter with the same text checked at the top;
            // once seen, later calls return 0 at once and spawnSpareEngines stops.
            boolean noSeccomp = e instanceof IllegalStateException
                    && "Widget engine: no seccomp filter on this device".equals(e.getMessage());
            synchronized (lock) {
                // Undoes this start's pendingStarts and drops its share of sessionCount, which may
                // unbind the engine.
                lease.pendingStarts--;
                releaseEngineIfIdle(lease);
                if (noSeccomp && !seccompUnsupported) {
                    seccompUnsupported = true;
                    Logger2.debug("widgets are off: the kernel has no seccomp filter for the engine's process");
                    // Idle engines are of no use any more.
                    ArrayList<WidgetEngineConnection> snapshot = new ArrayList<>(engines);
                    for (WidgetEngineConnection other : snapshot) {
                        if (other.sessionCount == 0) unbindEngine(other);
                    }
                }
            }
            throw e;
        } finally {
            handler.removeCallbacks(deathWatch);
        }
        // Engine-side session id that every forwarding method sends with its call.
        callback.lastUsed = engineSession;
        if (BuildFlags.debug) {
            StringBuilder message = new StringBuilder().append("create ").append(android.os.SystemClock.uptimeMillis() - t0).append(" ms in process ").append(lease.id);
            ViewUtils2.logBuilder(message, fresh ? ActionNames.formatElapsed(cpuMs, " (", " ms to its start)") : "", TAG);
        }
        long id = sessionIds.incrementAndGet();
        // The session is published before the released check so a concurrent onEngineFailed either
        // sees it or this block removes it.
        sessions.put(id, callback);
        // The engine may have been released during the start call; then the session is dropped here.
        boolean leakedLease;
        synchronized (lock) {
            lease.pendingStarts--;
            failureCount = 0;
            // remove returning non-null means onEngineFailed has not already taken the session, so
            // exactly one side marks it not held. The id is still returned, and later calls with
            // it find nothing and do nothing.
            leakedLease = lease.released && sessions.remove(id) != null;
        }
        if (leakedLease) sandbox.session().setHeld(false);
        return id;
    }

    @Override
    public final void sendData(long id, byte[] data) {
        WidgetEngineCallback session = sessions.get(id);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        // An engine that is dying disconnects underneath us, so the binder call can throw.
        if (service != null) try {
            service.setAudioData(session.lastUsed, data);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public final void destroy(long id) {
        // Removing first keeps other threads from forwarding to a session being torn down;
        // discardCall runs outside `lock`, then the engine's session count drops under it.
        WidgetEngineCallback session = sessions.remove(id);
        if (session != null) {
            IRemoteCallService service = session.owner.engine;
            if (service != null) {
                try {
                    service.discardCall(session.lastUsed);
                } catch (RemoteException ignored) {
                }
            }
            synchronized (lock) {
                releaseEngineIfIdle(session.owner);
            }
        }
    }

    @Override
    public final void hover(long id, int action, float x, float y, int buttons) {
        WidgetEngineCallback session = sessions.get(id);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        if (service != null) try {
            service.setEncoderParams(session.lastUsed, action, x, y, buttons);
        } catch (RemoteException ignored) {
        }
    }

    /**
     * The engine did not answer a tick: its process is treated as failed.
     */
    @Override
    public final void onPause(long id) {
        WidgetEngineCallback session = sessions.get(id);
        // A non-null signature makes the failure count toward the cooldown and get logged.
        if (session != null) onEngineFailed(session.owner, "did not answer a tick");
    }

    @Override
    public final void repaint(long sessionId) {
        WidgetEngineCallback session = sessions.get(sessionId);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        if (service != null) try {
            service.stopCall(session.lastUsed);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public final void safeArea(long sessionId, byte[] json) {
        WidgetEngineCallback session = sessions.get(sessionId);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        if (service != null) try {
            service.setEncryptionKey(session.lastUsed, json);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public final void theme(long sessionId, byte[] json) {
        WidgetEngineCallback session = sessions.get(sessionId);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        if (service != null) try {
            service.sendSignalData(session.lastUsed, json);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public final void tick(long sessionId, float dt, boolean painted, boolean focused, boolean paused) {
        WidgetEngineCallback session = sessions.get(sessionId);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        if (service != null) try {
            service.setVoiceOptions(session.lastUsed, dt, painted, focused, paused);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public final void touch(long id, int action, float x, float y, int index, boolean button, boolean keys, int avWidth, int avHeight) {
        WidgetEngineCallback session = sessions.get(id);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        if (service != null) try {
            service.setVideoParams(session.lastUsed, action, x, y, index, button, keys, avWidth, avHeight);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public final void visible(long id, boolean muted) {
        WidgetEngineCallback session = sessions.get(id);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        if (service != null) try {
            service.setMuted(session.lastUsed, muted);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public final void width(long sessionId, float gain) {
        WidgetEngineCallback session = sessions.get(sessionId);
        IRemoteCallService service = session == null ? null : session.owner.engine;
        if (service != null) try {
            service.setVolume(session.lastUsed, gain);
        } catch (RemoteException ignored) {
        }
    }

    // Caller must hold `lock`.
    public final WidgetEngineConnection acquireEngine(ArrayList<WidgetEngineCallback> evicted, long affinity) {
        // Caller must hold `lock`; a successful lease raises sessionCount and pendingStarts, so
        // the caller must later lower pendingStarts and call releaseEngineIfIdle once.
        int limit = maxEngines();
        WidgetEngineConnection lease;
        if (limit <= 1) {
            WidgetEngineConnection only = null;
            for (WidgetEngineConnection connection : engines) {
                // In single-engine mode the first engine is shared by up to 4 sessions, or by any
                // number if it is sticky.
                if (connection.sticky || connection.sessionCount < 4) {
                    only = connection;
                    break;
                }
            }
            if (only == null) {
                // Below Android 10, wait until a just-released engine has had time to go away.
                while (Build.VERSION.SDK_INT < 29) {
                    long hold = restartHoldUntil - android.os.SystemClock.elapsedRealtime();
                    if (hold <= 0) break;
                    try {
                        // Waiting releases `lock`, so another thread may start an engine
                        // meanwhile; selection is then redone from the top.
                        lock.wait(hold);
                    } catch (InterruptedException ignored) {
                        Logger5.warn("Widget engine did not start");
                        // Returning null makes createWidget keep retrying until its deadline.
                        return null;
                    }
                    if (!engines.isEmpty()) return acquireEngine(evicted, affinity);
                }
                only = startEngine(false);
                if (only == null) return null;
            }
            lease = only;
        } else {
            // An idle connected engine that last served this bot.
            WidgetEngineConnection lease2 = null;
            if (affinity != 0) {
                for (WidgetEngineConnection candidate : engines) {
                    // First choice is an idle engine already leased by this same bot with its
                    // binder connected.
                    if (candidate.sessionCount == 0 && candidate.connected && candidate.lastUsed == affinity && candidate.engine != null) {
                        lease2 = candidate;
                        break;
                    }
                }
            }
            if (lease2 == null && !spareEngines.isEmpty()) {
                // Next, a spare, preferring one whose binder is already connected over the oldest
                // one.
                WidgetEngineConnection spare = spareEngines.get(0);
                for (WidgetEngineConnection candidate : spareEngines) {
                    if (candidate.engine != null) {
                        spare = candidate;
                        break;
                    }
                }
                spareEngines.remove(spare);
                lease2 = spare;
            }
            if (lease2 == null) {
                // At the cap, free the first idle used engine to make room.
                if (engines.size() >= limit) {
                    // Only engines leased before (connected) count as idle here, so unused spares
                    // are never freed for room. For example, with limit 6 and 6 engines, one idle
                    // engine is unbound and a new one started.
                    for (WidgetEngineConnection candidate : engines) {
                        if (candidate.sessionCount == 0 && candidate.connected) {
                            unbindEngine(candidate);
                            break;
                        }
                    }
                }
                if (engines.size() < limit) lease2 = startEngine(false);
            }
            if (lease2 == null && affinity != 0) {
                for (WidgetEngineConnection candidate : engines) {
                    // Shares an engine already serving this bot, choosing the one with the fewest
                    // sessions, capped at 4 unless sticky.
                    if (candidate.connected && candidate.lastUsed == affinity && (candidate.sticky || candidate.sessionCount < 4) && (lease2 == null || candidate.sessionCount < lease2.sessionCount)) {
                        lease2 = candidate;
                    }
                }
            }
            if (lease2 == null) {
                // Evict a busy engine: preferably one without a ready open session, else one whose bot has other engines.
                WidgetEngineConnection dedicated = null;
                WidgetEngineConnection shared = null;
                for (WidgetEngineConnection candidate : engines) {
                    // Engines with a start still in progress are never evicted.
                    if (candidate.connected && candidate.sessionCount != 0 && candidate.pendingStarts <= 0) {
                        boolean pure = true;
                        for (WidgetEngineCallback callback : sessions.values()) {
                            if (callback.owner != candidate) continue;
                            WidgetScripts script = callback.sandbox.session();
                            if (script.ready && !script.closed) {
                                pure = false;
                                break;
                            }
                        }
                        if (pure) {
                            if (dedicated == null || candidate.sessionCount < dedicated.sessionCount) dedicated = candidate;
                        } else if (candidate.lastUsed != 0) {
                            int others = 0;
                            for (WidgetEngineConnection sibling : engines) {
                                // The count includes the candidate itself, so more than 1 means
                                // this bot keeps another engine after eviction.
                                if (sibling.connected && sibling.lastUsed == candidate.lastUsed) others++;
                            }
                            if (others > 1 && (shared == null || candidate.sessionCount < shared.sessionCount)) shared = candidate;
                        }
                    }
                }
                WidgetEngineConnection victim = dedicated != null ? dedicated : shared;
                // Null makes the caller wait and retry.
                if (victim == null) return null;
                Iterator<Map.Entry<Long, WidgetEngineCallback>> iterator = sessions.entrySet().iterator();
                while (iterator.hasNext()) {
                    WidgetEngineCallback callback = iterator.next().getValue();
                    if (callback.owner == victim) {
                        // Evicted sessions leave the map here; the caller marks them not held
                        // after releasing `lock`.
                        evicted.add(callback);
                        iterator.remove();
                    }
                }
                if (BuildFlags.debug)
                    Log.d(TAG, "process " + victim.id + " with " + victim.sessionCount + " sessions makes room for another bot");
                unbindEngine(victim);
                lease2 = startEngine(false);
            }
            lease = lease2;
        }
        // Leased again, so any pending idle kill is cancelled.
        handler.removeCallbacks(lease.idleKill);
        if (!lease.connected) {
            // The first lease records the bot. A lease for a different bot sets 0, meaning mixed:
            // bot 5 then bot 7 gives 0, and a keyless lease on an engine for bot 5 also gives 0.
            lease.lastUsed = affinity;
        } else if (lease.lastUsed != affinity) {
            // Engine now serves more than one bot.
            lease.lastUsed = 0;
        }
        lease.connected = true;
        lease.sessionCount++;
        lease.pendingStarts++;
        return lease;
    }

    public final void unbindEngine(WidgetEngineConnection engine) {
        // Idempotent, so failure, eviction and idle paths may all call it.
        if (engine.released) return;
        engine.released = true;
        // Only an engine with a live binder sets the 1 s hold used below Android 10.
        if (engine.engine != null && engine.engine.asBinder().isBinderAlive())
            restartHoldUntil = android.os.SystemClock.elapsedRealtime() + AFTER_DEATH_DELAY;
        // Clearing the binder turns forwarding for its sessions into no-ops and lets
        // createWidget's wait loop see the release.
        engine.engine = null;
        engines.remove(engine);
        spareEngines.remove(engine);
        handler.removeCallbacks(engine.idleKill);
        try {
            appContext.unbindService(engine);
        } catch (RuntimeException ignored) {
        }
        // Wakes threads waiting for a binder or for room in the pool.
        lock.notifyAll();
    }

    /**
     * Logs the last exit reason the system recorded for the engine's process.
     */
    public final void logExitReason(WidgetEngineConnection engine, String signature) {
        StringBuilder message = new StringBuilder();
        try {
            // Requests at most one record for the engine's pid; the caller only schedules this on
            // Android 11 or later with a known pid.
            List<ApplicationExitInfo> exits = ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE)).getHistoricalProcessExitReasons(appContext.getPackageName(), engine.pid, 1);
            if (!exits.isEmpty()) {
                ApplicationExitInfo exit = exits.get(0);
                ApplicationExitInfo describe = ErrorReporter3.describe(exit);
                // Shifting rss right by 10 divides it by 1024, so 524288 prints as 512.
                message.append(": exit reason ").append(describe.getReason())
                        .append(", status ").append(describe.getStatus())
                        .append(", ").append(describe.getDescription())
                        .append(", rss ").append(describe.getRss() >> 10).append(" MB");
            }
        } catch (Exception ignored) {
        }
        Log.w(TAG, "process " + engine.id + message);
        Logger2.error(signature.concat(message.toString()));
    }

    public final void onEngineFailed(WidgetEngineConnection engine, String signature) {
        ArrayList<WidgetEngineCallback> dead = new ArrayList<>();
        synchronized (lock) {
            // An engine already released has had its sessions handled, so repeated failure reports
            // do nothing.
            if (engine.released) return;
            Iterator<Map.Entry<Long, WidgetEngineCallback>> iterator = sessions.entrySet().iterator();
            while (iterator.hasNext()) {
                WidgetEngineCallback session = iterator.next().getValue();
                if (session.owner == engine) {
                    dead.add(session);
                    iterator.remove();
                }
            }
            // A null signature removes the engine silently, with no failure counting and no log.
            if (signature != null) {
                if (engine.engine == null && engine.isolated) isolatedSupported = false;
                // Only engines never leased are counted; with counts 1, 2 and 3 the third sets a
                // 60 s pause for spare starts.
                if (!engine.connected && ++failureCount >= MAX_FAILED_STARTS) {
                    cooldownUntil = android.os.SystemClock.elapsedRealtime() + COOLDOWN_MS;
                }
            }
            unbindEngine(engine);
            // Replaces spares lost with this engine.
            spawnSpareEngines();
        }
        if (signature != null) {
            String note = "widget engine process " + engine.id + " " + signature + " with " + dead.size() + " sessions";
            Log.w(TAG, note);
            // On Android 11 or later with a pid, the note is handed to a task on the global queue
            // 700 ms later; otherwise it is logged at once.
            if (Build.VERSION.SDK_INT >= 30 && engine.pid != 0 && appContext != null)
                Utilities.globalQueue.postRunnable(new DeferredAction(this, engine, note, (byte) 18), 700);
            else
                Logger2.error(note);
        }
        // Runs outside `lock`, after the sessions have left the map.
        for (WidgetEngineCallback callback : dead) callback.sandbox.session().setHeld(false);
    }

    public final int maxEngines() {
        if (Build.VERSION.SDK_INT >= 29) {
            int forced = maxEnginesOverride;
            // An override replaces every other rule below but is clamped to 1 through 8.
            if (forced >= 0) return Math.max(1, Math.min(8, forced));
            if (lowRamCache == null && appContext != null) {
                ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                lowRamCache = am != null && am.isLowRamDevice();
            }
            if (lowRamCache != null && lowRamCache) return MAX_ENGINES_LOW_RAM;
            int engineLimit = MAX_ENGINES_HIGH_RAM;
            try {
                // The selected account's limit wins over the default of 6, and any exception keeps
                // the default; the result is clamped to 1 through 8.
                engineLimit = MessagesController.getInstance(UserConfig.selectedAccount).settings.limits.engineLimit();
            } catch (Exception ignored) {
            }
            return Math.max(1, Math.min(8, engineLimit));
        }
        return MAX_ENGINES_LOW_RAM;
    }

    public final void releaseEngineIfIdle(WidgetEngineConnection engine) {
        if (engine.released) return;
        // Called once per leased session; the engine stays until its last session goes.
        if (--engine.sessionCount > 0) return;
        lock.notifyAll();
        handler.removeCallbacks(engine.idleKill);
        if (maxEngines() <= 1) {
            // Single process: schedule the idle kill unless the engine is still wanted.
            if (active && accepting) return;
            handler.postDelayed(engine.idleKill, 30_000);
        } else {
            // An engine tied to one bot is kept a little longer for that bot.
            if (engine.lastUsed != 0) {
                // An engine tied to one bot waits 5 s for that bot to return through
                // acquireEngine's affinity match.
                handler.postDelayed(engine.idleKill, 5_000);
                return;
            }
            // A mixed engine (lastUsed 0) is unbound at once and spares are topped up.
            unbindEngine(engine);
            spawnSpareEngines();
        }
    }

    /**
     * Binds a new engine service, in the forked isolated variant when allowed, falling back to the plain
     * service if that bind fails.
     */
    public final WidgetEngineConnection startEngine(boolean refreshPending) {
        boolean isolated = isolatedSupported && forkedEnabled;
        // In single-engine mode the service is told through the "shared" extra that sessions share
        // it.
        boolean shared = maxEngines() <= 1;
        int id = ++engineCounter;
        WidgetEngineConnection refreshed = new WidgetEngineConnection(this, id, isolated, shared);
        // True for spares started by spawnSpareEngines, false for starts made for a lease.
        refreshed.refreshPending = refreshPending;
        Class<?> serviceClass = isolated ? WidgetEngineService.Forked.class : WidgetEngineService.class;
        Intent intent = new Intent(appContext, serviceClass);
        intent.putExtra("shared", shared);
        boolean bound = false;
        boolean debug = BuildFlags.debug;
        try {
            // bindIsolatedService needs Android 10, and the name "w" plus id gives each engine its
            // own isolated process.
            bound = isolated && Build.VERSION.SDK_INT >= 29
                    ? appContext.bindIsolatedService(intent, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT, "w" + refreshed.id, bindExecutor, refreshed)
                    : appContext.bindService(intent, refreshed, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        } catch (RuntimeException e) {
            Logger2.logException(e);
            bound = false;
        }
        if (!bound) {
            try {
                // Unbinding after a failed bind drops the connection's registration.
                appContext.unbindService(refreshed);
            } catch (RuntimeException ignored) {
            }
            if (isolated) {
                isolatedSupported = false;
                // isolatedSupported is now false, so this retry binds the plain service and cannot
                // recurse again.
                return startEngine(refreshPending);
            }
            Logger5.warn("Widget engine service is unavailable");
            return null;
        }
        // Added before its binder connects; spare callers also put it in spareEngines.
        engines.add(refreshed);
        return refreshed;
    }

    public final void spawnSpareEngines() {
        // No spares before the first createWidget sets appContext, while inactive or not
        // accepting, or once seccomp is known missing.
        if (appContext == null || !active || !accepting
                || seccompUnsupported) return;
        int max = maxEngines();
        try {
            long now = android.os.SystemClock.elapsedRealtime();
            // Below Android 10, retry once the hold after a released engine is over.
            if (Build.VERSION.SDK_INT < 29 && now < restartHoldUntil) {
                handler.removeCallbacks(pollRunnable);
                // Reposts the poll 20 ms after the hold ends.
                handler.postDelayed(pollRunnable, (restartHoldUntil - now) + 20);
                return;
            }
            if (max <= 1) {
                // Single-engine mode only makes sure one engine exists.
                if (engines.isEmpty()) startEngine(true);
                return;
            }
            int target = now < burstUntil ? concurrentStarts : 1;
            // Example: max 6 with 4 engines, one of them a spare, and target 3 starts two more,
            // stopping at 3 spares and 6 engines.
            while (spareEngines.size() < target && engines.size() < max
                    && (failureCount < MAX_FAILED_STARTS || now >= cooldownUntil)) {
                WidgetEngineConnection spare = startEngine(true);
                // A failed bind ends the loop instead of retrying at once.
                if (spare == null) break;
                spareEngines.add(spare);
            }
        } catch (RuntimeException e) {
            Logger2.logException(e);
        }
    }

}
