/*
 * Listens to seek bars whose tag holds an ItemHolder4. Progress changes made by the user are
 * passed to the tagged holder. When a drag starts, the holder is stored in the owner's u0 field
 * and any pending dismissRunnable is removed. When the drag stops, dismissRunnable is posted on s0
 * with a 500 ms delay.
 */
package unnamed;

import android.widget.SeekBar;

public final class MediaRouteSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final androidx.mediarouter.app.f owner;
    public final DismissRunnable dismissRunnable;

    public MediaRouteSeekBarListener(androidx.mediarouter.app.f dialog) {
        this.owner = dialog;
        this.dismissRunnable = new DismissRunnable(this, (byte) 17);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // z is true only for user changes, so setProgress calls made in code do not feed back into
        // the holder.
        if (z) {
            ItemHolder4 holder = (ItemHolder4) seekBar.getTag();
            short s = androidx.mediarouter.app.f.X0;
            holder.applyProgress(i);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        androidx.mediarouter.app.f dialog = this.owner;
        if (dialog.u0 != null) {
            // This removes a delayed run left by an earlier drag's stop, so it cannot fire during
            // this drag.
            dialog.s0.removeCallbacks(this.dismissRunnable);
        }
        dialog.u0 = (ItemHolder4) seekBar.getTag();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // If a new drag starts within 500 ms, onStartTrackingTouch removes this run before it
        // fires.
        this.owner.s0.postDelayed(this.dismissRunnable, 500L);
    }
}
