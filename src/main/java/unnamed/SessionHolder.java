/*
 * Wraps a SessionEngine built from the update and flag and exposes the engine's timeline and its
 * own lock object as a SessionSource. The index, paused and listeners fields are plain public
 * state.
 */
package unnamed;

import java.util.ArrayList;

public final class SessionHolder implements SessionSource {

    public final SessionEngine engine;
    public int index;
    public final ArrayList<Object> listeners;
    public final Object lock;
    public boolean paused;

    public SessionHolder(UpdateEvent update, boolean flag) {
        engine = new SessionEngine(update, flag);
        listeners = new ArrayList<>();
        lock = new Object();
    }

    @Override
    public Object getLock() {
        return lock;
    }

    @Override
    public Timeline getTimeline() {
        return engine.timeline;
    }

}
