package unnamed;

/** Base of the SCTE-35 splice commands found in a stream's metadata. */
public abstract class Scte35SpliceCommand {
    @Override
    public String toString() {
        return "SCTE-35 splice command: type=" + getClass().getSimpleName();
    }
}
