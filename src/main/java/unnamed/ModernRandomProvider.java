package unnamed;

/**
 * The random provider that PlatformFactory picks from SDK 34 on or when the version is unknown; the
 * callers use nothing of it beyond RandomProvider's.
 */
public final class ModernRandomProvider extends RandomProvider {
}
