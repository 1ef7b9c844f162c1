/*
 * Tracks a kind and id pair with a dirty flag and a count. matches tests a message against the
 * pair, and update replaces the pair and reports whether anything changed.
 */
package unnamed;

import org.telegram.messenger.MessageObject;

public final class ChannelState
{
    public boolean dirty;
    public HostFragment handle;
    public long id;
    public int kind;
    public int count;

    public final boolean matches(final MessageObject messageObject) {
        // A null message never matches. An id of 0 means only the kind is compared.
        return messageObject != null && (messageObject.getKind() == this.kind || (this.id != 0L && messageObject.getId() == this.id));
    }
    
    public final boolean update(final int kind, final long id) {
        if (this.kind == kind && this.id == id) {
            return false;
        }
        this.kind = kind;
        this.id = id;
        // Resetting kind to 0 also clears the dirty flag.
        if (kind == 0) {
            this.dirty = false;
        }
        return true;
    }
}
