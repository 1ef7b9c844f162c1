/*
 * Builder whose finish call runs ensureMutable, then applies the default code to the wrapped
 * message.
 */
package unnamed;

public final class FinishingTask extends GeneratedBuilder {

    public final void finish() {
        this.ensureMutable();
        ProtoMessage19.setDefaultCode((ProtoMessage19) this.instance);
    }

    public FinishingTask(GeneratedMessageBase3 protoMessage) {
        super(protoMessage);
    }
}
