/*
 * Wraps a GeneratedMessageLite by passing it to the MessageBuilder7 constructor, adding nothing
 * else.
 */
package unnamed;

public final class ResultWrapper3 extends MessageBuilder7 {
    public ResultWrapper3(GeneratedMessageLite delegate) {
        super(delegate);
    }
}
