/*
 * Checked exception for a failed AudioTrack write. It carries the numeric error code, the format
 * object it was given, and whether the failure can be recovered from.
 */
package unnamed;

public final class AudioWriteException extends Exception {
    public final boolean recoverable;
    public final int errorCode;
    public final Flags2 audioConfig;

    public AudioWriteException(int errorCode, Flags2 format, boolean recoverable) {
        super(StringFormat.concatInt(errorCode, "AudioTrack write failed: "));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.audioConfig = format;
    }
}
