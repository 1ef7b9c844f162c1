/*
 * Writes a fixed 24-byte header of two ints and two longs to a file and reads it back. read and
 * write use the same DataStream order: version, flags, lastUpdate, lastAccess. A change to one
 * must be mirrored in the other. Equality and hashing cover all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileHeader {

    public final int version;
    public final int flags;
    public final long lastUpdate;
    public final long lastAccess;

    public FileHeader(final int version, final int flags, final long lastUpdate, final long lastAccess) {
        this.version = version;
        this.flags = flags;
        this.lastUpdate = lastUpdate;
        this.lastAccess = lastAccess;
    }

    /**
     * Reads only the first 24 bytes; a shorter file makes the stream throw EOFException, and any
     * bytes after the header are ignored.
     */
    public static FileHeader read(final File file) throws IOException {
        try (DataInputStream inputStream = new DataInputStream(new FileInputStream(file))) {
            return new FileHeader(inputStream.readInt(), inputStream.readInt(), inputStream.readLong(), inputStream.readLong());
        }
    }

    public void write(final File file) throws IOException {
        // The old file is deleted before the stream opens, so the header is written into a newly
        // created file.
        file.delete();
        try (DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(file))) {
            outputStream.writeInt(version);
            outputStream.writeInt(flags);
            outputStream.writeLong(lastUpdate);
            outputStream.writeLong(lastAccess);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof FileHeader)) {
            return false;
        }
        final FileHeader that = (FileHeader) o;
        return flags == that.flags &&
                lastUpdate == that.lastUpdate &&
                version == that.version &&
                lastAccess == that.lastAccess;
    }

    @Override
    public int hashCode() {
        return Objects.hash(flags, lastUpdate, version, lastAccess);
    }

}
