/*
 * Mutable per-file record pairing a fixed File with timing, state, flag, attempt-count and
 * associated message fields.
 */
package unnamed;

import java.io.File;

import org.telegram.messenger.MessageObject;

public class FileEntry {
    public final File file;
    public ConditionVariable2 metadata;
    public long startTime;
    public long endTime;
    public byte state;
    public int flags;
    public int attempts;
    public MessageObject policy;

    public FileEntry(File file) {
        this.file = file;
    }
}
