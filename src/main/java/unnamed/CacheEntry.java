/*
 * Bookkeeping for a cached item, built either from a cipher source's level at the current time
 * with no file, or from a file and its size with zero type and timestamp.
 */
package unnamed;

import java.io.File;

public final class CacheEntry {
   public final long timestamp;
   public long lastAccess;
   public final byte type;

  public final long sizeBytes;

  public final File file;

  public boolean valid = true;

  public boolean pending;

  public long lastUsed;

   public CacheEntry(AesGcmCipher source) {
      this.type = source.logLevel;
      this.timestamp = System.currentTimeMillis();
    this.sizeBytes = 0;
    this.file = null;
   }

  public CacheEntry(long sizeBytes, File file) {
    this.sizeBytes = sizeBytes;
    this.file = file;
    this.type = 0;
    this.timestamp = 0;
  }
}
