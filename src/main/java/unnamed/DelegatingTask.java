/*
 * Wraps a ProtoMessage by passing it straight to the MessageBuilder7 constructor.
 */
package unnamed;

public final class DelegatingTask extends
        MessageBuilder7 {
    public DelegatingTask(ProtoMessage protoVar) {
        super(protoVar);
    }
}
