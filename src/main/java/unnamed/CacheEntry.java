package unnamed;

public final class CacheEntry {
   public final long timestamp;
   public long lastAccess;
   public final byte type;

   public CacheEntry(AesGcmCipher source) {
      this.type = source.logLevel;
      this.timestamp = System.currentTimeMillis();
   }
}
