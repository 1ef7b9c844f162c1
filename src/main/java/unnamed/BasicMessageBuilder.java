/*
 * Builder that adds nothing of its own and hands the source message to MessageBuilder7.
 */
package unnamed;

public final class BasicMessageBuilder extends MessageBuilder7 {
  public BasicMessageBuilder(GeneratedMessageLite source) {
    super(source);
  }
}
