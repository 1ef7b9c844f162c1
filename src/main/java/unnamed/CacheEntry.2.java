package unnamed;

import java.io.File;

public final class CacheEntry {

  public final long sizeBytes;

  public final File file;

  public boolean valid = true;

  public boolean pending;

  public long lastUsed;

  public CacheEntry(long sizeBytes, File file) {
    this.sizeBytes = sizeBytes;
    this.file = file;
  }
}
