/*
 * Holds an owner callback, a new ListenerSet and an enabled flag that starts false.
 */
package unnamed;

public final class StateHolder {
    public final ListenerSet listeners;
    public boolean enabled;
    public final ResultCallback12 owner;

    public StateHolder(ResultCallback12 owner) {
        this.enabled = false;
        this.listeners = new ListenerSet();
        this.owner = owner;
    }
}
