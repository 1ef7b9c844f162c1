/*
 * A final pair of a SnapshotBlob and a SnapshotResult with its own equals, hashCode and toString.
 */
package unnamed;

public final class SnapshotBlobAndResult {
  public final SnapshotBlob snapshotBlob;
  public final SnapshotResult snapshotResult;

  public SnapshotBlobAndResult(SnapshotBlob snapshotBlob, SnapshotResult snapshotResult) {
    this.snapshotBlob = snapshotBlob;
    this.snapshotResult = snapshotResult;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof SnapshotBlobAndResult) {
      SnapshotBlobAndResult r = (SnapshotBlobAndResult) obj;
      // The fields are compared by reference, so two pairs are equal only when they hold the very
      // same blob and result objects.
      if (this.snapshotBlob == r.snapshotBlob
          && this.snapshotResult == r.snapshotResult) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes both field hashes with the 1000003 multiply-and-xor pattern. A null blob counts as 0.
    return ((((this.snapshotBlob == null ? 0 : this.snapshotBlob.hashCode()) ^ 1000003)
            * 1000003)
        ^ this.snapshotResult.hashCode());
  }

  @Override
  public final String toString() {
    String blob = String.valueOf(this.snapshotBlob);
    String result = this.snapshotResult.toString();
    // The capacity is both value lengths, plus 52 for the two fixed labels, plus 1 for the closing
    // brace.
    StringBuilder builder = new StringBuilder(blob.length() + 52 + result.length() + 1);
    StringBuilders.appendAll(
        builder,
        "SnapshotBlobAndResult{snapshotBlob=",
        blob,
        ", snapshotResult=",
        result);
    return builder.append("}").toString();
  }
}
