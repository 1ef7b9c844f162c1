/*
 * A wrapper whose constructors pass the given message straight to BaseWrapper.
 */
package unnamed;

public final class MessageWrapper extends BaseWrapper {
    public MessageWrapper(GeneratedMessageBase2 message) {
        super(message);
    }

   public MessageWrapper(GeneratedMessage message) {
      super(message);
   }
}
