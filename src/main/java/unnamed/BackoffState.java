/*
 * Plain mutable holder for a level, starting at 100, and two flags.
 */
package unnamed;

public final class BackoffState {
    public byte level = 100;
    public boolean pending;
    public boolean enabled = false;
}
