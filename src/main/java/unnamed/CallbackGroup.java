package unnamed;

import java.util.ArrayList;

/**
 * A group of callbacks started together. AggregateCallback tells listener of the first stop of a
 * round, and of the reset once every callback in the group has reset, then clears started.
 */
public class CallbackGroup {
    public final ArrayList callbacks = new ArrayList();
    public Callback9 listener;
    public boolean started;
}
