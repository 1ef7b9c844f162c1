/*
 * Parses one message from an input stream. A fresh mutable copy of the prototype is created, the
 * stream is merged into it using the schema looked up for its class, and the result is frozen.
 * Every failure surfaces as InvalidMessageException: wrapped causes are unwrapped, plain
 * IOExceptions are wrapped, and missing required fields are converted, whether they show up during
 * the merge or in the final initialization check.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class MessageParser2
implements MessageParser3 {
    public final MessageBase prototype;

    static {
        // touches the shared registry and constants so they are initialized
        LazyInstanceProvider emptyRegistry = LazyInstanceProvider.EMPTY;
        int defaultValue = ParserConstants.DEFAULT_VALUE;
    }

    public MessageParser2(MessageBase prototype) {
        this.prototype = prototype;
    }

    public final MessageBase parseFrom(InputStream stream, LazyInstanceProvider registry) throws InvalidMessageException {
        // Reads through a 4096-byte buffer. If the reader already has a CodedInput wrapper it is
        // reused; otherwise a new one is built around the reader.
        CodedReader codedReader = CodedReader.newInstance(4096, stream);
        int defaultState = MessageBase.DEFAULT_STATE;
        MessageBase message = this.prototype.newMutableInstance();
        try {
            MessageSchema schema = ProtoSchema.INSTANCE.schemaFor(message.getClass());
            CodedInput input = (CodedInput) codedReader.wrapper;
            schema.mergeFrom(message, input == null ? new CodedInput(codedReader) : input, registry);
            schema.makeImmutable(message);
        } catch (InvalidMessageException invalidMessageException) {
            // An exception flagged as coming from the input stream is rethrown as a new instance
            // with the same message and the original as its cause. Other instances are rethrown
            // unchanged.
            if (invalidMessageException.fromInputStream) {
                throw new InvalidMessageException(invalidMessageException.getMessage(), invalidMessageException);
            }
            throw invalidMessageException;
        } catch (MissingFieldsException missingFieldsException) {
            throw missingFieldsException.asInvalidMessageException();
        } catch (IOException iOException) {
            // An IOException that only wraps an InvalidMessageException is unwrapped, so callers
            // see the original rather than a double wrap.
            if (iOException.getCause() instanceof InvalidMessageException) {
                throw (InvalidMessageException) iOException.getCause();
            }
            throw new InvalidMessageException(iOException.getMessage(), iOException);
        } catch (RuntimeException runtimeException) {
            if (runtimeException.getCause() instanceof InvalidMessageException) {
                throw (InvalidMessageException) runtimeException.getCause();
            }
            throw runtimeException;
        }
        // Runs only after a successful merge and freeze, so a failed parse never reaches this
        // check.
        codedReader.checkLastTagWas(0);
        // Passes true to the initialization check. An uninitialized message becomes an
        // InvalidMessageException built from MissingFieldsException, the same form used when the
        // merge itself reports missing fields.
        if (!MessageBase.isInitialized(message, true)) {
            throw new MissingFieldsException().asInvalidMessageException();
        }
        return message;
    }
}
