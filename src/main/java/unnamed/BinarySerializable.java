/*
 * Turns a message into bytes in two passes: serializedSize(null) gives the exact length, then
 * writeTo fills a buffer of that length through a CodedOutputBuffer and flush completes it. Both
 * public methods cast this to SerializableMessage, so every subclass must also be one. An
 * IOException is passed to ErrorHandler and the method then returns null.
 */
package unnamed;

import java.io.IOException;

public abstract class BinarySerializable {
    protected transient int serializedSizeHint;
    
    public final ArrayByteString3 toByteString() {
        try {
            int size = ((SerializableMessage) this).serializedSize(null);
            ArrayByteString3 output = ByteString3.EMPTY;
            // The buffer is sized exactly from serializedSize, so writeTo must never write more
            // bytes than that call reported.
            byte[] buffer = new byte[size];
            CodedOutputBuffer codedOutput = new CodedOutputBuffer(size, buffer);
            ((SerializableMessage) this).writeTo(codedOutput);
            codedOutput.flush();
            return new ArrayByteString3(buffer);
        } catch (IOException e) {
            ErrorHandler.handle(StringUtil.concat("Serializing ", getClass().getName(),
                    " to a ByteString threw an IOException (should never happen)."), e);
            return null;
        }
    }
    
    public abstract int serializedSize(MessageSchema schema);
    
    public final byte[] toByteArray() {
        try {
            int size = ((SerializableMessage) this).serializedSize(null);
            byte[] buffer = new byte[size];
            CodedOutputBuffer codedOutput = new CodedOutputBuffer(size, buffer);
            ((SerializableMessage) this).writeTo(codedOutput);
            codedOutput.flush();
            return buffer;
        } catch (IOException e) {
            ErrorHandler.handle(StringUtil.concat("Serializing ", getClass().getName(),
                    " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }
}
