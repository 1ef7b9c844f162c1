package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes a segmenter error as three fields with protobuf tags 1, 2 and 3. Changing a tag number
 * changes the encoded output, so data written before the change no longer decodes to the same
 * fields.
 */
public final class SegmenterErrorEncoder implements Encoder {
    public static final SegmenterErrorEncoder INSTANCE = new SegmenterErrorEncoder();
    public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;
    public static final FieldDescriptor DURATION_MS_DESCRIPTOR;
    public static final FieldDescriptor SUBJECT_SEGMENTER_OPTIONS_DESCRIPTOR;

    static {
        HashMap errorCodeProperties = PropertyMaps.of(ProtobufTag.class, new ProtobufTagImpl(1));
        ERROR_CODE_DESCRIPTOR = new FieldDescriptor("errorCode", MapCopies.unmodifiable(errorCodeProperties));
        HashMap durationProperties = PropertyMaps.of(ProtobufTag.class, new ProtobufTagImpl(2));
        DURATION_MS_DESCRIPTOR = new FieldDescriptor("durationMs", MapCopies.unmodifiable(durationProperties));
        HashMap optionsProperties = PropertyMaps.of(ProtobufTag.class, new ProtobufTagImpl(3));
        SUBJECT_SEGMENTER_OPTIONS_DESCRIPTOR = new FieldDescriptor("subjectSegmenterOptions", MapCopies.unmodifiable(optionsProperties));
    }

    @Override
    public final void a(Object object, Object object2) throws IOException {
        SegmenterErrorInfo segmenterError = (SegmenterErrorInfo) object;
        ValueHolder2 objectEncoderContext = (ValueHolder2) object2;
        objectEncoderContext.add(ERROR_CODE_DESCRIPTOR, segmenterError.errorCode);
        objectEncoderContext.add(DURATION_MS_DESCRIPTOR, segmenterError.durationMs);
        objectEncoderContext.add(SUBJECT_SEGMENTER_OPTIONS_DESCRIPTOR, segmenterError.subjectSegmenterOptions);
    }
}
