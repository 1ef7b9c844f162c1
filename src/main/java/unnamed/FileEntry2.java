/*
 * Mutable record pairing a source and a target File under a name, plus length and position
 * counters that neither constructor sets, so they start at zero.
 */
package unnamed;

import java.io.File;

public final class FileEntry2 {

    public String name;
    public File sourceFile;
    public File targetFile;
    public int length;
    public int position;

    public FileEntry2(File sourceFile, File targetFile, String name) {
        this.name = name;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
    }

    public FileEntry2() {
    }
}
