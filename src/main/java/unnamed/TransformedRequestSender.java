/*
 * Turns a ChangeListener's payload into an EventRecord and queues it on the client's executor.
 * send stamps the event and uptime clocks, the transport key, the transformed bytes with their
 * codec, the code and an optional product id. It then gives the record, the result of cache.b for
 * the listener's priority, and the error callback to a DeferredActionRunnable.
 */
package unnamed;

import java.util.HashMap;

public final class TransformedRequestSender {

    public final xh0 cache;
    public final String key;
    public final PayloadFormat codec;
    public final uzd transformer;
    public final Client2 config;

    public TransformedRequestSender(xh0 context, String key, PayloadFormat codec, uzd transformer, Client2 client) {
        this.cache = context;
        this.key = key;
        this.codec = codec;
        this.transformer = transformer;
        this.config = client;
    }

    public final void send(ChangeListener factory, ErrorCallback2 errorCallback) {
        uzd transformer = this.transformer;
        // With a null transformer nothing is sent, and TaggedAdapter.failNull is called instead.
        if (transformer != null) {
            Client2 client = this.config;
            TaskExecutorHolder executorHolder = client.executorHolder;
            DeliveryPriority priority = factory.priority;
            xh0 context = this.cache.b(priority);
            EventRecordBuilder builder = new EventRecordBuilder();
            builder.metadata = new HashMap<>();
            builder.eventMillis = client.eventClock.getTime();
            builder.uptimeMillis = client.uptimeClock.getTime();
            builder.transportName = this.key;
            byte[] bytes = (byte[]) transformer.apply(factory.payload);
            PayloadFormat codec = this.codec;
            builder.encodedPayload = new EncodedBody(codec, bytes);
            builder.code = factory.code;
            ProductInfo productInfo = factory.productInfo;
            if (productInfo != null) {
                // Without productInfo, the builder's productId is left unset.
                builder.productId = productInfo.productId;
            }
            EventRecord record = builder.build();
            executorHolder.executor.execute(new DeferredActionRunnable(executorHolder, context, errorCallback, record, (byte) 14));
            return;
        }
        TaggedAdapter.failNull("Null transformer");
    }
}
