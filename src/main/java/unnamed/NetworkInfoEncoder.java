/*
 * Writes the networkType and mobileSubtype fields of a network info object into an encoder
 * context, under the two descriptors defined here.
 */
package unnamed;

import java.io.IOException;

/** Encoder for {@link NetworkInfoBase}. */
public final class NetworkInfoEncoder implements Encoder {

    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.of("mobileSubtype");

    /** {@inheritDoc} */
    @Override
    public final void writeFields(Object obj, Object objectEncoderContext)
            throws IOException {
        // The object must be a NetworkConnectionInfo and the context a ValueHolder2; anything else
        // fails with a ClassCastException.
        final NetworkInfoBase value = (NetworkInfoBase) obj;
        final ValueHolder2 context = (ValueHolder2) objectEncoderContext;
        context.add(NETWORK_TYPE_KEY, ((NetworkConnectionInfo) value).networkType);
        context.add(MOBILE_SUBTYPE_KEY, ((NetworkConnectionInfo) value).mobileSubtype);
    }
}
