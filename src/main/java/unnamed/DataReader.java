package unnamed;

/**
 * Reads a RenderData stream word by word from position 0; every read past the stream's limit
 * throws RenderData.malformed().
 */
public final class DataReader {
    public final Object source;
    public int position;

    public DataReader(RenderData source) {
        this.source = source;
    }

    private RenderData data() {
        return (RenderData) source;
    }

    public int readInt() {
        RenderData data = data();
        if (position < 0 || position > data.limit - 4) {
            throw RenderData.malformed();
        }
        int value = data.buffer.getInt(position);
        position += 4;
        return value;
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public void readFloats(int count, float[] out) {
        RenderData data = data();
        if (count < 0 || count > out.length || (long) count * 4 > data.limit - position) {
            throw RenderData.malformed();
        }
        for (int i = 0; i < count; i++) {
            out[i] = readFloat();
        }
    }

    /**
     * Reads a count and checks it lies in 0..max and that count items of wordsPerItem words each
     * still fit in the stream.
     */
    public int readCount(int max, int wordsPerItem) {
        int count = readInt();
        if (count < 0 || count > max || (long) count * wordsPerItem * 4 > data().limit - position) {
            throw RenderData.malformed();
        }
        return count;
    }
}
