/*
 * Keeps one PreDrawListener on view's tree observer while any layout transition is running, by
 * counting starts and ends. For two overlapping transitions, start and start give a count of 2
 * with one listener added. The first end leaves the count at 1 with the listener still registered,
 * and the second end brings it to 0 and removes it.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutTransitionListener implements LayoutTransition.TransitionListener
{
    public final TagClickListener view;
    public final ChatFragment3 owner;
    public PreDrawListener preDrawListener;
    public int transitionCount;

    public LayoutTransitionListener(ChatFragment3 owner, TagClickListener view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void startTransition(LayoutTransition transition, ViewGroup container, View child, int transitionType)
    {
        // The listener is added only when no transition is running and none is already registered.
        if ((this.transitionCount == 0) && (this.preDrawListener == null))
        {
            this.preDrawListener = new PreDrawListener(this, (byte)0);
            this.view.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }

        ++this.transitionCount;
    }

    @Override
    public final void endTransition(LayoutTransition transition, ViewGroup container, View child, int transitionType)
    {
        --this.transitionCount;

        if (this.transitionCount == 0)
        {
            PreDrawListener listener = this.preDrawListener;

            if ((listener != null))
            {
                // Removes the same instance that was added, then clears the field so the next
                // start registers a fresh one.
                this.view.getViewTreeObserver().removeOnPreDrawListener(listener);
                this.preDrawListener = null;
            }
        }
    }
}
