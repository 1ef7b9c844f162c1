/*
 * Builds a static registry that maps three classes to encoder singletons, handed over as copies of
 * an object-encoder map and a value-encoder map.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final MapRegistry serializerRegistry;

    static {
        HashMap objectEncoders = new HashMap<>();
        HashMap valueEncoders = new HashMap<>();
        objectEncoders.put(TypeRegistry.class, TypeRegistryEncoder.INSTANCE);
        // Each remove keeps the class out of the value map; here that map stays empty, so every
        // registered class resolves only through the object encoders.
        valueEncoders.remove(TypeRegistry.class);
        objectEncoders.put(EncodedEntry.class, EncodedEntryEncoder.INSTANCE);
        valueEncoders.remove(EncodedEntry.class);
        objectEncoders.put(ViewHolderRef.class, ViewHolderRefEncoder.INSTANCE);
        valueEncoders.remove(ViewHolderRef.class);
        serializerRegistry = new MapRegistry(new HashMap(objectEncoders), new HashMap(valueEncoders));
    }
}
