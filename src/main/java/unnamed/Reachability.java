/*
 * Two states telling whether something can or cannot be reached.
 */
package unnamed;

public enum Reachability {

    UNREACHABLE,
    REACHABLE;

    private Reachability() {
    }
}
