/*
 * Type, name and item list are fixed at construction; count is mutable and starts at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingChunk {

    public final byte type;
    public final String name;
    public final ArrayList items;
    public int count;

    public PendingChunk(int p_type, String p_name, ArrayList p_items) {
        this.type = (byte) p_type;
        this.name = p_name;
        this.items = p_items;
    }
}
