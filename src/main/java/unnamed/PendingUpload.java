/*
 * Mutable state for one file upload: progress and size, the resulting plain or encrypted input
 * file with its key and iv, and a completion flag.
 */
package unnamed;

import java.io.File;

import org.telegram.tgnet.TLRPC;

public final class PendingUpload {
    public boolean isBigFile;
    public long bytesUploaded;
    public final File file;
    public TLRPC.InputFile inputFile;
    public long fileSize;
    public TLRPC.InputEncryptedFile inputEncryptedFile;
    public byte[] key;
    public byte[] iv;
    public boolean isCompleted;

    public PendingUpload(File file) {
        this.file = file;
    }

}
