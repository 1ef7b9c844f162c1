/*
 * Holds a parsed configuration message with a name, an enabled flag, a version and an entry list,
 * all read through a shared schema registry. The static block creates one default instance and
 * registers it for the class. That instance then serves as the template for new mutable copies,
 * for the LiteWrapper and for the lazily built parser. parseFrom streams bytes into a fresh copy,
 * freezes it and checks it before returning it, while dynamicMethod answers numbered requests from
 * the GeneratedMessage base.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ProtoConfig extends GeneratedMessage {
    private static final ProtoConfig defaultInstance;
    private static volatile MessageParser3 parser;
    private boolean flagB;
    private boolean enabled;
    private String name = "";
    private boolean flagC;
    private int version;
    private boolean flagA;
    private int bitField;
    private ModifiableList entries =
            ObjectArrayList2.EMPTY_LIST;

    static {
        ProtoConfig instance = new ProtoConfig();
        defaultInstance = instance;
        registerDefault(ProtoConfig.class, instance);
    }

    /**
     * Reads through a reader with a 4096-byte buffer, reusing its CodedInput when it already has
     * one and wrapping the reader otherwise. The schema fills a new mutable copy of the default,
     * and makeImmutable freezes it before the initialization check.
     */
    public static ProtoConfig parseFrom(
            final InputStream inputStream,
            final LazyInstanceProvider registry
    ) throws InvalidProtoException {
        final GeneratedMessage msg = ProtoConfig.defaultInstance;
        final CodedReader reader = CodedReader.newInstance(4096, inputStream);
        final GeneratedMessage message = msg.newMutableInstance();
        try {
            final ProtoSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            final CodedInput input = (CodedInput) reader.input;
            if (input != null) {
                schema.readFrom(message, input, registry);
            } else {
                schema.readFrom(message, new CodedInput(reader), registry);
            }
            schema.makeImmutable(message);
        } catch (InvalidProtoException ex) {
            // A recoverable exception is rewrapped in a new InvalidProtoException with the same
            // message and the original as its cause. Any other is rethrown as it is.
            if (ex.recoverable) {
                throw new InvalidProtoException(ex.getMessage(), ex);
            }
            throw ex;
        } catch (ProtoBuildException ex) {
            throw ex.toInvalidProto();
        } catch (IOException ex) {
            // An IOException that only carries an InvalidProtoException is unwrapped so callers
            // see the parse error itself. Any other I/O failure is wrapped with its message.
            if (ex.getCause() instanceof InvalidProtoException) {
                throw (InvalidProtoException) ex.getCause();
            }
            throw new InvalidProtoException(ex.getMessage(), ex);
        } catch (RuntimeException ex) {
            // Unchecked exceptions get the same unwrapping, and the rest propagate untouched.
            if (ex.getCause() instanceof InvalidProtoException) {
                throw (InvalidProtoException) ex.getCause();
            }
            throw ex;
        }
        // Runs after makeImmutable, so the check sees the frozen message.
        GeneratedMessage.assertInitialized(message);
        return (ProtoConfig) message;
    }

    @Override
    public final Object dynamicMethod(final int n) {
        // Requests are numbered from 1, so n - 1 picks the case. n = 1 returns the byte 1, n = 3
        // the field description, n = 4 a new empty instance, n = 5 a LiteWrapper over the default,
        // n = 6 the default itself and n = 7 the shared parser.
        switch (n - 1) {
            case 0:
                break;
            case 2:
                final Object[] objects =
                        {
                                "",
                                "",
                                "",
                                "",
                                "",
                                FieldVerifiers.DEFAULT,
                                "",
                                "",
                                ""
                        };
                final ProtoConfig generatedMessage = ProtoConfig.defaultInstance;
                return new FieldInfo(
                        generatedMessage, "",
                        objects);
            case 3:
                return new ProtoConfig();
            case 4:
                return new LiteWrapper(ProtoConfig.defaultInstance);
            case 5:
                return ProtoConfig.defaultInstance;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the lock stops two threads from each building and
                // publishing a parser.
                MessageParser3 messageParser = ProtoConfig.parser;
                if (messageParser == null) {
                    synchronized (ProtoConfig.class) {
                        messageParser = ProtoConfig.parser;
                        if (messageParser == null) {
                            messageParser = new MessageParser2(ProtoConfig.defaultInstance);
                            ProtoConfig.parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
        return (byte) 1;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
