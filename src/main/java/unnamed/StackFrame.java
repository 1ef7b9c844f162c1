/*
 * Value object for one trace frame: program counter, symbol, optional file, offset and importance.
 * It compares and hashes field by field and prints as a Frame{...} string.
 */
package unnamed;

public final class StackFrame extends TraceFrame {

    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public StackFrame(String symbol, int importance, String file, long pc, long offset) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TraceFrame)) return false;
        StackFrame other = (StackFrame) o;
        // symbol is dereferenced, so it must be non-null. file may be null, and two null files
        // match.
        return this.pc == other.pc
                && this.symbol.equals(other.symbol)
                && (this.file == null ? other.file == null : this.file.equals(other.file))
                && this.offset == other.offset
                && this.importance == other.importance;
    }

    @Override
    public final int hashCode() {
        long pcHash = pc;
        // Mixes the fields in the same order equals compares them, multiplying by 1000003 between
        // steps. Each long is folded to an int by XOR of its high and low 32 bits.
        int result = (((int) (pcHash ^ (pcHash >>> 32))) ^ 1000003) * 1000003 ^ symbol.hashCode();
        result = result * 1000003 ^ (file != null ? file.hashCode() : 0);
        long offsetHash = offset;
        result = result * 1000003 ^ (int) (offsetHash ^ (offsetHash >>> 32));
        return result * 1000003 ^ importance;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Frame{pc=").append(pc).append(", symbol=").append(symbol)
                .append(", file=").append(file).append(", offset=").append(offset).append(", importance=");
        // Appends importance and the closing brace to finish the string.
        return StringFormat.appendAndBuild(importance, "}", builder);
    }
}
