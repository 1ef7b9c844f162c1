/*
 * A concrete builder subclass that passes its message straight to MessageBuilder7.
 */
package unnamed;

public final class WrappedBuilder extends MessageBuilder7 {
   public WrappedBuilder(GeneratedMessageLite message) {
      super(message);
   }
}
