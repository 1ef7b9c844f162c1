package unnamed;

// Combines several factories; the first one that supports a type handles it.
public final class CompositeMessageFactory
implements MessageTypeFactory {
    public MessageTypeFactory[] factories;

    @Override
    public final MessageTypeInfo getFactory(final Class clazz) {
        // Array order sets priority: the first factory that supports the class handles it.
        for (final MessageTypeFactory factory : this.factories) {
            if (factory.supports(clazz)) {
                return factory.getFactory(clazz);
            }
        }
        // An unsupported class is passed to throwUnsupported with its name.
        MultiTaskHandler.throwUnsupported("No factory is available for message type: " + clazz.getName());
        return null;
    }

    @Override
    public final boolean supports(final Class clazz) {
        final MessageTypeFactory[] factories = this.factories;
        for (int length = factories.length, i = 0; i < length; ++i) {
            if (factories[i].supports(clazz)) {
                return true;
            }
        }
        return false;
    }
}
