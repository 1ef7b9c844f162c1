package unnamed;

import java.lang.ref.WeakReference;

/**
 * A base class that the shrinker merged from several library classes: the protocol-buffer library's
 * coded output (its size arithmetic) and a small holder of the object it works on. The object is kept
 * as given in target, and weakly in viewRef for the listeners that must not keep their view alive.
 */
public class CodedOutput {
    public final Object target;
    public final WeakReference viewRef;

    public CodedOutput() {
        this.target = null;
        this.viewRef = null;
    }

    public CodedOutput(Object target) {
        this.target = target;
        this.viewRef = new WeakReference(target);
    }

    /** Bytes that value takes as a base-128 varint (an unsigned 32-bit value). */
    public static int varintSize(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }
}
