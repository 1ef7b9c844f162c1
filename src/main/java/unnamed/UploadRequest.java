/*
 * Holds the state of one file upload: the source file, offset and size, the big flag, the
 * resulting plain or encrypted input file, and the key and IV bytes.
 */
package unnamed;

import java.io.File;

import org.telegram.tgnet.TLRPC;

public final class UploadRequest {
    public long offset;
    public long size;
    public boolean big;
    public TLRPC.InputFile inputFile;
    public TLRPC.InputEncryptedFile inputEncryptedFile;
    public boolean encrypted;

    public final File file;
    public byte[] fileKey;
    public byte[] fileIv;

    public UploadRequest(File path) {
        file = path;
    }
}
