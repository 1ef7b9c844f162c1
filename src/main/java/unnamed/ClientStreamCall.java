/*
 * Client stream that ties its lifecycle to a shared channel state and fans stream closure out to
 * several sinks. It can add a wait-for-ready header, and on close it updates the channel's pending
 * set under the channel lock. When the last pending stream goes, it queues the channel's idle and
 * termination tasks.
 */
package unnamed;

import io.grpc.Status;

import java.util.ArrayList;

public final class ClientStreamCall extends ClientStreamBase {
    public final ContextKey contextKey = ContextKey.current();
    public final ChannelState channel;
    public final CallInfo callInfo;
    public final InflateUtils[] sinks;

    public ClientStreamCall(ChannelState channel, CallInfo callInfo, InflateUtils[] sinks) {
        this.channel = channel;
        this.callInfo = callInfo;
        this.sinks = sinks;
    }

    @Override
    public final void addHeaders(TypedWrapper headers) {
        CallOptions options = callInfo.callOptions;
        Boolean waitForReady = options.waitForReady;
        // A null or false waitForReady adds nothing; the entry is appended before the base class
        // adds its own headers.
        if (Boolean.TRUE.equals(waitForReady)) {
            ((ArrayList) headers.entries).add("wait_for_ready");
        }
        super.addHeaders(headers);
    }

    @Override
    public final void onStreamClosed(Status status) {
        super.onStreamClosed(status);
        synchronized (channel.lock) {
            // Bookkeeping only happens while a termination task is still pending; once it has been
            // queued and cleared, later closes skip it.
            if (channel.terminatedTask != null) {
                boolean removed = channel.pendingStreams.remove(this);
                if (!channel.hasPendingStreams() && removed) {
                    channel.syncContext.executeLater(channel.notInUseTask);
                    if (channel.shutdownStatus != null) {
                        channel.syncContext.executeLater(channel.terminatedTask);
                        // Clearing the task ensures termination is queued at most once.
                        channel.terminatedTask = null;
                    }
                }
            }
        }
        // Drained outside the lock so the queued tasks never run while channel.lock is held.
        channel.syncContext.drain();
    }

    @Override
    public final void forwardReceived(Status trailers) {
        for (InflateUtils sink : sinks) {
            sink.streamClosed(trailers);
        }
    }
}
