/*
 * Wraps a GeneratedMessageLite by passing it straight to MessageBuilder7.
 */
package unnamed;

public final class ProxyWrapper2 extends MessageBuilder7 {

   public ProxyWrapper2(GeneratedMessageLite message) {
      super(message);
   }
}
