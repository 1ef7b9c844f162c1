/*
 * A Runnable whose behaviour is picked by the kind byte, and whose four Object fields and delay
 * mean different things depending on which constructor set them. Kinds 1 and 2 hold a Firebase
 * client and a partial wake lock. They run a topic sync that checks connectivity, calls
 * retrieveToken, and then either finishes, hands the delay back to the client, or gives this task
 * to a receiver to wait for connectivity. Kind 0 starts a bot profile transition and reposts
 * itself on the UI thread while widget content is missing. Kinds 3 and 4 forward to an executor or
 * send a precache event. Every other kind measures signal latency into a shared Bundle and an
 * event reporter.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;

import android.animation.AnimatorSet;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import org.telegram.utils.twidget.WidgetScripts;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SyncTask
        implements Runnable
{

    /**
     * The partial wake lock covers the whole attempt, and the finally block releases it under the
     * same permission check, so it is released on every exit, including a thrown IOException.
     */
    private final void syncInstanceTopics() {
        FirebaseInstanceId this_ = (FirebaseInstanceId)this.client;
        PowerManager.WakeLock lock = (PowerManager.WakeLock)this.extra;
        if (InstanceHelper.getInstance().hasWakeLockPermission(getContext()))
        {
            lock.acquire();
        }

        try
        {
            synchronized (this_)
            {
                this_.g = true;
            }
            if (this_.j())
            {
                boolean connected = true;
                // Connectivity is checked only when the network-state permission is held; without
                // that permission, connected stays true and a token fetch is attempted anyway.
                if (InstanceHelper.getInstance().hasNetworkPermission(getContext())) {
                    ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService("connectivity");
                    NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
                    connected = info != null && info.isConnected();
                }
                if (!connected)
                {
                    // wait for connectivity before retrying
                    MultiPurposeReceiver receiver = new MultiPurposeReceiver();
                    // The receiver gets this same task, so the wake lock, client and delay stay
                    // attached to it.
                    receiver.task = this;
                    receiver.register();
                }
                else if (this.retrieveToken()) {
                    this_.k(false);
                } else {
                    // A false result from retrieveToken, its retryable outcome, passes the stored
                    // delay to l.
                    this_.l(delay);
                }
            }
            else
            {
                this_.k(false);
            }
        }
        catch (IOException exception)
        {
                    // Only an IOException rethrown by retrieveToken lands here, meaning its
                    // message was non-null and outside the transient set; k(false) ends the sync
                    // as on success. The StringBuilder length argument is only an initial capacity
                    // and does not change the text.
                    String s = (new StringBuilder(
                            String.valueOf(exception.getMessage()).length() + 93)).append("Topic sync or token retrieval failed on hard failure exceptions: ").append(exception.getMessage()).append(". Won't retry the operation.").toString();

            Log.e("FirebaseInstanceId", s);
            this_.k(false);
        }
        finally {
            if(InstanceHelper.getInstance().hasWakeLockPermission(getContext()))
            {
                lock.release();
            }
        }
    }

    /**
     * Follows the same flow as syncInstanceTopics but for a FirebaseMessaging client, using its
     * field c as the context for the permission and connectivity checks.
     */
    private final void syncMessagingTopics()
    {
        PowerManager.WakeLock wake = (PowerManager.WakeLock) extra;
        FirebaseMessaging this_ = (FirebaseMessaging) client;
        if (MessageHandler.getInstance().hasWakeLockPermission(this_.c)) {
            wake.acquire();
        }
        try
        {
            synchronized (this_)
            {
                this_.m = true;
            }
            if (this_.k.i())
            {
                // Short-circuit order means the connectivity query is made only when the
                // permission is held; without the permission, a token attempt follows.
                if (MessageHandler.getInstance().hasNetworkPermission(this_.c) && !isNetworkConnected())
                {
                    // wait for connectivity before retrying
                    TopicSyncTask receiver = new TopicSyncTask();
                    receiver.task = this;
                    receiver.register();
                }
                else if (retrieveToken())
                {
                    this_.j(false);
                }
                else
                {
                    this_.m(delay);
                }
            }
            else
            {
                this_.j(false);
            }
        }
        catch (IOException exception)
        {
            // Reached only for an IOException rethrown from retrieveToken, and j(false) ends the
            // sync instead of passing the delay on.
            Log.e("FirebaseMessaging", "Topic sync or token retrieval failed on hard failure exceptions: " + exception.getMessage() + ". Won't retry the operation.");
            this_.j(false);
        }
        finally {
            if (MessageHandler.getInstance().hasWakeLockPermission(this_.c))
            {
                wake.release();
            }
        }
    }

    /**
     * Reads the context through a FirebaseInstanceId client, so it serves kind 2. The kind 2
     * constructor calls it, which is why that constructor assigns client before building the wake
     * lock. b.a() is called before the field b.a is read.
     */
    public final Context getContext()
    {
        FirebaseInstanceId this_ = (FirebaseInstanceId)this.client;
        this_.b.a();
        return this_.b.a;
    }

    //判断网络是否连接
    public final boolean isNetworkConnected() {
        // Uses the FirebaseMessaging context c, so it serves kind 1; having no active network
        // counts as disconnected.
        ConnectivityManager cm = (ConnectivityManager) ((FirebaseMessaging) this.client).c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * Returns true when the sync can be treated as done and false when the caller should take the
     * delay path. It throws only for an IOException whose message is non-null and not one of the
     * three transient codes.
     */
    public final boolean retrieveToken()
            throws IOException {
        switch (this.kind) {
            default:
                FirebaseInstanceId id = (FirebaseInstanceId) this.client;
                // When this check is false, no token is fetched and the method returns true at
                // once.
                if (id.m(id.i(Encoder.encode(id.b), "*")))
                {
                    try {

                        // A non-null token leaves the try and reaches the final return true; a
                        // null token reports false.
                        if (id.c() == null)
                        {
                            Log.e("FirebaseInstanceId", "Token retrieval failed: null");
                            return false;
                        }
                            if (Log.isLoggable("FirebaseInstanceId", 3))
                                Log.d("FirebaseInstanceId", "Token successfully retrieved");
                    }
                    catch (IOException exception1)
                    {
                        // A message of SERVICE_NOT_AVAILABLE, INTERNAL_SERVER_ERROR or
                        // InternalServerError is treated as transient and gives false with a
                        // warning. A null message also gives false, and any other message is
                        // rethrown to the sync method.
                        if ("SERVICE_NOT_AVAILABLE".equals(exception1.getMessage()) ||
                                "INTERNAL_SERVER_ERROR".equals(exception1.getMessage()) ||
                                "InternalServerError".equals(exception1.getMessage())) {
                            String w1 = exception1.getMessage();
                            Log.w("FirebaseInstanceId", (new StringBuilder(52 + String.valueOf(w1).length())).append("Token retrieval failed: ").append(w1).append(". Will retry token retrieval").toString());
                            return false;
                        }
                        if (exception1.getMessage() != null) {
                            throw exception1;
                        }
                        Log.w("FirebaseInstanceId", "Token retrieval failed without exception message. Will retry token retrieval");
                        return false;
                    } catch (SecurityException exception2)
                    {
                        Log.w("FirebaseInstanceId", "Token retrieval failed with SecurityException. Will retry token retrieval");
                        return false;
                    }

                }
                return true;

            // On the FirebaseMessaging path, a null token or a SecurityException falls through to
            // the trailing return false, and only a non-null token returns true.
            case 1: // '\001'
                try
                {
                    FirebaseMessaging this_;
                    this_ = (FirebaseMessaging) this.client;
                    if (this_.a() == null)
                    {
                        Log.e("FirebaseMessaging", "Token retrieval failed: null");
                    }
                    else
                    {
                        if (Log.isLoggable("FirebaseMessaging", 3))
                            Log.d("FirebaseMessaging", "Token successfully retrieved");
                        return true;
                    }
                }
                catch (IOException exception)
                {

                    // Uses the same three transient messages as the default path, with the same
                    // null-message and rethrow rules.
                    if ("SERVICE_NOT_AVAILABLE".equals(exception.getMessage()) || "INTERNAL_SERVER_ERROR".equals(exception.getMessage()) || "InternalServerError".equals(exception.getMessage())) {
                        String w2 = exception.getMessage();
                        Log.w("FirebaseMessaging", (new StringBuilder(46 + String.valueOf(w2).length())).append("Token retrieval failed: ").append(w2).append(". Will retry token retrieval").toString());
                        return false;
                    }
                    if (exception.getMessage() != null)
                    {
                        throw exception;
                    } else
                    {
                        Log.w("FirebaseMessaging", "Token retrieval failed without exception message. Will retry token retrieval");
                        return false;
                    }
                }
                catch (SecurityException exception)
                {
                    Log.w("FirebaseMessaging", "Token retrieval failed with SecurityException. Will retry token retrieval");
                }

                return false;
        }
    }

    // selects which task run() performs
    public final byte kind;
    /**
     * For kind 0, target is the fragment, extra the AnimatorSet, client the transition starter and
     * delay a currentTimeMillis start. For kinds 1 and 2, client is the Firebase object, extra the
     * wake lock and delay the value passed on the retryable path. For the signal kind, target is
     * the Bundle, extra the collector, client the signal and delay an elapsedRealtime start.
     */
    public final Object target;
    public final Object client;
    public final long delay;
    public final Object extra;

    public SyncTask(FirebaseInstanceId client,  long delay)
    {
        kind = 2;
        target = IdGenerator.create();
        this.client = client;
        this.delay = delay;
        PowerManager powermanager = (PowerManager)
                getContext().getSystemService("power");
        // Level 1 is PARTIAL_WAKE_LOCK. With reference counting off, one release clears the lock
        // however many acquires came before it.
        extra = powermanager.newWakeLock(1, "fiid-sync");
        ((PowerManager.WakeLock)extra).setReferenceCounted(false);
    }

    public SyncTask(FirebaseMessaging this0, long l)
    {
        kind = 1;
        client = this0;
        // Core size 0, maximum 1 and an unbounded queue give at most one worker thread, which
        // exits after 30 seconds idle.
        target = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(), new NamedThreadFactory3("firebase-iid-executor", (byte) 2));
        delay = l;
        PowerManager powermanager = (PowerManager)
                this0.c.getSystemService("power");
        extra = powermanager.newWakeLock(1, "fiid-sync");
        ((PowerManager.WakeLock)extra).setReferenceCounted(false);
    }

    /**
     * delay must be a SystemClock.elapsedRealtime reading, because run subtracts it from that
     * clock.
     */
    public SyncTask(SignalCollector collector, long l, SizedValue signal, Bundle bundle)
    {
        kind = 5;
        this.delay = l;
        this.client = signal;
        this.target = bundle;
        this.extra = collector;
    }

    /**
     * Lets the caller choose the kind directly; kinds 3 and 4 are set by no other constructor.
     */
    public SyncTask(Object target, Object extra, Object client, long delay, byte kind)
    {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.client = client;
        this.delay = delay;
    }

    public SyncTask(BotProfileFragment botprofilefragment, AnimatorSet animatorset, long l, TransitionStarter transitionstarter)
    {
        kind = 0;
        target = botprofilefragment;
        extra = animatorset;
        delay = l;
        client = transitionstarter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BotProfileFragment botProfileFragment = (BotProfileFragment) target;
                // This is an identity check: if the fragment has since started a different
                // AnimatorSet, this task does nothing.
                if (botProfileFragment.transitionAnimator == extra) {
                    BotProfileWidgetView widgetView = botProfileFragment.widgetView;
                    WidgetHost widgetHost = widgetView.widget;
                    if (widgetHost != null && !widgetHost.isReady()) {
                        WidgetScripts scripts = widgetView.widget.scripts;
                        // wait up to 250 ms for the widget content before starting the transition
                        if ((scripts == null ? null : scripts.content) == null && System.currentTimeMillis() - delay < 250L) {
                            // Reposting every 16 ms polls until content appears or 250 ms pass.
                            // For example, with delay at t, a run at t+100 with no content
                            // reposts, while a run at t+260 starts the transition anyway.
                            AndroidUtilities.runOnUIThread(this, 16L);
                            return;
                        }
                    }
                    ((TransitionStarter) client).run();
                }
                return;
            case 1:
                syncMessagingTopics();
                return;
            case 2:
                syncInstanceTopics();
                return;
            case 3:
                ((ExecutorHolder) target).execute((TransitionState) extra);
                return;
            case 4:
                // delay is reported as the totalDuration string, so 1200 becomes "1200".
                HashMap<String, String> data = ActionNames.mapOf("event", "precacheComplete");
                data.put("src", (String) extra);
                data.put("cachedSrc", (String) client);
                data.put("totalDuration", Long.toString(delay));
                VideoStreamCache.sendPrecacheEvent((VideoStreamCache) target, data);
                return;
        }

        // Kind 5, and any other kind outside 0 to 4, reaches this signal-latency block.
        SignalCollector signalCollector = (SignalCollector) extra;
        long startTime = delay;
        SizedValue signal = (SizedValue) client;
        Bundle bundle = (Bundle) target;
        Clock clock = Clock.instance;
        // Runtime is the time elapsed since the start stored in delay; a start of 10000 with now
        // at 10045 gives 45 ms.
        long runtime = SystemClock.elapsedRealtime() - startTime;
        if ((Boolean) FlagHolder.verboseLogging.get()) {
            String className = signal.getClass().getCanonicalName();
            AdLog.debug("Signal runtime (ms) : " + (className == null ? "" : className) + " = " + runtime);
        }
        if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.signalLatencyEnabled) && (Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.signalLatencyInBundle)) {
            // The Bundle is shared through the collector, so the write is locked on it. A signal
            // count of 7 stores the runtime under the key sig7.
            synchronized (signalCollector) {
                bundle.putLong("sig" + signal.getCount(), runtime);
            }
        }
        if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.signalLatencyPing)) {
            MultiRoleHolder2 multiRoleHolder2 = ((EventReporter) signalCollector.reporter).newEvent();
            multiRoleHolder2.putIfNotEmpty("action", "lat_ms");
            multiRoleHolder2.putIfNotEmpty("lat_grp", "sig_lat_grp");
            multiRoleHolder2.putIfNotEmpty("lat_id", String.valueOf(signal.getCount()));
            multiRoleHolder2.putIfNotEmpty("clat_ms", String.valueOf(runtime));
            if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.signalLatencySequence)) {
                synchronized (signalCollector) {
                    // Each finished signal raises completedCount. When it equals the size of the
                    // collector's signal set and a start time is recorded, the counter resets to 0
                    // and the time for the whole collection is added.
                    ++signalCollector.completedCount;
                }
                multiRoleHolder2.putIfNotEmpty("seq_num", clock.services.storage.settings.getSequenceNumber());
                synchronized (signalCollector) {
                    if (signalCollector.completedCount == ((Set) signalCollector.signals).size() && signalCollector.startTime != 0L) {
                        signalCollector.completedCount = 0;
                        String elapsed = String.valueOf(SystemClock.elapsedRealtime() - signalCollector.startTime);
                        // Counts 40 through 51 report under lat_gmssg and all others under
                        // lat_clsg; count 45 gives lat_gmssg and count 52 gives lat_clsg.
                        if (signal.getCount() > 39 && signal.getCount() < 52) {
                            multiRoleHolder2.putIfNotEmpty("lat_gmssg", elapsed);
                        } else {
                            multiRoleHolder2.putIfNotEmpty("lat_clsg", elapsed);
                        }
                    }
                }
            }
            ((EventReporter) multiRoleHolder2.secondary).executor.execute(new EventJob(multiRoleHolder2, (byte) 1));
        }
    }

    @Override
    public final String toString() {
        // Only kind 3 gets a custom description, built from client's string and delay through
        // MathUtils.concat; every other kind falls back to Object.toString.
        switch (kind) {
            default:
                return super.toString();
            case 3:
                return MathUtils.concat(new StringBuilder().append(((DelayedAction) client).toString()).append("(scheduled in SynchronizationContext with delay of "), delay, ")");
        }
    }
}
