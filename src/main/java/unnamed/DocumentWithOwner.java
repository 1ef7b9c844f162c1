/*
 * Immutable pair holding a TLRPC document and an arbitrary owner object, both set once at
 * construction.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class DocumentWithOwner {

    public final TLRPC.Document document;
    public final Object owner;

    public DocumentWithOwner (final Object owner, final TLRPC.Document document) {
        this.document = document;
        this.owner = owner;
    }

}
