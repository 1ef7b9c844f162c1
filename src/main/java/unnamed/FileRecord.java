/*
 * Mutable holder for a file's path, expiry time, size, modification time and MIME type.
 */
package unnamed;

public final class FileRecord {

    public String path;
    public long expiresAt;
    public long size;
    public long lastModified;
    public String mimeType;
}
