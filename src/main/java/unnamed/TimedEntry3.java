/*
 * Immutable record pairing a name and a popup flag with a time value; the constructor takes the
 * time first.
 */
package unnamed;

public final class TimedEntry3 {
   public final String name;
   public final boolean popup;
   public final long writtenTime;

   public TimedEntry3(long writtenTime, String name, boolean popup) {
      this.name = name;
      this.popup = popup;
      this.writtenTime = writtenTime;
   }
}
