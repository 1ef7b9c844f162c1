/*
 * Single-method callback that implementers use to handle a rejoin request.
 */
package unnamed;

public interface RejoinListener {
    void onRejoinRequested();
}
