package unnamed;

import java.io.IOException;

/** Encoder for {@link ConnectionInfo}. */
public final class NetworkInfoEncoder implements Encoder {

    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    public static final FieldDescriptor NETWORK_TYPE_KEY = FieldDescriptor.c("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_KEY = FieldDescriptor.c("mobileSubtype");

    /** {@inheritDoc} */
    @Override
    public final void a(Object obj, Object objectEncoderContext)
            throws IOException {
        final ConnectionInfo value = (ConnectionInfo) obj;
        final ValueHolder2 context = (ValueHolder2) objectEncoderContext;
        context.add(NETWORK_TYPE_KEY, ((ConnectionInfoValue) value).networkType);
        context.add(MOBILE_SUBTYPE_KEY, ((ConnectionInfoValue) value).mobileSubtype);
    }
}
