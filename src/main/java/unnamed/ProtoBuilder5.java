/*
 * Builder base that holds a default message and a working instance created from it. buildPartial
 * finalizes the working instance through its schema, unless isImmutable reports false. build adds
 * a check that the result is initialized. ensureMutableInstance merges the working instance into a
 * fresh one made from the default. clone creates a new builder through dynamicMethod(5) and hands
 * it the partially built instance.
 */
package unnamed;

public abstract class ProtoBuilder5 implements Cloneable {
    public final MessageLite defaultInstance;
    public MessageLite instance;

    public ProtoBuilder5(MessageLite defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isImmutable()) {
            Logger5.logError("Default instance must be immutable.");
            throw null;
        }
        // The working instance is always a new one from the default, never the default itself.
        this.instance = defaultInstance.newMutableInstance();
    }

    public final MessageLite build() {
        MessageLite result = buildPartial();
        // Only build checks initialization; buildPartial returns the result regardless.
        if (!MessageLite.isInitialized(result, true)) {
            throw new MessageNotInitializedException();
        }
        return result;
    }

    public final MessageLite buildPartial() {
        if (!this.instance.isImmutable()) {
            return this.instance;
        }
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
        schemaRegistry.schemaFor(this.instance.getClass()).makeImmutable(this.instance);
        this.instance.makeImmutable();
        return this.instance;
    }

    public final void ensureMutableInstance() {
        if (!this.instance.isImmutable()) {
            MessageLite newInstance = this.defaultInstance.newMutableInstance();
            MessageLite oldInstance = this.instance;
            SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
            // The old instance is merged into the new one before the swap, so the field never
            // refers to a half-merged message.
            schemaRegistry.schemaFor(newInstance.getClass()).mergeFrom(newInstance, oldInstance);
            this.instance = newInstance;
        }
    }

    @Override
    public final Object clone() {
        ProtoBuilder5 builder = (ProtoBuilder5) this.defaultInstance.dynamicMethod(5);
        // buildPartial returns this.instance itself, so both builders end up referencing one
        // message object.
        builder.instance = buildPartial();
        return builder;
    }
}
