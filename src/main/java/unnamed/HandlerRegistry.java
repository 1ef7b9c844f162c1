/*
 * Copies a MapRegistry's encoder and decoder maps into new HashMaps, so later changes to the
 * registry's maps do not show up here.
 */
package unnamed;

import java.util.HashMap;

public final class HandlerRegistry {
    public final HashMap classHandlers;
    public final HashMap methodHandlers;

    public HandlerRegistry(MapRegistry register) {
        classHandlers = new HashMap<>(register.encoders);
        methodHandlers = new HashMap<>(register.decoders);
    }
}
