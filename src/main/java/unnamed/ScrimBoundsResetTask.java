package unnamed;

import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;

// Kind 0 schedules kind 1 after a delay; kind 1 clears the cell's scrim block bounds
// if they are still the given ones.
public final class ScrimBoundsResetTask implements Runnable {
    public final byte kind;
    public final MessageCell sheet;
    public final RectF bounds;

    public ScrimBoundsResetTask(MessageCell cell, RectF rectF, byte kind) {
        this.kind = kind;
        this.sheet = cell;
        this.bounds = rectF;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        RectF rectF = this.bounds;
        MessageCell sheet = this.sheet;
        switch (kind) {
            case 0:
                // Posts a kind-1 copy with the same cell and bounds, so the reset happens 400 ms
                // after this task runs.
                AndroidUtilities.runOnUIThread(new ScrimBoundsResetTask(sheet, rectF, (byte) 1), 400L);
                return;
            default:
                // Compares references, not values: bounds set again in the meantime are kept, even
                // if they hold equal coordinates.
                if (sheet.getScrimBlockBounds() == rectF) {
                    sheet.setScrimBlockBounds(null);
                    return;
                }
                return;
        }
    }
}
