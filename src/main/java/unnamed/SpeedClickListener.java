/*
 * Click listener that maps a fixed index to a playback speed and applies it through the adapter's
 * applySpeedAndSwipe, always passing true for both flags.
 */
package unnamed;

import android.view.View;

public final class SpeedClickListener implements View.OnClickListener {
    public final byte speedIndex;
    public final MultiRoleAdapter player;

    public SpeedClickListener(MultiRoleAdapter adapter, byte speedIndex) {
        this.speedIndex = speedIndex;
        this.player = adapter;
    }

    @Override
    public final void onClick(View view) {
        byte index = this.speedIndex;
        MultiRoleAdapter adapter = this.player;
        // Indexes 0 to 3 pick 0.2, 0.5, 1.0 and 1.5. Any other value, negatives included, falls to
        // 2.0.
        switch (index) {
            case 0:
                adapter.applySpeedAndSwipe(true, true, 0.2f);
                return;
            case 1:
                adapter.applySpeedAndSwipe(true, true, 0.5f);
                return;
            case 2:
                adapter.applySpeedAndSwipe(true, true, 1.0f);
                return;
            case 3:
                adapter.applySpeedAndSwipe(true, true, 1.5f);
                return;
            default:
                adapter.applySpeedAndSwipe(true, true, 2.0f);
                return;
        }
    }
}
