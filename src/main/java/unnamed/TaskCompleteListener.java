/*
 * Turns the completion of a Google API Task into a call-telemetry record and hands it to the
 * host's handler. onComplete checks that telemetry is enabled at host, global and per-session
 * level, maps the task outcome to status codes, adds timings, and posts a CallRecordMessage.
 * getTelemetryConfig is the per-session gate: it filters by method id and by the connection's call
 * count. Start times come from the constructor, so the listener must be created when the call
 * starts.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {

    public final HandlerHost host;
    /**
     * Stored as a char, so the method id keeps only 16 unsigned bits: 70000 becomes 4464.
     */
    public final char methodId;
    public final ClientKey clientKey;
    public final long startTime;
    public final long startElapsed;

    public TaskCompleteListener(HandlerHost host, int methodId, ClientKey clientKey, long startTime, long startElapsed) {
        this.host = host;
        this.methodId = (char) methodId;
        this.clientKey = clientKey;
        this.startTime = startTime;
        this.startElapsed = startElapsed;
    }

    /**
     * Returns the session's config only if it is enabled, the method passes the filter and the
     * connection's callCount is below state.count. When ids is present it is an allow list, as
     * with ids {3, 7} and methodId 7. Otherwise extraIds is a deny list, so extraIds {7} rejects
     * method 7.
     */
    public static ParcelableState getTelemetryConfig(ApiConnection connection, Session session, int methodId) {
        ParcelableState state;
        ConnectionInfo info = session.connectionInfo;
        if (info == null) {
            state = null;
        } else {
            state = info.config;
        }
        if (state == null || !state.enabled) {
            return null;
        }
        if (state.ids != null) {
            int index = 0;
            while (true) {
                int[] ids = state.ids;
                if (index >= ids.length) {
                    return null;
                }
                if (ids[index] == methodId) {
                    break;
                }
                index++;
            }
        } else {
            int[] extraIds = state.extraIds;
            if (extraIds != null) {
                for (int id : extraIds) {
                    if (id == methodId) {
                        return null;
                    }
                }
            }
        }
        if (connection.callCount >= state.count) {
            return null;
        }
        return state;
    }

    @Override
    public final void onComplete(Task task) {
        int exceptionCode;
        int connectionErrorCode = 0;
        long currentTimeMillis;
        HandlerHost host = this.host;
        if (!host.isEnabled()) {
            return;
        }
        // A missing global config does not block reporting; only a present config with enabled
        // false does.
        IntFlagsParcelable config = (IntFlagsParcelable) ActionDelegate.getInstance().config;
        if (config != null) {
            if (!config.enabled) {
                return;
            }
        }
        ApiConnection connection = (ApiConnection) host.connections.get(this.clientKey);
        if (connection == null) return;
        ApiClient client = connection.client;
        if (!(client instanceof Session)) return;
        Session session = (Session) client;
        boolean recordTiming = true;
        long startTime = this.startTime;
        // A start time of zero or less means the start was not captured, so no timing is recorded.
        if (startTime <= 0) {
            recordTiming = false;
        }
        short version = session.protocolVersion;
        // Defaults of 5000 ms batch period, 100 maximum calls and config version 0 apply when
        // there is no global config.
        int batchPeriod = 5000;
        int maxCalls = 100;
        int configVersion = 0;
        if (config != null) {
            recordTiming &= config.timingEnabled;
            batchPeriod = config.batchPeriodMillis;
            maxCalls = config.maxCalls;
            configVersion = config.configVersion;
            // Per-session limits replace the global ones only for a session that has connection
            // info and is not still connecting; a rejected method drops the record entirely.
            if (session.connectionInfo != null && !session.isConnecting()) {
                ParcelableState state = getTelemetryConfig(connection, session, this.methodId);
                if (state == null) {
                    return;
                }
                recordTiming = state.visible && startTime > 0;
                maxCalls = state.count;
            }
        }
        // Remains -1 when timing is not recorded.
        int elapsedRealtime = -1;
        if (task.isSuccessful()) {
            exceptionCode = 0;
        } else if (task.isCanceled()) {
            exceptionCode = 100;
            connectionErrorCode = -1;
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).getStatus();
                exceptionCode = status.getStatusCode();
                ConnectionError connectionError = status.d;
                connectionErrorCode = connectionError == null ? -1 : connectionError.errorCode;
            } else {
                exceptionCode = 101;
                connectionErrorCode = -1;
            }
        }
        if (recordTiming) {
            long startElapsed = this.startElapsed;
            currentTimeMillis = System.currentTimeMillis();
            // Duration is measured on the elapsed-realtime clock from startElapsed and narrowed to
            // int; the wall-clock end time is stored next to startTime.
            elapsedRealtime = (int) (SystemClock.elapsedRealtime() - startElapsed);
        } else {
            // Without timing, start and end are both zeroed so the record carries no timestamps.
            startTime = 0;
            currentTimeMillis = 0;
        }
        char mId = this.methodId;
        CallRecord event = new CallRecord(mId, exceptionCode, connectionErrorCode, startTime, currentTimeMillis, null, null, version, elapsedRealtime);
        CallRecordMessage message = new CallRecordMessage(event, configVersion, batchPeriod, maxCalls);
        Handler handler = host.handler;
        // Telemetry is handed to the host's handler as message code 18 instead of being processed
        // on the completion thread.
        handler.sendMessage(handler.obtainMessage(18, message));
    }
}
