/*
 * Encodes a StorageMetrics value by adding its data under the storageMetrics field descriptor,
 * which is built once at class load with a Protobuf annotation carrying 1.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements Encoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;

    static {
        HashMap properties = AlertPresenter.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(1));
        STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor("storageMetrics", AlertPresenter.unmodifiableCopy(properties));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The cast fails for any other value type.
        StorageMetrics metrics = (StorageMetrics) value;
        ((ValueHolder2) context).add(STORAGE_METRICS_DESCRIPTOR, metrics.data);
    }
}
