package unnamed;

/**
 * A render effect setting.
 */
public interface EffectConfig {
}
