/*
 * Binding that adds a Bulletin to its DialogFragment's listeners on attach and removes it on
 * detach; onShown and onHidden do nothing.
 */
package unnamed;

import org.telegram.ui.Components.Bulletin;

public final class GroupListenerBinding implements Binding {
    public final DialogFragment owner;
    public final Bulletin listener;

    public GroupListenerBinding(DialogFragment owner, Bulletin listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void detach() {
        owner.listeners.remove(listener);
    }

    @Override
    public final void onShown(Bulletin bulletin) {}

    @Override
    public final void attach() {
        owner.listeners.add(listener);
    }

    @Override
    public final void onHidden() {}
}
