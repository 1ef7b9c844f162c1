/*
 * Reacts to the autocomplete dropdown closing by marking the owning field dismissed, stamping when
 * it happened, and hiding the dropdown state.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final ClearableTextField owner;

    public DropdownDismissListener(ClearableTextField clearableTextField) {
        this.owner = clearableTextField;
    }

    @Override
    public final void onDismiss() {
        ClearableTextField clearableTextView = this.owner;
        clearableTextView.dismissed = true;
        // This stamp uses wall-clock milliseconds, so it moves if the device clock is changed. Any
        // comparison against it has to use the same clock.
        clearableTextView.lastDismissTime = System.currentTimeMillis();
        clearableTextView.setDropdownVisible(false);
    }
}
