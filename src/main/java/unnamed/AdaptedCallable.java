/*
 * Represents a Kotlin function reference that is bound to a receiver and identified by its owner
 * class, member name and signature. Equality and hashing cover every identifying field, so two
 * references to the same member on the same receiver compare equal. The arity is fixed at 2, and
 * toString hands the work to the reflection factory's lambda renderer.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;

public class AdaptedCallable implements FunctionBase, Serializable {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;

    public final boolean isTopLevel;
    public final int flags;

    public AdaptedCallable(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = false;
        // Shifting right by one drops the lowest bit of the given flags, so 5 is stored as 2;
        // equals and hashCode compare this shifted value.
        this.flags = flags >> 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof AdaptedCallable) {
            AdaptedCallable that = (AdaptedCallable) other;
            // The receiver goes through the helper, while owner, name and signature are called
            // directly, so those three must be non-null.
            if (this.isTopLevel == that.isTopLevel
                    && this.flags == that.flags
                    && SentinelUtils.equalsNullable(this.receiver, that.receiver)
                    && this.owner.equals(that.owner)
                    && this.name.equals(that.name)
                    && this.signature.equals(that.signature)) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int getArity() {
        return 2;
    }

    @Override
    public final int hashCode() {
        Object receiver = this.receiver;
        // A null receiver contributes 0 before the multiply by 31.
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, and the constant
        // 2 matches the value getArity returns.
        return ((ViewUtils2.hashKey(ViewUtils2.hashKey((this.owner.hashCode() + result) * 31, 31, this.name), 31, this.signature) + (this.isTopLevel ? 1231 : 1237)) * 31 + 2) * 31 + this.flags;
    }

    @Override
    public final String toString() {
        return ReflectionBridge.reflectionFactory.renderLambdaToString(this);
    }
}
