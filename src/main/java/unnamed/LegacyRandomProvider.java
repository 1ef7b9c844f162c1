package unnamed;

/**
 * The random provider that PlatformFactory picks below SDK 34; the callers use nothing of it
 * beyond RandomProvider's.
 */
public final class LegacyRandomProvider extends RandomProvider {
}
