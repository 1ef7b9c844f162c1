/*
 * Base for serializable function objects that report a fixed arity and print themselves through
 * ReflectionBridge's reflection factory.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;

public abstract class ArityFunction implements FunctionBase, Serializable
{
    public final byte arity;

    public ArityFunction(int arity) {
        // Stored as a byte, so an arity of 200 reads back as -56.
        this.arity = (byte) arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        return ReflectionBridge.reflectionFactory.renderLambdaToString(this);
    }
}
