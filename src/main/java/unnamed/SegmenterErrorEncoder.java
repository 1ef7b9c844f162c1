/*
 * Encodes a SegmenterErrorInfo for the Firebase encoders framework. It writes errorCode,
 * durationMs and subjectSegmenterOptions as protobuf fields 1, 2 and 3. The descriptors are built
 * once in the static initializer and shared through the single INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class SegmenterErrorEncoder implements Encoder {
    public static final SegmenterErrorEncoder INSTANCE = new SegmenterErrorEncoder();
    public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;
    public static final FieldDescriptor DURATION_MS_DESCRIPTOR;
    public static final FieldDescriptor SUBJECT_SEGMENTER_OPTIONS_DESCRIPTOR;

    static {
        // Each descriptor carries a Protobuf annotation holding its field number, so changing a
        // number changes the encoded layout.
        HashMap errorCodeProperties = MathUtils2.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(1));
        ERROR_CODE_DESCRIPTOR = new FieldDescriptor("errorCode", MathUtils2.unmodifiableCopy(errorCodeProperties));
        HashMap durationProperties = MathUtils2.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(2));
        DURATION_MS_DESCRIPTOR = new FieldDescriptor("durationMs", MathUtils2.unmodifiableCopy(durationProperties));
        HashMap optionsProperties = MathUtils2.singletonMap(Protobuf.class, new ProtobufAnnotationImpl(3));
        SUBJECT_SEGMENTER_OPTIONS_DESCRIPTOR = new FieldDescriptor("subjectSegmenterOptions", MathUtils2.unmodifiableCopy(optionsProperties));
    }

    @Override
    public final void writeFields(Object object, Object object2) throws IOException {
        // Both arguments are cast without checks, so any other types throw ClassCastException.
        SegmenterErrorInfo segmenterError = (SegmenterErrorInfo) object;
        ValueHolder2 objectEncoderContext = (ValueHolder2) object2;
        objectEncoderContext.add(ERROR_CODE_DESCRIPTOR, segmenterError.errorCode);
        objectEncoderContext.add(DURATION_MS_DESCRIPTOR, segmenterError.durationMs);
        objectEncoderContext.add(SUBJECT_SEGMENTER_OPTIONS_DESCRIPTOR, segmenterError.subjectSegmenterOptions);
    }
}
