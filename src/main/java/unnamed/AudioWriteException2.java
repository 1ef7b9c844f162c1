/*
 * Exception carrying the error code of a failed audio write and whether the write may be retried.
 */
package unnamed;

public final class AudioWriteException2 extends Exception {
  public final int errorCode;
  public final boolean shouldRetry;

  public AudioWriteException2(int errorCode, boolean shouldRetry) {
    super(StringFormat.format(errorCode, "AudioOutput write failed: "));
    this.shouldRetry = shouldRetry;
    this.errorCode = errorCode;
  }
}
