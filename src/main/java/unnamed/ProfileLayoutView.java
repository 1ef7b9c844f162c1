/*
 * A MessageFragment that, after each layout pass, repositions itself from its own Y plus the
 * owner's list container Y and the owner's input panel background height.
 */
package unnamed;

import android.app.Activity;

public final class ProfileLayoutView extends MessageFragment {
    public final ChatFragment3 owner;

    public ProfileLayoutView(ChatFragment3 chatFragment3, RenderHost renderHost, Activity activity) {
        super(renderHost, activity, false);
        this.owner = chatFragment3;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        float y = getY();
        ChatFragment3 inputWindow = this.owner;
        updatePosition(inputWindow.listContainer.getY() + y, inputWindow.inputPanel.getBackgroundSizeY());
    }
}
