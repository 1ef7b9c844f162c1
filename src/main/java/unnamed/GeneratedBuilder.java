/*
 * Builds a message by editing a mutable instance created from the immutable default instance
 * through dynamicMethod(4). build freezes that instance in place and checks it, and ensureMutable
 * swaps in a fresh copy before further edits. clone hands the same frozen instance to a new
 * builder, so each side copies before it changes anything.
 */
package unnamed;

public abstract class GeneratedBuilder implements Cloneable {
    public final GeneratedMessageBase3 defaultInstance;
    public GeneratedMessageBase3 instance;

    public GeneratedBuilder(GeneratedMessageBase3 defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            Logger5.fail("Default instance must be immutable.");
            // Throwing null raises a NullPointerException after the failure has been logged.
            throw null;
        } else {
            this.instance = (GeneratedMessageBase3) defaultInstance.dynamicMethod(4);
        }
    }

    public final GeneratedMessageBase3 build() {
        boolean mutable = this.instance.isMutable();
        GeneratedMessageBase3 message = this.instance;
        if (mutable) {
            // The builder keeps the frozen instance afterwards, so it must call ensureMutable
            // before the next edit.
            message.makeImmutable();
            message = this.instance;
        }

        if (!GeneratedMessageBase3.isInitialized(message, true)) {
            // The check runs after freezing, so a failed build still leaves the instance
            // immutable.
            throw new MissingFieldsException();
        }
        return message;
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            GeneratedMessageBase3 copy = (GeneratedMessageBase3) this.defaultInstance.dynamicMethod(4);
            // Copying into a new instance keeps later edits from reaching a message already
            // returned by build or shared with a clone.
            GeneratedMessageBase2.mergeFields(copy, this.instance);
            this.instance = copy;
        }
    }

    @Override
    public final Object clone() {
        GeneratedBuilder builder = (GeneratedBuilder) this.defaultInstance.dynamicMethod(5);
        boolean mutable = this.instance.isMutable();
        GeneratedMessageBase3 message = this.instance;
        if (mutable) {
            message.makeImmutable();
            message = this.instance;
        }

        // Both builders now point at the same immutable message.
        builder.instance = message;
        return builder;
    }
}
