/*
 * Passes lifecycle events down a tree of propagators kept in each session's children. Only update
 * acts on its own session, applying and dispatching the value before handing it on; start, pause,
 * resume, stop and release just forward to the children and touch no session themselves. Each
 * method walks a HashSet copy of the children, so their order is unspecified and changes to the
 * live collection during the walk do not disturb it.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class NodeEventPropagator {
    public final PlayerSession session;

    public NodeEventPropagator(PlayerSession playerSession) {
        this.session = playerSession;
    }

    public final void start() {
        Iterator iterator = new HashSet<>(this.session.children).iterator();
        while (iterator.hasNext()) {
            ((NodeEventPropagator) iterator.next()).start();
        }
    }

    public final void update(int i) {
        PlayerSession playerSession = this.session;
        // The session applies the update before dispatching it, and both finish before any child
        // sees the value.
        PlayerSession.applyUpdate(playerSession, i);
        playerSession.dispatch(i);
        Iterator iterator = new HashSet<>(this.session.children).iterator();
        while (iterator.hasNext()) {
            ((NodeEventPropagator) iterator.next()).update(i);
        }
    }

    public final void pause() {
        Iterator iterator = new HashSet<>(this.session.children).iterator();
        while (iterator.hasNext()) {
            ((NodeEventPropagator) iterator.next()).pause();
        }
    }

    public final void resume() {
        Iterator iterator = new HashSet<>(this.session.children).iterator();
        while (iterator.hasNext()) {
            ((NodeEventPropagator) iterator.next()).resume();
        }
    }

    public final void stop() {
        Iterator iterator = new HashSet<>(this.session.children).iterator();
        while (iterator.hasNext()) {
            ((NodeEventPropagator) iterator.next()).stop();
        }
    }

    public final void release() {
        Iterator iterator = new HashSet<>(this.session.children).iterator();
        while (iterator.hasNext()) {
            ((NodeEventPropagator) iterator.next()).release();
        }
    }
}
