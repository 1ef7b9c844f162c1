/*
 * Shared message helpers. A UTF-8 charset and a shared empty byte array are set up once.
 * mergeMessages combines two messages of the same type through a builder, and hashLong folds a
 * long into an int.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil
{
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static
    {
        // Charset.forName throws UnsupportedCharsetException if the platform lacks this charset.
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        int length = EMPTY_BYTES.length;

        // For the empty array the length is 0, so neither Failures.rethrow branch is taken.
        if (length >= 0)
        {
            if (length > Integer.MAX_VALUE)
            {
                Failures.rethrow(ProtoParseException.sizeLimitExceeded());
            }
        }
        else
        {
            Failures.rethrow(new ProtoParseException(
                "CodedInputStream encountered an embedded string or message which claimed to have negative size."));
        }
    }

    public static ProtoMessage mergeMessages(Object o, Object o1)
    {
        ProtoMessage message = (ProtoMessage)o;
        // invokeMethod(5) supplies a builder, which is then seeded with the first message's
        // contents.
        ProtoMessageBuilder messageBuilder = (ProtoMessageBuilder)message.invokeMethod(5);
        messageBuilder.mergeFrom(message);
        ProtoMessageBase mergeFromMessage = (ProtoMessageBase)o1;

        // Merging goes ahead only when the second message is an instance of the builder
        // prototype's class. Otherwise the message goes to Logger5.illegalArgument, and null is
        // returned if that returns.
        if (messageBuilder.prototype.getClass().isInstance(mergeFromMessage))
        {
            messageBuilder.mergeFrom((ProtoMessage)mergeFromMessage);
            return messageBuilder.build();
        }
        else
        {
            Logger5.illegalArgument("mergeFrom(MessageLite) can only merge messages of the same type.");
            return null;
        }
    }

    public static int hashLong(long value)
    {
        // Same folding as Long.hashCode, the xor of the high and low 32 bits; for example,
        // 0x100000002 gives 1 ^ 2 = 3.
        return (int)(value ^ value >>> 32);
    }
}
