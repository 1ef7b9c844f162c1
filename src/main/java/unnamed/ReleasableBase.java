package unnamed;

/**
 * An object its user hands back when done with it; what release does is up to the subclass.
 */
public abstract class ReleasableBase {
    public abstract void release();
}
