/*
 * A mutable holder of six public fields with no logic of its own.
 */
package unnamed;

import java.util.ArrayList;

public final class FileEntry4 {
    public byte[] data;
    public int version;
    public boolean enabled;
    public long timestamp;
    public String name;
    public ArrayList items;

}
