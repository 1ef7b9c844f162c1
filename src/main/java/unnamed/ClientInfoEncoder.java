/*
 * Writes a ClientMetrics object into an output holder as four fields. The static initializer
 * builds one descriptor per field, pairing the field name with a Protobuf annotation that carries
 * its tag number, 1 through 4. encode then adds the window, the log source metrics list, the
 * global metrics and the app namespace under those descriptors, in tag order.
 */
package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class ClientInfoEncoder implements Encoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    static {
        // The field number lives in the annotation, not the name: window gets 1, logSourceMetrics
        // 2, globalMetrics 3 and appNamespace 4.
        final HashMap map = MathUtils2.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(1));
        windowDescriptor = new FieldDescriptor("window", MathUtils2.unmodifiableCopy(map));
        final HashMap map2 = MathUtils2.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(2));
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", MathUtils2.unmodifiableCopy(map2));
        final HashMap map3 = MathUtils2.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(3));
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", MathUtils2.unmodifiableCopy(map3));
        final HashMap map4 = MathUtils2.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(4));
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", MathUtils2.unmodifiableCopy(map4));
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Throws ClassCastException if the value is not a ClientMetrics or the output is not a
        // ValueHolder2.
        final ClientMetrics cast = (ClientMetrics) value;
        final ValueHolder2 valueHolder = (ValueHolder2) output;
        valueHolder.add(windowDescriptor, cast.getWindowInternal());
        valueHolder.add(logSourceMetricsDescriptor, cast.getLogSourceMetricsList());
        valueHolder.add(globalMetricsDescriptor, cast.getGlobalMetricsInternal());
        valueHolder.add(appNamespaceDescriptor, cast.getAppNamespace());
    }
}
