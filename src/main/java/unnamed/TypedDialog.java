/*
 * A TLRPC.Dialog that carries a kind tag; the int argument is cast to byte.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class TypedDialog extends TLRPC.Dialog
{
    public final byte kind;

    public TypedDialog(int kind) {
        this.kind = (byte)kind;

    }
}
