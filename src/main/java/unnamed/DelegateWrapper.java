package unnamed;

/**
 * PageQuery's builder: MessageBuilder7 over the query message, with no additions (KeyProtoHelper
 * sets the query's fields through PageQuery's static setters on its instance).
 */
public final class DelegateWrapper extends MessageBuilder7 {
    public DelegateWrapper(GeneratedMessageLite message) {
        super(message);
    }
}
