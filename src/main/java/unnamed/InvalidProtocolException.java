/*
 * An IOException subtype for protocol-buffer input that cannot be parsed, with one static factory
 * per failure kind. Each factory builds a new exception with a fixed message and does not throw
 * it; the caller throws.
 */
package unnamed;

import java.io.IOException;

/**
 * The protocol-buffer library's error for input that is not a valid message.
 */
public class InvalidProtocolException extends IOException {

    /**
     * Carries only a message; no cause or partial message is kept.
     */
    public InvalidProtocolException(String description) {
        super(description);
    }

    public static InvalidProtocolException truncatedMessage() {
        return new InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static InvalidProtocolException negativeSize() {
        return new InvalidProtocolException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolException malformedGroup() {
        return new InvalidProtocolException("Protocol message had invalid group structure.");
    }

    /**
     * Tag zero is never valid, as field numbers start at 1.
     */
    public static InvalidProtocolException invalidTag() {
        return new InvalidProtocolException("Protocol message contained an invalid tag (zero).");
    }

    /**
     * Wire types are the low three bits of a tag; a value with no defined meaning ends here.
     */
    public static InvalidProtocolException invalidWireType() {
        return new InvalidProtocolException("Protocol message tag had invalid wire type.");
    }

    public static InvalidProtocolException sizeOverflow() {
        return new InvalidProtocolException("Protocol message was too large.  May be malicious.  Use CodedInputStream.setSizeLimit() to increase the size limit.");
    }

    public static InvalidProtocolException invalidUtf8() {
        return new InvalidProtocolException("Protocol message had invalid UTF-8.");
    }
}
