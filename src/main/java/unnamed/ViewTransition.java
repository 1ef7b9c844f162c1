/*
 * Base for transitions on a ViewGroup. Subclasses supply enter and exit, while the default value
 * and tear-down hooks only reject a null group.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewTransition
{
    public boolean attached;
    public boolean visible;

    public abstract void onEnter(final ViewGroup p0);

    public abstract void onExit(final ViewGroup p0);

    public void onTransitionValues(final TransitionState state, final ViewGroup viewGroup) {
        viewGroup.getClass();
    }

    public void onTearDown(final ViewGroup viewGroup) {
        viewGroup.getClass();
    }
}
