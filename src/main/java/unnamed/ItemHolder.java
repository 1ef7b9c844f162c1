/*
 * Mutable record that ties a key to its parent TextCursor and carries an item list plus an
 * optional payload, a selection flag, a document and a title; only parent and key are fixed at
 * construction.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class ItemHolder {
    public final ArrayList items = new ArrayList<>();
    public final TextCursor parent;
    public final String key;
    public Object payload;
    public boolean selected;
    public TLRPC.Document document;
    public String title;

    public ItemHolder(TextCursor parent, String key) {
        this.parent = parent;
        this.key = key;
    }
}
