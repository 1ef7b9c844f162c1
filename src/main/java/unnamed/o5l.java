package unnamed;

/**
 * How an elliptic-curve point is encoded in a key's settings (DeviceSettingsMessage's format field).
 * zza() gives the number the message stores; UNRECOGNIZED stands for a stored number none of the
 * others has.
 */
public enum o5l {
    UNKNOWN_FORMAT(0),
    UNCOMPRESSED(1),
    COMPRESSED(2),
    DO_NOT_USE_CRUNCHY_UNCOMPRESSED(3),
    UNRECOGNIZED(-1);

    private final int number;

    o5l(int number) {
        this.number = number;
    }

    public final int zza() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}
