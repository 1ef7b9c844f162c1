/*
 * Serializes a client-info object into two named fields of an encoding context. The client type is
 * always written as the ANDROID_FIREBASE platform constant, and the Android details are taken from
 * the wrapper object.
 */
package unnamed;

import java.io.IOException;

public final class ClientInfoEncoder2 implements Encoder {
    public static final ClientInfoEncoder2 INSTANCE = new ClientInfoEncoder2();

    public static final FieldDescriptor CLIENT_TYPE_KEY = FieldDescriptor.of("clientType");

    public static final FieldDescriptor ANDROID_CLIENT_INFO_KEY = FieldDescriptor.of("androidClientInfo");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a ClientInfoWrapper and the context a ValueHolder2; any other type
        // fails here with a ClassCastException before anything is written.
        ClientInfoSource clientInfo = (ClientInfoSource) value;

        ValueHolder2 valueHolder2 = (ValueHolder2) context;
        valueHolder2.add(CLIENT_TYPE_KEY, PlatformType.ANDROID_FIREBASE);
        AndroidClientInfo androidClientInfo = ((ClientInfoWrapper) clientInfo).androidClientInfo;

        valueHolder2.add(ANDROID_CLIENT_INFO_KEY, androidClientInfo);
    }
}
