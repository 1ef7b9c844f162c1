package unnamed;

import java.nio.ByteBuffer;

/**
 * One packed drawing stream for PathRenderer: commandCount commands as 32-bit words in buffer
 * from offset 0 up to limit, and a string table whose UTF-8 bytes sit in the buffer's array at
 * stringOffsets/stringLengths, decoded into strings on first use. needsRootLayer asks render to
 * draw the whole stream into one offscreen layer.
 */
public final class RenderData {
    public final ByteBuffer buffer;
    public final int limit;
    public final int commandCount;
    public final boolean needsRootLayer;
    public final int[] stringOffsets;
    public final int[] stringLengths;
    public final String[] strings;

    public RenderData(ByteBuffer buffer, int limit, int commandCount, boolean needsRootLayer, int[] stringOffsets, int[] stringLengths) {
        this.buffer = buffer;
        this.limit = limit;
        this.commandCount = commandCount;
        this.needsRootLayer = needsRootLayer;
        this.stringOffsets = stringOffsets;
        this.stringLengths = stringLengths;
        this.strings = new String[stringLengths.length];
    }

    /** The error every reader of the stream throws when the data does not hold what a command needs. */
    public static IllegalArgumentException malformed() {
        return new IllegalArgumentException("Malformed render data");
    }
}
