/*
 * Forwards each log payload to every LogSink in a list, which the constructor seeds with one
 * TransportLogWriter built from the context and options.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeDelegate implements LogSink {
    public final ArrayList listeners = new ArrayList();

    public CompositeDelegate(Context context, LoggingOptions loggingOptions) {
        // Calling getClass() throws NullPointerException for a null loggingOptions before the
        // writer is built.
        loggingOptions.getClass();
        this.listeners.add(new TransportLogWriter(context, loggingOptions));
    }

    @Override
    public final void dispatch(LogPayload payload) {
        ArrayList listeners = this.listeners;
        int size = listeners.size();
        int i = 0;
        // The size is read once, so sinks added during dispatch are not called in this pass.
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            ((LogSink) listener).dispatch(payload);
        }
    }
}
