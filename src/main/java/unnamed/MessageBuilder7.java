package unnamed;

/**
 * The protocol-buffer lite runtime's builder of a GeneratedMessageLite message. It holds a message in
 * instance; before a write, copyOnWrite (or ensureMutable) replaces a frozen message with a
 * copy of it, and build freezes and returns it.
 */
public abstract class MessageBuilder7 implements Cloneable {
    public final GeneratedMessageLite defaultInstance;
    public GeneratedMessageLite instance;

    public MessageBuilder7(GeneratedMessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final void copyOnWrite() {
        if (!instance.isMutable()) {
            GeneratedMessageLite copy = defaultInstance.newMutableInstance();
            GeneratedMessageBase2.mergeFields(copy, instance);
            instance = copy;
        }
    }

    public final void ensureMutable() {
        copyOnWrite();
    }

    public final GeneratedMessageLite buildPartial() {
        if (instance.isMutable()) {
            instance.makeImmutable();
        }
        return instance;
    }

    public final GeneratedMessageLite build() {
        return buildPartial();
    }
}
