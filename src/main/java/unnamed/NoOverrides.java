package unnamed;

/**
 * The empty Optional: what PlatformUtils.getHermeticFileOverrides gives when there are no
 * hermetic flag overrides (not a debug build, no data dir, or no overrides file).
 */
public final class NoOverrides extends Optional {
    public static final NoOverrides instance = new NoOverrides();

    @Override
    public final Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public final boolean isPresent() {
        return false;
    }

    @Override
    public final Object orNull() {
        return null;
    }
}
