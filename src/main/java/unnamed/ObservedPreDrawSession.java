/*
 * Passes its first four constructor arguments to ResaleGiftsRegistry and keeps the observer and
 * listener for the pause and resume hooks, each of which runs the superclass hook before touching
 * the observer.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * Registers its pre-draw listener while resumed and removes it while paused.
 */
public final class ObservedPreDrawSession extends ResaleGiftsRegistry {

    public final ViewTreeObserver observer;
    public final NoOpPreDrawListener preDrawListener;

    public ObservedPreDrawSession(long firstValue, String text, long secondValue, RenderHost owner, ViewTreeObserver observer, NoOpPreDrawListener preDrawListener) {
        super(firstValue, text, secondValue, owner);
        this.observer = observer;
        this.preDrawListener = preDrawListener;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The observer has to be alive here, or ViewTreeObserver throws IllegalStateException.
        this.observer.removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        this.observer.addOnPreDrawListener(preDrawListener);
    }

}
