/*
 * Client stream that never carries data: it is built with a non-OK status and, when started once,
 * reports that status to every tracer and then closes the listener with it.
 */
package unnamed;

public final class StatusOperation extends BaseClientStream
{
    public final CallStatus command;
    public final CloseProgress method;
    public final StreamTracer[] params;
    public boolean wasHandled;

    public StatusOperation(CallStatus error, CloseProgress rpcmethod, StreamTracer[] contextps)
    {
        Checks.checkArgument("error must not be OK", !error.isOk());
        this.command = error;
        this.method = rpcmethod;
        this.params = contextps;
    }

    public StatusOperation(CallStatus error, StreamTracer[] contextps)
    {
        // The two-argument form defaults the close progress to PROCESSED.
        this(error, CloseProgress.PROCESSED, contextps);
    }

    @Override
    public final void start(StreamListener listener)
    {
        // start may run only once; a second call fails this state check because wasHandled is set
        // right after it.
        Checks.checkState("already started", !this.wasHandled);
        this.wasHandled = true;
        StreamTracer[] contextps = this.params;
        int len = contextps.length;
        int i = 0;
        while (true)
        {
            CallStatus command = this.command;
            if (i >= len)
            {
                // The listener is closed only after every tracer has had streamClosed, with empty
                // trailing Headers; an empty tracer array closes it at once.
                listener.closed(command, this.method, new Headers());
                return;
            }
            contextps[i].streamClosed(command);
            i++;
        }
    }

    @Override
    public final void appendInsight(InsightBuilder insight)
    {
        insight.append(this.command, "error");
        insight.append(this.method, "progress");
    }
}
