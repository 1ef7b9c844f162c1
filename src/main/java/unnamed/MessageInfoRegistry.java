/*
 * Builds the registry of message-info factories used for message schemas.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageInfoRegistry {

    /**
     * Fallback factory, used when the descriptor-based factory can't be loaded.
     */
    public static final DefaultInfoFactory DEFAULT_INFO_FACTORY = new DefaultInfoFactory((byte) 1);

    public final InfoRegistry registry;

    public MessageInfoRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        MessageInfoFactory3 instance;
        // The descriptor-based factory is looked up by reflection, so when that class is absent
        // the default is used. Any exception from the lookup or the invoke also selects the
        // fallback.
        try {
            final Class<?> clazz = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
            instance = (MessageInfoFactory3)
                    clazz
                            .getDeclaredMethod("getInstance")
                            .invoke(null);
        } catch (Exception ignore) {
            instance = DEFAULT_INFO_FACTORY;
        }
        // The built-in default factory comes first, then the one chosen above.
        final MessageInfoFactory3[] factories = {DefaultInfoFactory.INSTANCE, instance};
        final InfoRegistry infoRegistry = new InfoRegistry();
        infoRegistry.factories = factories;
        // Reads the shared charset; the value itself is not used.
        final Charset charset = CharsetHolder.CHARSET;
        this.registry = infoRegistry;
    }
}
