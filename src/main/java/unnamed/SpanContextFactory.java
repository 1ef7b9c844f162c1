/*
 * Creates trace span records. Each new span gets a fresh id made from a random UUID, inherits its
 * parent's trace id when there is one, sits one level deeper than its parent, and carries the
 * current session id.
 */
package unnamed;

import java.util.Locale;
import java.util.UUID;

public final class SpanContextFactory {

    public final SessionProvider tracer;

    public final TraceSampler sampler;

    public SpanContextFactory(SessionProvider sessionProvider, TraceSampler sampler) {
        this.tracer = sessionProvider;
        this.sampler = sampler;
    }

    public final TraceSpan createSpan(TraceSpan spanContext) {
        long sessionId;
        int depth;

        UUID randomUUID = UUID.randomUUID();
        String uuid = randomUUID.toString();
        // A UUID string has 36 characters including 4 dashes, so removing the dashes leaves 32 hex
        // characters, lowercased with the ROOT locale.
        String lowerCase = StringReplacer.replace(uuid, "-", "").toLowerCase(Locale.ROOT);
        // a new span inherits the trace id of its parent, a root span starts its own
        String str = spanContext == null || spanContext.traceId == null ? lowerCase : spanContext.traceId;
        if (spanContext != null) {
            // A root span has depth 0; a child of a depth-2 span gets depth 3.
            depth = spanContext.depth + 1;
        } else {
            depth = 0;
        }

        // Read from the static SessionProvider.current(), not from the tracer field.
        sessionId = SessionProvider.current().sessionId;

        // Arguments are session id, new span id, trace id and depth. For a root span the span id
        // and the trace id are the same string.
        return new TraceSpan(sessionId, lowerCase, str, depth);
    }
}
