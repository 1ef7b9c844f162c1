/*
 * Handles a click on one of four time-range choices: each click dismisses the holder, then calls
 * dialog.updateSize with a period in seconds and a code.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.TimeUnit;

public final class TimeRangeClickListener implements View.OnClickListener {

    public final Holder holder;
    public final DismissibleDialog dialog;
    public final byte type;

    public TimeRangeClickListener(Holder holder, DismissibleDialog dialog, byte type) {
        this.type = type;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        // Type 0 passes 86400 seconds (1 day), type 1 passes 604800 (7 days), type 2 passes
        // 2678400 (31 days), and any other type passes 0 with 71 instead of 70.
        if (type == 0) {
            this.holder.dismiss();
            this.dialog.updateSize((int) TimeUnit.DAYS.toSeconds(1), 70);
        } else if (type == 1) {
            this.holder.dismiss();
            this.dialog.updateSize((int) TimeUnit.DAYS.toSeconds(7), 70);
        } else if (type == 2) {
            this.holder.dismiss();
            this.dialog.updateSize((int) TimeUnit.DAYS.toSeconds(31), 70);
        } else {
            this.holder.dismiss();
            this.dialog.updateSize(0, 71);
        }
    }
}
