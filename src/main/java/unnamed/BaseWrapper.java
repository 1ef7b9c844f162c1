package unnamed;

/**
 * The protocol-buffer lite runtime's builder of a GeneratedMessageBase2 message. It holds a message in
 * instance; before a write, copyOnWrite (or ensureMutable) replaces a frozen message with a
 * copy of it, and build freezes and returns it.
 */
public abstract class BaseWrapper implements Cloneable {
    public final GeneratedMessageBase2 defaultInstance;
    public GeneratedMessageBase2 instance;

    public BaseWrapper(GeneratedMessageBase2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = defaultInstance.newMutableInstance();
    }

    public final void copyOnWrite() {
        if (!instance.isMutable()) {
            GeneratedMessageBase2 copy = defaultInstance.newMutableInstance();
            GeneratedMessageBase2.mergeFields(copy, instance);
            instance = copy;
        }
    }

    public final void ensureMutable() {
        copyOnWrite();
    }

    public final GeneratedMessageBase2 buildPartial() {
        if (instance.isMutable()) {
            instance.makeImmutable();
        }
        return instance;
    }

    public final GeneratedMessageBase2 build() {
        return buildPartial();
    }
}
