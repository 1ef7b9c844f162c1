/*
 * MessageBuilder subclass that only forwards a GeneratedMessageBase to its parent constructor.
 */
package unnamed;

public final class ConfigWrapper2 extends MessageBuilder {
   public ConfigWrapper2(GeneratedMessageBase message) {
      super(message);
   }
}
