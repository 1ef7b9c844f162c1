/*
 * Adds the listeners stored in a view's ListenerTag to a registry's owner when the view is
 * attached, and removes them when it is detached. Attach finds the registry for the view; detach
 * uses the registry saved on the tag.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ViewTagSyncListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        ListenerTag tag = (ListenerTag) view.getTag(2131297005);
        if (tag != null) {
            // The registry is looked up on every attach, and it is not stored on the tag here.
            ListenerRegistry registry = RegistryLookup.find(view, tag);
            if (registry != null) {
                ArrayList listeners = tag.listeners;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object o = listeners.get(i);
                    i++;
                    StateListener listener = (StateListener) o;
                    ((ListenerSet) registry.owner.listeners).add(listener);
                }
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        ListenerTag tag = (ListenerTag) view.getTag(2131297005);
        if (tag != null) {
            ListenerRegistry registry = tag.registry;
            if (registry != null) {
                ArrayList listeners = tag.listeners;
                int size = listeners.size();
                int i = 0;
                while (i < size) {
                    Object o = listeners.get(i);
                    i++;
                    StateListener listener = (StateListener) o;
                    ((ListenerSet) registry.owner.listeners).remove(listener);
                }
                // Clearing the saved registry means a repeated detach removes nothing.
                tag.registry = null;
            }
        }
    }
}
