package unnamed;

/** A value with a flag. */
public abstract class AdSessionQueue {

    public final byte value;
    public final boolean flag;

    public AdSessionQueue(byte value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
