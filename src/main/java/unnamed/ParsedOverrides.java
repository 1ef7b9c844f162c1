package unnamed;

/**
 * The hermetic flag overrides PlatformUtils.getHermeticFileOverrides parsed from overrides.txt:
 * for each app, a map from flag name to its decoded value.
 */
public final class ParsedOverrides {
    public final IndexedMapView overrides;

    public ParsedOverrides(IndexedMapView overrides) {
        this.overrides = overrides;
    }
}
