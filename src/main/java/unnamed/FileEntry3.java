/*
 * Mutable record for a file entry; title and subtitle start as empty strings.
 */
package unnamed;

import java.io.File;

public final class FileEntry3 {
    public File file;
    public String url;
    public int type;
    public String title = "";
    public String subtitle = "";
    public String name;
}
