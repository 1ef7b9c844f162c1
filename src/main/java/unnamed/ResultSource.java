package unnamed;

/** Where a result came from, as handed to {@link ResultListener2}; only held and passed on. */
public interface ResultSource {
}
