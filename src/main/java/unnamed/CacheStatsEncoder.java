/*
 * Writes a CacheStats object into an encoding context as two numbered Protobuf fields: the current
 * cache size as field 1 and the maximum cache size as field 2. The shared INSTANCE holds no state,
 * and the descriptors are built once as static constants. encode casts both arguments, so a caller
 * passing anything other than a CacheStats and a ValueHolder2 gets a ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;

public final class CacheStatsEncoder implements Encoder {

    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
    /**
     * Each descriptor carries a Protobuf entry numbered 1 and 2 respectively.
     */
    public static final FieldDescriptor
            CURRENT_CACHE_SIZE_DESCRIPTOR = new FieldDescriptor("currentCacheSizeBytes",
            AlertPresenter.unmodifiableCopy(AlertPresenter.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(1)))),
            MAX_CACHE_SIZE_DESCRIPTOR = new FieldDescriptor("maxCacheSizeBytes",
                    AlertPresenter.unmodifiableCopy(AlertPresenter.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(2))));

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        final CacheStats cacheStats = (CacheStats) value;
        final ValueHolder2 encoderContext = (ValueHolder2) ctx;
        // The fields are added in descriptor order, 1 then 2.
        encoderContext.add(CURRENT_CACHE_SIZE_DESCRIPTOR, cacheStats.currentCacheSizeBytes);
        encoderContext.add(MAX_CACHE_SIZE_DESCRIPTOR, cacheStats.maxCacheSizeBytes);
    }
}
