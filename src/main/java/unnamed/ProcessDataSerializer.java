/*
 * Serializer for a two-field ProcessData record: an int pid at index 0 and a String uuid at index
 * 1. The descriptor is built once in the static initializer. deserialize reads elements in
 * whatever order the decoder reports them and tracks which arrived in a bit mask passed to
 * ProcessData. serialize always writes both fields, in index order.
 */
package unnamed;

public final class ProcessDataSerializer implements Serializer {
  public static final ProcessDataSerializer INSTANCE;
  private static final TypeDescriptor descriptor;

  static {
    ProcessDataSerializer serializer = new ProcessDataSerializer();
    INSTANCE = serializer;
    // The descriptor's element order and count of 2 must match the indices used in deserialize,
    // serialize and childSerializers.
    GeneratedDescriptor generated = new GeneratedDescriptor("com.google.firebase.sessions.ProcessData", serializer, 2);
    generated.addElement("pid", false);
    generated.addElement("uuid", false);
    descriptor = generated;
  }

  @Override
  public final Object deserialize(ElementDecoder decoder) {
    TypeDescriptor desc = descriptor;
    ElementDecoder structure = decoder.beginStructure(desc);
    int reading = 1;
    int mask = 0;
    String uuid = null;
    int pid = 0;

    // The loop ends when decodeIndex returns -1. Any index other than 0 or 1 throws
    // UnknownElementException.
    while(reading != 0) {
      int index = structure.decodeIndex(desc);
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            throw new UnknownElementException(index);
          }

          uuid = structure.readStringElement(desc, 1);
          // Bit value 1 marks pid and 2 marks uuid. Input with only pid gives mask 1 with uuid
          // left null, and input with both gives 3.
          mask |= 2;
        } else {
          pid = structure.readIntElement(desc, 0);
          mask |= 1;
        }
      } else {
        reading = 0;
      }
    }

    structure.endStructure(desc);
    return new ProcessData(mask, pid, uuid);
  }

  @Override
  public final ElementSerializer[] childSerializers() {
    // The order matches the element indices: int for pid, string for uuid.
    return new ElementSerializer[]{IntElementSerializer.INSTANCE, StringElementSerializer.INSTANCE};
  }

  @Override
  public final TypeDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(JsonValueWriter encoder, Object value) {
    ProcessData data = (ProcessData) value;
    TypeDescriptor desc = descriptor;
    JsonValueWriter structure = encoder.beginStructure(desc);
    int pid = data.pid;
    structure.writeSeparator(desc, 0);
    structure.writeInt(pid);
    String uuid = data.uuid;
    structure.writeSeparator(desc, 1);
    structure.writeString(uuid);
    structure.endStructure(desc);
  }
}
