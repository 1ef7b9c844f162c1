/*
 * Represents a file entry that also records when the file was last used, read once from its
 * absolute path at construction.
 */
package unnamed;

import java.io.File;

import org.telegram.messenger.Utilities;

public final class CachedFile extends FileEntry {
   public final long lastUsedTime;

   public CachedFile(File file) {
      super(file);
      this.lastUsedTime = Utilities.getLastUsageFileTime(file.getAbsolutePath());
   }
}
