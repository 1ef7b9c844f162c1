/*
 * Mutable holder for a count and three flags, with no behavior of its own.
 */
package unnamed;

public final class ViewState {
    public int count;
    public boolean enabled;
    public boolean visible;
    public boolean attached;
}
