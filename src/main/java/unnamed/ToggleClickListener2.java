/*
 * Flips one boolean on its ToggleOptionsView per click and then calls update(true); mode 0 toggles
 * primaryEnabled, and every other mode value toggles secondaryEnabled.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener2 implements View.OnClickListener {
    public final byte mode;
    public final ToggleOptionsView owner;

    public ToggleClickListener2(ToggleOptionsView owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ToggleOptionsView options = this.owner;
                options.primaryEnabled = !options.primaryEnabled;
                options.update(true);
                return;
            // Any non-zero mode lands here.
            default:
                ToggleOptionsView otherOptions = this.owner;
                otherOptions.secondaryEnabled = !otherOptions.secondaryEnabled;
                otherOptions.update(true);
                return;
        }
    }
}
