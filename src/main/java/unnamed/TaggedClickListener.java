/*
 * Acts on a RotatedDrawable's playable according to a kind fixed at construction: kind 0 mirrors
 * the drawable by whether the playable is ready, kind 1 pauses it, and any other kind rotates the
 * drawable by whether it is running.
 */
package unnamed;

import android.view.View;

public final class TaggedClickListener implements View.OnClickListener {
    public final byte kind;
    public final RotatedDrawable target;

    public TaggedClickListener(RotatedDrawable rotatedDrawable, byte b) {
        this.kind = b;
        this.target = rotatedDrawable;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        RotatedDrawable rotatedDrawable = this.target;
        // Every kind does nothing when no playable is attached; kind is not range-checked, so
        // values other than 0 and 1 take the default branch.
        switch (b) {
            case 0:
                Playable playable = rotatedDrawable.playable;
                if (playable != null) {
                    rotatedDrawable.setMirrored(playable.isReady());
                    return;
                }
                return;
            case 1:
                Playable playable2 = rotatedDrawable.playable;
                if (playable2 != null) {
                    playable2.onPause();
                    return;
                }
                return;
            default:
                Playable playable3 = rotatedDrawable.playable;
                if (playable3 != null) {
                    rotatedDrawable.setRotated(playable3.isRunning());
                    return;
                }
                return;
        }
    }
}
