/*
 * Builder that adds strings, text and longs to a RecordMessage. It calls `copyOnWrite` before
 * every mutation, so each write goes to the builder's current instance.
 */
package unnamed;

public final class StringWriter2 extends MessageBuilder {
    public StringWriter2(MessageDefaults defaults) {
        super(defaults);
    }

    public final void writeString(String s) {
        copyOnWrite();
        ((RecordMessage) this.instance).putString(s);
    }

    public final void writeText(String s) {
        copyOnWrite();
        ((RecordMessage) this.instance).putText(s);
    }

    public final void writeLong(long j) {
        copyOnWrite();
        ((RecordMessage) this.instance).putLong(j);
    }
}
