/*
 * Base visitor with empty text, end and buffer hooks, plus a zigzag decoder.
 */
package unnamed;

public abstract class ZigZagReader {
    public static int decodeZigZag(int value) {
        // Example: 3 decodes to -2 and 4 decodes to 2.
        return (value >>> 1) ^ -(value & 1);
    }

    public void visitText(int index, CharSequence text) {
    }

    public void visitEnd() {
    }

    public void visitBuffer(ChunkSink buffer) {
    }
}
