/*
 * Holds reading state for subclasses that consume packets with either a Transition2 or an
 * Interpreter setup object, and gives helpers to peek a frame's block size and to reset between
 * streams or seeks. Subclasses implement the two consume methods. The base only tracks position,
 * timestamps and a one-byte state that the reset methods set to 0 or 1.
 */
package unnamed;

/**
 * Base with two parallel paths: ByteBuffer2 with Transition2, and ByteBuffer2 with Interpreter. Type 1
 * seeds the Interpreter path with PacketState 1; any other type seeds the Transition2 path with
 * PacketState 0.
 */
public abstract class ElementaryStreamReader2 {

    public Object parsableBuffer;
    /**
     * Fixed at construction: PacketState 1 for type 1, else PacketState 0. Neither reset method
     * replaces it.
     */
    public final Object scratch;
    public Object sampleMetadata;
    public Object format;
    public Object trackOutput;
    public boolean seeking;
    public boolean formatSet;
    public long timeUs;
    public int sampleRate;
    public long duration;
    public long position;
    public long pendingTimestamp;

    public byte state;

    public ElementaryStreamReader2(byte type) {
        switch (type){
            case 1: scratch = new PacketState((byte) 1);
                parsableBuffer = new Interpreter((byte) 19);
                break;
            default: scratch = new PacketState((byte) 0);
                parsableBuffer = new Transition2((byte) 26);
        }
    }


    public abstract boolean consumeData(ByteBuffer2 data, long packetPosition, Transition2 setupData) throws ParsingException;



    /**
     * setPosition and setPositionUs write the same position field.
     */
    public void setPosition(long pos) {
        this.position = pos;
    }

    /**
     * Peeks the block size of a frame whose first byte is 0xFF (-1 as a signed byte); any other
     * first byte gives -1. The key is the high nibble of byte 2, masked with 255 first so a
     * negative byte shifts correctly: byte 2 = 0x7A gives key 7. For keys 6 and 7 it skips four
     * bytes and a UTF-8 coded number before readBlockSize reads. The buffer is then rewound to 0,
     * so the call leaves the read position at the start.
     */
    public long readFrameSize(ByteBuffer2 buffer) {
        byte[] data = buffer.data;
        if (data[0] == (byte) -1) {
            int blockSizeKey = (data[2] & 255) >> 4;
            if (blockSizeKey == 6 || blockSizeKey == 7) {
                buffer.skipBytes(4);
                buffer.readUtf8Long();
            }
            int blockSize = HeaderUtils.readBlockSize(blockSizeKey, buffer);
            buffer.setPosition(0);
            return blockSize;
        }
        return -1L;
    }



   public abstract boolean consumePacket(ByteBuffer2 data, long packetPosition, Interpreter setupData) throws ResponseException;

    public void setPositionUs(long pos) {
        this.position = pos;
    }

    /**
     * Same peek as readFrameSize, but the key goes to FrameHeaderUtil; the rewind to 0 happens
     * here too.
     */
    public long readFrameSizeFromBuffer(ByteBuffer2 packetBuffer) {
        byte[] data = packetBuffer.data;
        if (data[0] == (byte) -1) {
            int blockSizeKey = (data[2] & 255) >> 4;
            if (blockSizeKey == 6 || blockSizeKey == 7) {
                packetBuffer.skipBytes(4);
                packetBuffer.readUtf8Long();
            }
            int blockSize = FrameHeaderUtil.readBlockSize(blockSizeKey, packetBuffer);
            packetBuffer.setPosition(0);
            return blockSize;
        }
        return -1L;
    }



    /**
     * A full reset installs a fresh Transition2 buffer, zeroes timeUs and sets state 0; a partial
     * one only sets state 1. Both clear pendingTimestamp to -1 and position to 0, whichever buffer
     * type the constructor chose.
     */
    public void reset(boolean full) {
        byte b=0;
        if (full) {
            parsableBuffer = new Transition2((byte) 26);
            timeUs = 0L;
            state =b;
        } else {
            state = 1;
        }
        pendingTimestamp = -1L;
        position = 0L;
    }

    /**
     * Mirror of reset, except that a full reset installs an Interpreter buffer instead.
     */
    public void resetForSeek(boolean full) {
        byte b=0;
        if (full) {
            parsableBuffer = new Interpreter((byte) 19);
            timeUs = 0L;
            state =b;
        } else {
            state = 1;
        }
        pendingTimestamp = -1L;
        position = 0L;
    }

}
