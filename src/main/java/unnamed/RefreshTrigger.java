/*
 * Refreshes a bot profile fragment: it updates the glass engine, redraws the container if there is
 * one and, when no transition is recorded, reschedules the fragment's refresh runnable.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class RefreshTrigger {
    public final BotProfileFragment owner;
    
    public RefreshTrigger(BotProfileFragment botProfileFragment) {
        owner = botProfileFragment;
    }
    
    public final void triggerRefresh() {
        BotProfileFragment botProfileFragment = owner;
        RefreshRunnable refreshRunnable = botProfileFragment.refreshRunnable;
        BotProfileFragment.getGlassEngine(botProfileFragment).update();
        View view = botProfileFragment.container;
        if (view != null) {
            view.invalidate();
        }
        if (botProfileFragment.transitionInfo == null) {
            // Cancelling before posting debounces the refresh: calls less than 300 ms apart push
            // the run back, so it fires 300 ms after the last call.
            AndroidUtilities.cancelRunOnUIThread(refreshRunnable);
            AndroidUtilities.runOnUIThread(refreshRunnable, 300L);
        }
    }
}
