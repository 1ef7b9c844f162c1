package unnamed;

/**
 * Adds nothing beyond passing the message to AccountRequestBase.
 */
public final class MessageWrapper extends AccountRequestBase {
   public MessageWrapper(GeneratedMessage message) {
      super(message);
   }
}
