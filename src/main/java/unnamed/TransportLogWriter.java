/*
 * Sends log records over a transport created on first use. The constructor initialises the
 * transport client for the context and wraps a factory for the default destination in a
 * LazyTransport. send turns off the request's details flags, attaches the details to the record as
 * profile fields, encodes the record to protobuf bytes through the registered encoders and
 * schedules the bytes as a very-low-priority event.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class TransportLogWriter implements LogSink {
    public final LoggingOptions transportContext;
    public final LazyTransport transport;

    public TransportLogWriter(final Context context, final LoggingOptions transportContext) {
        this.transportContext = transportContext;
        LogDestination destination = LogDestination.DEFAULT;
        Client2.initialize(context);
        Provider factory = Client2.getInstance().newFactory(destination);
        LazyTransport transport;
        if (LogDestination.SUPPORTED_ENCODINGS.contains(new EncodingName("json"))) {
            transport = new LazyTransport(new TransportFactorySupplier(factory, (byte) 2));
        }
        transport = new LazyTransport(new TransportFactorySupplier(factory, (byte) 3));
        this.transport = transport;
    }

    @Override
    public final void send(final LogRequest request) {
        // Throws NullPointerException if no transport context was given.
        transportContext.getClass();
        TransformedRequestSender sender = (TransformedRequestSender) this.transport.get();
        transportContext.getClass();
        ModeRouter router = ModeRouter.INSTANCE;
        LogRecord record = (LogRecord) request.record;
        ((DetailsBuilder) request.details).enabled = false;
        DetailsBuilder details = (DetailsBuilder) request.details;
        details.allowed = Boolean.FALSE;
        record.profile = new ProfileFields(details);
        byte[] bytes;
        try {
            // Nothing below declares this exception; this keeps the catch clause legal.
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            TypeCode.ensureInstance();
            LogPayload payload = new LogPayload(record);
            AdSessionFactory encoders = new AdSessionFactory((byte) 19);
            router.registerSerializers(encoders);
            // The encoder gets its own copies of the registered encoder maps.
            HashMap objectEncoders = new HashMap<>((HashMap) encoders.objectEncoders);
            HashMap valueEncoders = new HashMap<>((HashMap) encoders.valueEncoders);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                ProtobufEncoder output = new ProtobufEncoder(stream, objectEncoders, valueEncoders);
                // Looks up the encoder registered for LogPayload; if there is none, EncodingError
                // is thrown.
                BaseEncoder encoder = (Encoder) objectEncoders.get(LogPayload.class);
                if (encoder == null) {
                    throw new EncodingError("No encoder for ".concat(String.valueOf(LogPayload.class)));
                }
                encoder.encode(payload, output);
            } catch (IOException ignored) {
            }
            bytes = stream.toByteArray();
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
        // Queues the encoded bytes at VERY_LOW priority.
        sender.schedule(new LogEvent(null, bytes, LogPriority.VERY_LOW, null), new StateChecks((byte) 29));
    }
}
