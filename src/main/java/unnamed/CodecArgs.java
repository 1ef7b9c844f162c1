package unnamed;

/**
 * Helper object whose role is fixed by the kind it is made with (the callers pass it as the last
 * argument). Only the plain kind-only form is written so far.
 */
public class CodecArgs {

    public final byte kind;

    public CodecArgs(byte kind) {
        this.kind = kind;
    }
}
