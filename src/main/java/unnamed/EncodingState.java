/*
 * Immutable state for a bit-cost encoder that builds a linked chain of Node steps. Each state
 * records the current mode, a pending run of byteCount bytes and the total bitCount so far.
 * appendSymbol extends the pending run, pad flushes it as a Fill node, appendWithMode switches
 * mode through the transitions table and emits one symbol, and appendTwoParts emits an offsets
 * entry plus a symbol without changing mode. fitsWithin tells whether this state, moved to the
 * other state's mode, costs no more bits than the other.
 */
package unnamed;

public final class EncodingState {

    public final Node source;
    public final int mode;
    public final int byteCount;
    public final int bitCount;
    public final byte lengthClass;

    public EncodingState(Node source, int mode, int byteCount, int bitCount) {
        this.source = source;
        this.mode = mode;
        this.byteCount = byteCount;
        this.bitCount = bitCount;
        // Extra bits charged for the run length: 0 when the run is empty, 10 up to 31 bytes, 20 up
        // to 62 bytes, 21 beyond that.
        this.lengthClass = byteCount > 62 ? 21 : byteCount > 31 ? (byte) 20 : byteCount > 0 ? (byte) 10 : 0;
    }

    public EncodingState appendSymbol(int symbol) {
        Node source = this.source;
        int bitCount = this.bitCount;
        int currentMode = this.mode;

        // Modes 4 and 2 first switch to mode 0. A transitions entry packs its bit cost in the high
        // 16 bits and its code in the low 16 bits.
        if (currentMode == 4 || currentMode == 2) {
            int transition = EncodingTables.transitions[currentMode][0];
            int size = transition >> 16;
            source = new Step(source, transition & 0xffff, size);
            bitCount += size;
            currentMode = 0;
        }

        int currentByteCount = this.byteCount;
        // Each byte costs 8 bits, plus the jump in lengthClass: 18 when starting from 0 or 31 (a
        // jump of 10), 9 when starting from 62 (a jump of 1). For example, the first byte of a run
        // costs 18 and the second costs 8.
        int inc = currentByteCount != 0 && currentByteCount != 31 ? currentByteCount == 62 ? 9 : 8 : 18;
        int newBits = currentByteCount + 1;
        EncodingState appendedState = new EncodingState(source, currentMode, newBits, bitCount + inc);

        // A run that reaches 2078 bytes is flushed at once; passing symbol+1 makes the Fill start
        // at symbol+1-2078.
        if (newBits == 2078) return appendedState.pad(symbol + 1);
        return appendedState;
    }

    /**
     * An empty run returns this unchanged. Otherwise the Fill starts at symbol - len, and
     * byteCount resets to 0 while bitCount keeps the cost already charged.
     */
    public EncodingState pad(int symbol) {
        int len = this.byteCount;
        if (len == 0) return this;
        Fill fillNode = new Fill(this.source, symbol - len, len);
        return new EncodingState(fillNode, this.mode, 0, this.bitCount);
    }

    /**
     * Example: bitCount 30, transition cost 5, own byteCount 0 against another state with 10
     * pending bytes (lengthClass 10) gives 45, which fits when other.bitCount >= 45.
     */
    public boolean fitsWithin(EncodingState other) {
        int transition = EncodingTables.transitions[this.mode][other.mode];
        int newBitCount = this.bitCount + (transition >> 16);

        if (this.byteCount < other.byteCount) {
            newBitCount += other.lengthClass - this.lengthClass;
        } else if (this.byteCount > other.byteCount && other.byteCount > 0) {
            newBitCount += 10;
        }

        return newBitCount <= other.bitCount;
    }

    public EncodingState appendWithMode(int nextMode, int symbol) {
        int newBitCount = this.bitCount;
        Node source = this.source;
        int bitCountInc;

        if (nextMode != this.mode) {
            int transition = EncodingTables.transitions[this.mode][nextMode];
            bitCountInc = transition >> 16;
            newBitCount += bitCountInc;
            source = new Step(source, transition & 0xffff, bitCountInc);
        }

        // A symbol costs 4 bits in mode 2 and 5 bits in any other mode; the resulting state has no
        // pending bytes.
        if (nextMode == 2) bitCountInc = 4;
        else bitCountInc = 5;

        Step updatedSource = new Step(source, symbol, bitCountInc);
        return new EncodingState(updatedSource, nextMode, 0, newBitCount + bitCountInc);
    }

    public EncodingState appendTwoParts(int nextMode, int symbol) {
        // The offsets entry costs 4 bits in mode 2 and 5 otherwise, and the symbol always costs 5;
        // the mode stays the same.
        int bitCountInc = this.mode == 2 ? 4 : 5;
        Step bitCountNode = new Step(this.source, EncodingTables.offsets[this.mode][nextMode], bitCountInc);
        Step symbolNode = new Step(bitCountNode, symbol, 5);
        return new EncodingState(symbolNode, this.mode, 0, this.bitCount + bitCountInc + 5);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EncodingTables.modeNames[this.mode], this.bitCount, this.byteCount);
    }

    /**
     * Start state: empty node, mode 0, no pending bytes and no bits.
     */
    public static final EncodingState INITIAL_STATE = new EncodingState(Node.EMPTY, 0,0,0);

}
