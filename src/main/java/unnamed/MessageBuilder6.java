/*
 * Builder over GeneratedMessageBase2 that adds nothing to BaseWrapper.
 */
package unnamed;

public final class MessageBuilder6 extends BaseWrapper {
   public MessageBuilder6(GeneratedMessageBase2 message) {
      super(message);
   }
}
