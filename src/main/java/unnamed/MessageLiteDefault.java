/*
 * Empty final subclass; everything it does comes from MessageLiteDefaultBase.
 */
package unnamed;

public final class MessageLiteDefault extends MessageLiteDefaultBase {
}
