package unnamed;

/**
 * The timer object that SeekSampler makes for itself, whose role is fixed by the kind it is made
 * with (SeekSampler passes kind 0). No file uses its members, so only the kind-only form is
 * written.
 */
public class SeekTimer {

    public final byte kind;

    public SeekTimer(byte kind) {
        this.kind = kind;
    }
}
