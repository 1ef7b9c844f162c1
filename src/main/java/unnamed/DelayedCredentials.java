/*
 * Wraps a transport so that streams whose call options carry a credential pair start only after
 * both credential tasks finish, and holds back status callbacks while such streams are pending.
 * pendingCount is the shared state. Before any status it sits near Integer.MIN_VALUE and each
 * credential stream raises it by one. The first status adds Integer.MAX_VALUE, so the counter then
 * equals the number of streams still waiting, and when it returns to zero flushPendingStatuses
 * forwards the queued statuses. Once any status has arrived, new streams get a FailedStream
 * carrying it.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.grpc.Status;

import java.util.concurrent.atomic.AtomicInteger;

public final class DelayedCredentials extends ForwardingTransport {
    // stays negative until the first status arrives, then counts the streams still applying credentials
    public final AtomicInteger pendingCount = new AtomicInteger(-2147483647);
    public final Transport delegate;
    public Status pendingStatus;
    public Status pendingTerminalStatus;
    public final MultiTypeHolder2 flushHelper = new MultiTypeHolder2(this, (byte) 9);
    /**
     * Set by the first status callback and handed to each FailedStream made afterwards; volatile
     * so newStream can read it without the lock.
     */
    public volatile Status firstStatus;

    public DelayedCredentials(SqliteHandle helper, Transport transport, String str) {
        Preconditions3.checkNotNull(transport, "delegate");
        this.delegate = transport;
    }

    @Override
    public final Transport getDelegate() {
        return this.delegate;
    }

    @Override
    public final ChatStateListener newStream(CallContext methodDescriptor, Metadata headers, CallOptions callOptions, InflateUtils[] streamTracers) {
        CallContext callContext = methodDescriptor;
        CallOptions callOptions2 = callOptions;
        CredentialPair attemptCredentials;
        if (callOptions2.credentials != null) {
            attemptCredentials = callOptions2.credentials;
        } else {
            attemptCredentials = null;
        }
        CredentialPair credentials = attemptCredentials;
        if (credentials != null) {
            HdmiSurroundMenuController attemptStream = new HdmiSurroundMenuController(this.delegate, callContext, headers, callOptions2, this.flushHelper, streamTracers);
            // A positive result means a status has already arrived (e.g. 0 waiting becomes 1), so
            // the increment is undone and the stream fails instead of starting.
            if (this.pendingCount.incrementAndGet() > 0) {
                DelayedCredentials owner = (DelayedCredentials) this.flushHelper.target;
                // Undoing the increment can bring the count to zero, and then the queued statuses
                // are forwarded right away.
                if (owner.pendingCount.decrementAndGet() == 0) {
                    owner.flushPendingStatuses();
                }
                return new FailedStream(this.firstStatus, streamTracers);
            }
            try {
                Task metadataTask = credentials.first.start();
                Task metadataTask2 = credentials.second.start();
                Tasks.whenAll(metadataTask, metadataTask2).addOnCompleteListener(TaskExecutor2.DIRECT, new MultiTaskCallback(metadataTask, attemptStream, metadataTask2, (byte) 27));
            } catch (Throwable th) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Credentials should use fail() instead of throwing exceptions");
                // A credential source that throws still resolves the attempt, with an INTERNAL
                // status carrying the thrown cause.
                attemptStream.apply2(Status.INTERNAL.withDescription(stringBuilder.toString()).withCause(th));
            }
            ChatStateListener clientStreamBase;
            // Under the attempt's lock this returns the stream that is already set; otherwise a
            // ClientStreamBase placeholder is installed as both the delayed stream and the pending
            // result.
            synchronized (attemptStream.resourcesProvider) {
                clientStreamBase = (ChatStateListener) attemptStream.pendingResult;
                if (clientStreamBase == null) {
                    clientStreamBase = new ClientStreamBase();
                    attemptStream.delayedStream = clientStreamBase;
                    attemptStream.pendingResult = clientStreamBase;
                }
            }
            return clientStreamBase;
        } else if (this.pendingCount.get() >= 0) {
            return new FailedStream(this.firstStatus, streamTracers);
        } else {
            return this.delegate.newStream(callContext, headers, callOptions, streamTracers);
        }
    }

    @Override
    public final void onStatus(Status status) {
        Preconditions3.checkNotNull(status, "status");
        synchronized (this) {
            // The first status only moves the counter from its negative base to the waiting count;
            // a later one is dropped while another is already queued.
            if (this.pendingCount.get() < 0) {
                this.firstStatus = status;
                this.pendingCount.addAndGet(Integer.MAX_VALUE);
            } else if (this.pendingStatus != null) {
                return;
            }
            // While credential streams are still waiting, the status is queued instead of
            // forwarded.
            if (this.pendingCount.get() != 0) {
                this.pendingStatus = status;
                return;
            }
        }

        super.onStatus(status);
    }

    @Override
    public final void onTerminalStatus(Status status) {
        Preconditions3.checkNotNull(status, "status");
        synchronized (this) {
            // A terminal status is handled only if it is the first status of any kind; after that
            // it is ignored.
            if (this.pendingCount.get() < 0) {
                this.firstStatus = status;
                this.pendingCount.addAndGet(Integer.MAX_VALUE);
                if (this.pendingCount.get() != 0) {
                    this.pendingTerminalStatus = status;
                    return;
                }
            } else {
                return;
            }
        }

        super.onTerminalStatus(status);
    }

    /**
     * Rechecks for zero under the lock, then takes and clears both queued statuses and forwards
     * them outside the lock, terminal first.
     */
    public final void flushPendingStatuses() {
        Status terminalStatus;
        Status resolutionStatus;
        synchronized (this) {
            if (this.pendingCount.get() != 0) {
                return;
            }
            terminalStatus = this.pendingTerminalStatus;
            resolutionStatus = this.pendingStatus;
            this.pendingTerminalStatus = null;
            this.pendingStatus = null;
        }

        if (terminalStatus != null) {
            super.onTerminalStatus(terminalStatus);
        }
        if (resolutionStatus != null) {
            super.onStatus(resolutionStatus);
        }
    }
}
