/*
 * Applies a gesture mode chosen in a dialog. It maps the index in a shared AtomicInteger to SHAKE,
 * FLICK or NONE, saves it to the host's settings, and then closes the host.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ModeClickListener3 implements DialogInterface.OnClickListener {
    public final AtomicInteger selectedIndex;
    public final GestureModeDialog host;
    public final int flickIndex;
    public final int shakeIndex;
    public final int unchangedIndex;

    public ModeClickListener3(GestureModeDialog host, AtomicInteger selectedIndex, int unchangedIndex, int shakeIndex,
                              int flickIndex) {
        this.host = host;
        this.selectedIndex = selectedIndex;
        this.unchangedIndex = unchangedIndex;
        this.shakeIndex = shakeIndex;
        this.flickIndex = flickIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GestureModeDialog host = this.host;
        GestureSettings settings = host.settings;

        AtomicInteger selectedIndex = this.selectedIndex;
        // When the selection equals unchangedIndex, nothing is saved. The checks run in order, so
        // if shakeIndex and flickIndex were equal, SHAKE would win.
        if (selectedIndex.get() != this.unchangedIndex) {
            if (selectedIndex.get() == this.shakeIndex) {
                settings.setMode(GestureMode.SHAKE, true);
            } else if (selectedIndex.get() == this.flickIndex) {
                settings.setMode(GestureMode.FLICK, true);
            } else {
                settings.setMode(GestureMode.NONE, true);
            }
        }
        // The host is closed in every case, including when nothing was saved.
        host.close();
    }
}
