/*
 * Interface with two boolean queries: whether something is enabled and whether it is visible.
 */
package unnamed;

public interface StateQuery {
    public boolean isEnabled();

    public boolean isVisible();
}
