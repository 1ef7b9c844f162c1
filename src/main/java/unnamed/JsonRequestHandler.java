/*
 * Handles a request by encoding the holder to bytes and sending it as a transport event through a
 * sender that is created lazily from the default-format transport factory.
 */
package unnamed;

import android.content.Context;

public final class JsonRequestHandler implements RequestHandler {
    public final MessagingRequest request;
    public final LazyValue senderProvider;

    public JsonRequestHandler(Context context, MessagingRequest request) {
        this.request = request;
        Formats destination = Formats.DEFAULT;
        TransportClient.initialize(context);
        ClientComponent component = TransportClient.getInstance().newFactory(destination);
        // A JSON-capable provider is built but not kept.
        if (Formats.supportedEncodings.contains(new FormatKey("json"))) {
            new LazyValue(new FormatProvider(component, (byte) 4));
        }
        senderProvider = new LazyValue(new FormatProvider(component, (byte) 5));
    }

    @Override
    public final void handle(TaggedHolder holder) {
        // getClass throws NullPointerException if request is null, and it does so before anything
        // is sent.
        request.getClass();
        TransformedRequestSender sender = (TransformedRequestSender) senderProvider.get();
        TransportEvent event;
        // Urgent holders go through TransportEvent.fromBytes, while the rest are wrapped with
        // VERY_LOW priority and null for the other fields.
        if (holder.urgent) {
            event = TransportEvent.fromBytes(holder.encodeToBytes());
        } else {
            byte[] bytes = holder.encodeToBytes();
            event = new TransportEvent(null, bytes, EventPriority.VERY_LOW, null);
        }
        sender.send(event, new StateChecks((byte) 29));
    }
}
