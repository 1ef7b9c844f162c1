package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement client's host, which runs its GuardedTasks and takes their failures: a failure
 * while it starts closes it (its tasks then only finish, no data is collected), any other failure
 * loses that task's data. Both are logged; a task that asks for it has its failure logged as an
 * error. Its tasks run one at a time, in order, on its own thread; the queries wait a while for
 * the service's answer.
 */
public class ServiceHost {
    private static final String TAG = "FA";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Event ids made here while the service gives none. */
    private int eventIdCount;

    /** Set once a start-up failure has closed the host. */
    public boolean closed;

    /**
     * The measurement module's service that the tasks call. Play services' measurement module,
     * which would give it, can't be had here, so it stays null and each task that needs it fails
     * as a lost task (logged).
     */
    public AdExposureReporter adService;

    /** Queues a task on the host's thread. */
    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * A new event id (the callers name it getCurrentTimeMillis): the service's, or, when it gives
     * none within 500 ms, a random one made from the time, counted on so that two differ.
     */
    public long getCurrentTimeMillis() {
        BundleCallbackStub receiver = ask(q -> q.service.generateEventId(q.receiver));
        Long id = (Long) BundleCallbackStub.castBundleValue(receiver.waitForResult(500L), Long.class);
        if (id != null) {
            return id;
        }
        return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++eventIdCount;
    }

    /** The most user properties that an origin may set; 25 when the service does not say. */
    public int countEvents(String origin) {
        BundleCallbackStub receiver = ask(q -> q.service.getMaxUserProperties(origin, q.receiver));
        Integer max = (Integer) BundleCallbackStub.castBundleValue(receiver.waitForResult(10000L), Integer.class);
        return max == null ? 25 : max;
    }

    /** The user properties that the service keeps: those with a number or text value. */
    public Map fetchUserProperties(String origin, String name, boolean includeInternal) {
        BundleCallbackStub receiver = new BundleCallbackStub();
        execute(new MeasurementTask(this, origin, name, includeInternal, receiver));
        Bundle bundle = receiver.waitForResult(5000L);
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap properties = new HashMap(bundle.size());
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Double || value instanceof Long || value instanceof String) {
                properties.put(key, value);
            }
        }
        return properties;
    }

    /** The conditional user properties that the service keeps for an origin and name. */
    public List getUserProperties(String origin, String name) {
        BundleCallbackStub receiver = ask(q -> q.service.getConditionalUserProperties(origin, name, q.receiver));
        List properties = (List) BundleCallbackStub.castBundleValue(receiver.waitForResult(5000L), List.class);
        return properties == null ? Collections.emptyList() : properties;
    }

    /** One question to the service, answered through the receiver. */
    private interface Query {
        void ask(QueryTask task);
    }

    /** Puts a query to the service on the host's thread; one that does not run answers null. */
    private final class QueryTask extends GuardedTask {
        final BundleCallbackStub receiver = new BundleCallbackStub();
        final Query query;
        AdExposureReporter service;

        QueryTask(Query query) {
            super(ServiceHost.this, true);
            this.query = query;
        }

        @Override
        public void execute() {
            service = adService;
            Preconditions2.checkNotNull(service);
            query.ask(this);
        }

        @Override
        public void onFinish() {
            receiver.onBundleReceived(null);
        }
    }

    private BundleCallbackStub ask(Query query) {
        QueryTask task = new QueryTask(query);
        execute(task);
        return task.receiver;
    }

    public void reportError(Exception error, boolean fatal, boolean report) {
        closed |= fatal;
        if (fatal) {
            Log.w(TAG, "Data collection startup failed. No data will be collected.", error);
        } else if (report) {
            Log.e(TAG, "Error with data collection. Data lost.", error);
        } else {
            Log.w(TAG, "Error with data collection. Data lost.", error);
        }
    }
}
