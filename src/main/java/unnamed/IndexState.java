/*
 * Immutable value pairing a sequence number with a required non-null Offset. equals, hashCode and
 * toString all use both fields, so two instances with the same number and equal offsets are
 * interchangeable as map keys.
 */
package unnamed;

public final class IndexState {
  public final long sequenceNumber;
  public final Offset offset;

  public IndexState(long sequenceNumber, Offset offset) {
    this.sequenceNumber = sequenceNumber;
    if (offset == null) {
      Checks.throwNull("Null offset");
      // The explicit throw ends construction here whatever Checks.throwNull does, so offset is
      // never null afterwards.
      throw null;
    }
    this.offset = offset;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof IndexState) {
      IndexState other = (IndexState) obj;
      return this.sequenceNumber == other.sequenceNumber && this.offset.equals(other.offset);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by the prime 1000003 before XOR-ing in each field lets both fields affect the
    // hash, and equal instances always hash equally.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit number into an int by XOR-ing its high and low halves, the same way
    // Long.hashCode does.
    h$ ^= (int) ((this.sequenceNumber >>> 32) ^ this.sequenceNumber);
    h$ *= 1000003;
    h$ ^= this.offset.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "IndexState{"
        + "sequenceNumber="
        + sequenceNumber
        + ", "
        + "offset="
        + this.offset
        + "}";
  }
}
