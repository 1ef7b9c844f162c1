package unnamed;

import java.io.File;

/**
 * A crash report handed to the transport: the report's id and the file it was read from, which is
 * deleted once the report is enqueued.
 */
public final class EnqueueResult {
    public String reportId;
    public File reportFile;
}
