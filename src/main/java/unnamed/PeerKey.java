/*
 * Holds a TL peer with a mutable kind tag and derives a signed numeric id from the peer's type.
 */
package unnamed;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Ключ собеседника: для пользователя {@code id} положительный, для чата —
 * отрицательный.
 */
public final class PeerKey {
    public final TLObject peer;

    public long id;

    public int kind;

    public PeerKey(int kind, TLObject obj) {
        this.peer = obj;
        this.kind = kind;
        if (peer instanceof TLRPC.User) {
            id = ((TLRPC.User) peer).id;
        } else if (peer instanceof TLRPC.Chat) {
            id = -((TLRPC.Chat) peer).id;
        }
    }

}
