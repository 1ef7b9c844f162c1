/*
 * Descriptor whose body is kept as raw bytes: readFrom keeps a view of the next sizeOfInstance
 * bytes, which toString prints.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public final class UnknownDescriptor extends Descriptor {
    public ByteBuffer data;

    static {
        Logger.getLogger(UnknownDescriptor.class.getName());
    }

    @Override
    public final void readFrom(ByteBuffer byteBuffer) {
        // slice shares content with the input buffer and leaves its position unchanged; limit
        // throws IllegalArgumentException if sizeOfInstance exceeds the remaining bytes.
        this.data = (ByteBuffer) ((Buffer) byteBuffer.slice()).limit(this.sizeOfInstance);
    }

    @Override
    public final String toString() {
        return "UnknownDescriptor{tag=" + this.tag + ", sizeOfInstance=" + this.sizeOfInstance + ", data=" + this.data + '}';
    }
}
