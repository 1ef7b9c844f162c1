/*
 * Copies a FlagConfig's type and values and records its creation time in epoch milliseconds;
 * lastAccessTime starts at zero.
 */
package unnamed;

public final class FlagSnapshot {
   public final byte type;
   public final Integer intValue;
   public final Boolean boolValue;
   public final long createdAt;
   public long lastAccessTime;

   public FlagSnapshot(FlagConfig entry) {
      this.type = entry.type;
      // The casts throw ClassCastException if the entry holds values of other types.
      this.intValue = (Integer)entry.intValue;
      this.boolValue = (Boolean)entry.boolValue;
      this.createdAt =  System.currentTimeMillis();
   }

}
