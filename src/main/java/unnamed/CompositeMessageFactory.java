/*
 * The order of the array sets priority, and factories must be assigned before use because no
 * constructor sets it.
 */
package unnamed;

// Combines several factories; the first one that supports a type handles it.
public final class CompositeMessageFactory
implements ClassResolver {
    public ClassResolver[] factories;

    @Override
    public final MessageInfo getFactory(final Class clazz) {
        for (final ClassResolver factory : this.factories) {
            if (factory.isSupported(clazz)) {
                return factory.getFactory(clazz);
            }
        }
        // Reached when no resolver accepts the class; the null return follows only if this call
        // returns normally.
        MultiTaskHandler.throwUnsupported("No factory is available for message type: " + clazz.getName());
        return null;
    }

    @Override
    public final boolean isSupported(final Class clazz) {
        // True if any resolver accepts the class; an empty array gives false.
        final ClassResolver[] factories = this.factories;
        for (int length = factories.length, i = 0; i < length; ++i) {
            if (factories[i].isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }
}
