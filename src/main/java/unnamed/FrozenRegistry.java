package unnamed;

import java.util.Map;

/**
 * What MapRegistry.build makes: the registry's two maps, frozen (unmodifiable views).
 */
public final class FrozenRegistry {
    public Map encoders;
    public Map decoders;
}
