package unnamed;

public final class RecordEncoder implements Encoder {
  /**
   * Shared instance. The class keeps no per-call state.
   */
  public static final RecordEncoder INSTANCE = new RecordEncoder();

  static {
    // Descriptor chain for EncodedRecord with tags 1 to 3
    Class<EncodedRecord> outer = EncodedRecord.class;
    Class<EncodedRecord> inner = EncodedRecord.class;
    FieldDescriptors.build(FieldDescriptors.forClass(EncodedRecord.class,
        FieldDescriptors.withTag(3, FieldDescriptors.forClass(inner,
            FieldDescriptors.withTag(2, FieldDescriptors.forClass(outer, new FieldTag(1)))))));
  }

  @Override
  public void encode(Object value, Object context) {
    // encode never returns normally. Null throws a NullPointerException through throw null.
    if (value == null) {
      EncoderContext encoderContext = (EncoderContext) context;
      throw null;
    }
    // Any non-null value throws ClassCastException.
    throw new ClassCastException();
  }
}
