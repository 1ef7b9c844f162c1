package unnamed;

/** Tells the remote side that the pending call is cancelled. */
public interface RemoteCancelListener {
    void cancel();
}
