package unnamed;

import java.io.File;

/** A cached file found by a scan of the cache folders. */
public final class id0 {
    public final File file;

    public id0(File file) {
        this.file = file;
    }
}
