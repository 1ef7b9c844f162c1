/*
 * Click listener whose onClick has an empty body, so attaching it makes a view clickable without
 * any action. The stored flag is never read.
 */
package unnamed;

import android.view.View;

/**
 * A click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Flag passed at construction; not used by the listener.
     */
    public final boolean enabled;

    /**
     * Constructs a new {@code NoOpClickListener}.
     *
     * @param enabled the flag to store
     */
    public NoOpClickListener(boolean enabled) {
        // The flag is kept as a public final field; nothing in this class reads it.
        this.enabled = enabled;
    }

    /**
     * Handles the click event on the associated view.
     *
     * <p>This implementation does nothing when the view is clicked.</p>
     *
     * @param view The view that was clicked.
     */

    @Override
    public final void onClick(View view) {

    }
}
