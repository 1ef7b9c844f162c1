/*
 * Immutable value holding the performance and crashlytics collection states and a session sampling
 * rate, with value-based equality, hashing and string form.
 */
package unnamed;

public final class DataCollectionStatus {
  public final CollectionState crashlytics;
  public final double sessionSamplingRate;
  public final CollectionState performance;

  public DataCollectionStatus(CollectionState performance, CollectionState crashlytics, double sessionSamplingRate) {
    this.performance = performance;
    this.crashlytics = crashlytics;
   this.sessionSamplingRate = sessionSamplingRate;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof DataCollectionStatus) {
        DataCollectionStatus status = (DataCollectionStatus) o;
        // States are compared by identity and the rate by Double.compare, so NaN equals NaN and
        // 0.0 differs from -0.0, which matches how hashCode uses doubleToLongBits.
        if (this.performance == status.performance && this.crashlytics == status.crashlytics && Double.compare(this.sessionSamplingRate, status.sessionSamplingRate) == 0) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the usual multiply-by-31 mix and throws NullPointerException if either state is null.
    int hashCode = this.performance.hashCode() * 31;
    int hashCode2 = (this.crashlytics.hashCode() + hashCode) * 31;
    long doubleToLongBits = Double.doubleToLongBits(this.sessionSamplingRate);
    return hashCode2 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
  }

  @Override
  public final String toString() {
    return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics + ", sessionSamplingRate=" + this.sessionSamplingRate + ")";
  }
}
