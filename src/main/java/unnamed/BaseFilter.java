package unnamed;

/**
 * Decides which delegates of its holder are accepted, for the primary and the secondary check.
 */
public abstract class BaseFilter {
    public BaseFilter(HandlerHolder2 master) {
    }

    public abstract boolean acceptsPrimary(FilterTarget delegate);

    public abstract boolean acceptsSecondary(FilterTarget delegate);
}
