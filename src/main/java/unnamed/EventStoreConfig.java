package unnamed;

/**
 * Immutable set of five limits for an event store, with a shared DEFAULT and value-based equals,
 * hashCode and toString over all five fields.
 */
public final class EventStoreConfig {
  public static final EventStoreConfig DEFAULT =
      new EventStoreConfig(
          10L * 1024 * 1024, // 10 mb
          200,
          10000, // 10 seconds
          80 * 1024, // 80K
          604800000L); // a week

  public final long maxStorageSizeInBytes;

  public final int loadBatchSize;

  public final int criticalSectionEnterTimeoutMs;

  public final long eventCleanUpAge;

  public final int maxBlobByteSizePerRow;

  /**
   * The constructor takes the per-row blob limit before the clean-up age, the reverse of field
   * order, so DEFAULT passes 80K as the blob limit and a week in milliseconds as the age.
   */
  public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize,
      int criticalSectionEnterTimeoutMs, int maxBlobByteSizePerRow, long eventCleanUpAge) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventStoreConfig) {
      EventStoreConfig that = (EventStoreConfig) o;
      if (maxStorageSizeInBytes == that.maxStorageSizeInBytes
          && loadBatchSize == that.loadBatchSize
          && criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs
          && eventCleanUpAge == that.eventCleanUpAge
          && maxBlobByteSizePerRow == that.maxBlobByteSizePerRow) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long maxStorage = this.maxStorageSizeInBytes;
    // Each long is folded to an int by XOR of its high and low 32 bits, so 10 MiB (10485760) has
    // zero high bits and folds to itself; each step then multiplies by 1000003 and XORs in the
    // next field.
    int h = ((((int) (maxStorage >>> 32 ^ maxStorage) ^ 1000003) * 1000003 ^ loadBatchSize) * 1000003
        ^ criticalSectionEnterTimeoutMs) * 1000003;
    long cleanUpAge = this.eventCleanUpAge;
    return (h ^ (int) (cleanUpAge >>> 32 ^ cleanUpAge)) * 1000003 ^ maxBlobByteSizePerRow;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes)
        .append(", loadBatchSize=").append(loadBatchSize)
        .append(", criticalSectionEnterTimeoutMs=").append(criticalSectionEnterTimeoutMs)
        .append(", eventCleanUpAge=").append(eventCleanUpAge)
        .append(", maxBlobByteSizePerRow=");
    // The last field value and the closing brace are handed to StringFormat.finish together with
    // the builder.
    return StringFormat.finish(maxBlobByteSizePerRow, "}", builder);
  }
}
