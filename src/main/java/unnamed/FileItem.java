package unnamed;

import java.io.File;

/**
 * A file shown in a FileBrowser.
 */
public class FileItem {
    public File file;
}
