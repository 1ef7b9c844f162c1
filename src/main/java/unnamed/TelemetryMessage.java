/*
 * A message type with a lazily created shared parser and a registered default instance.
 * invokeMethod answers the runtime's numbered requests, translated through MethodSwitchMap.
 * parseFrom merges bytes into an instance through the cached schema, seals it, and rejects
 * truncated, unreadable or incomplete input with ProtocolParseException.
 */
package unnamed;

import java.io.IOException;

public final class TelemetryMessage extends LiteMessage {
  private static volatile MessageParser PARSER;

  private GrowableList2 unknownFields = ProtoArrayList.EMPTY;


  private static final TelemetryMessage DEFAULT_INSTANCE;
  @Override
  public final Object invokeMethod(int i) {
    // i is looked up at index i - 1, so i must be at least 1, and the case labels are values from
    // the table, not i itself.
    switch (MethodSwitchMap.INDEX[i - 1]) {
      case 1:
        return new TelemetryMessage();

      case 2:
        return new TelemetryMessageBuilder(DEFAULT_INSTANCE);
      case 3:
        Object[] info = {"", TelemetryEvent.class};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", info);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // Double-checked locking on the volatile PARSER ensures that only one LiteParser is
        // published across threads.
        MessageParser parser = PARSER;
        if (parser == null) {
          Object created;
          synchronized (TelemetryMessage.class) {
            created = PARSER;
            if (created == null) {
              created = new LiteParser();
              PARSER = (MessageParser) created;
            }
          }
          return created;
        }

        return parser;
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        ErrorLogger2.unsupported();
        return null;
    }
  }
  static {
    TelemetryMessage instance = new TelemetryMessage();
    DEFAULT_INSTANCE = instance;
    LiteMessage.registerDefaultInstance(TelemetryMessage.class, instance);
  }
  public final GrowableList2 getUnknownFields() {
    return unknownFields;
  }

  public static TelemetryMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static TelemetryMessage parseFrom(byte[] data) throws ProtocolParseException {

    LiteMessage message = (LiteMessage) DEFAULT_INSTANCE.invokeMethod(4);

    SchemaCache registry;
    try {
      registry = SchemaCache.INSTANCE;
      registry.getClass();
      // The whole array, from offset 0 to data.length, is merged into the message, which is then
      // sealed.
      registry.schemaFor(message.getClass()).merge(message, data, 0, data.length, new Extension());
      registry.schemaFor(message.getClass()).seal(message);
      if (message.cachedHashCode != 0) {
        throw new RuntimeException();
      }
    } catch (IOException ex) {
      // An IOException caused by a ProtocolParseException rethrows that cause; other IOExceptions
      // are wrapped using their message.
      if (ex.getCause() instanceof ProtocolParseException){
        throw (ProtocolParseException) ex.getCause();
      }

      throw new ProtocolParseException(ex.getMessage());
    } catch (IndexOutOfBoundsException ex) {

      // Reading past the end of the array is reported as truncated input.
      throw ProtocolParseException.truncated();
    }

    byte state = (Byte) message.invokeMethod(1);


    boolean initialized;
    // State 1 counts as initialized and 0 as not. Any other value asks the schema whether the
    // message is complete and then calls invokeMethod(2).
    if (state == 1) {
      initialized = true;
    } else {
      if (state == 0) {
        initialized = false;
      } else {
        initialized = registry.schemaFor(message.getClass()).isComplete(message);
        message.invokeMethod(2);
      }
    }

    // An incomplete message fails with a ProtocolParseException that carries the EvalException's
    // message.
    if(!initialized) {
      Throwable t= new EvalException((byte)15);
      throw new ProtocolParseException(t.getMessage());
    }

    return (TelemetryMessage) message;
  }
}
