/*
 * Builds an object sized by the int argument according to kind: 0 gives int[n][], 1 gives the
 * decimal text of n, and any other kind gives CharSequence[n].
 */
package unnamed;

import java.util.function.IntFunction;

public final class ArrayFactory
implements IntFunction {
    public final byte kind;

    public ArrayFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(int n) {
        switch (this.kind) {
            default: {
                return new CharSequence[n];
            }
            case 1: {
                return String.valueOf(n);
            }
            case 0: 
        }
        return new int[n][];
    }
}
