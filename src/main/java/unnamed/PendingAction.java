/*
 * Sets scheduled, then asks the owner, which must be a MessagesSettings, to dispatch timestamp
 * with false.
 */
package unnamed;

public final class PendingAction {
    public Object extra;
    public Object owner;
    public Object payload;
    public boolean scheduled;
    public long timestamp;

    public final void fire() {
        scheduled = true;
        ((MessagesSettings) owner).dispatch(timestamp, false);
    }
}
