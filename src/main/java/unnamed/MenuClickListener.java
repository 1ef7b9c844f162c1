package unnamed;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final byte action;
    public final BlurMorphMenu controller;

    public MenuClickListener(BlurMorphMenu controller, byte action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 dismisses the menu with a null argument. Any other value expands it.
        switch (this.action) {
            case 0:
                this.controller.dismiss(null);
                return;
            default:
                this.controller.expand();
                return;
        }
    }
}
