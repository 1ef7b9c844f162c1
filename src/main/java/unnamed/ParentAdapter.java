package unnamed;

/**
 * An adapter over a source.
 */
public abstract class ParentAdapter {
    public final AdapterSource source;

    public ParentAdapter(AdapterSource source) {
        this.source = source;
    }
}
