/*
 * Callbacks around a MovingView target, plus an activity query and a release.
 */
package unnamed;

public interface SessionHandler {
    void onConnected(MovingView target);
    void onDisconnected(MovingView target);
    void bindTo(MovingView target);
    void attach(MovingView target);
    boolean isActive();
    void release();
}
