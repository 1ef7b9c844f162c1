/*
 * Sends each dispatched event to every registered handler in turn. The constructor registers one
 * handler, which is built from the context and the request.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class HandlerDispatcher implements EventHandler {
    public final ArrayList handlers;

    public HandlerDispatcher(final Context context, final MessagingRequest request) {
        super();
        this.handlers = new ArrayList();
        // null check
        request.getClass();
        this.handlers.add(new JsonRequestHandler(context, request));
    }

    @Override
    public final void dispatch(final TaggedHolder taggedHolder) {
        final ArrayList list = this.handlers;
        // The size is read once, and handlers run in the order they were added.
        for (int size = list.size(), i = 0; i < size; ++i) {
            ((EventHandler)list.get(i)).dispatch(taggedHolder);
        }
    }
}
