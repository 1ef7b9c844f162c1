/*
 * A final subclass of AdSessionQueue that passes its byte value and flag unchanged to the parent
 * constructor.
 */
package unnamed;

public final class FlaggedHolder extends AdSessionQueue {
   public FlaggedHolder(byte value, boolean flag) {
      super(value, flag);
   }
}
