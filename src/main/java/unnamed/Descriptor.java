package unnamed;

import java.nio.ByteBuffer;

/** A tagged descriptor of a known size that reads its body from a buffer. */
public abstract class Descriptor {

    public int tag;
    public int sizeOfInstance;

    public abstract void readFrom(ByteBuffer buffer);
}
