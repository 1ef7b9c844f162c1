/*
 * Click listener that runs one of three SliderPanel actions, chosen by mode: closing the options
 * menu, resetting the editor and preview, or resetting the current entry's shape and then closing.
 */
package unnamed;

import android.view.View;

public final class SliderClickHandler implements View.OnClickListener {

    public final byte mode;
    public final SliderPanel owner;

    public SliderClickHandler(SliderPanel sliderPanel, byte mode) {
        this.mode = mode;
        this.owner = sliderPanel;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        SliderPanel sliderPanel = this.owner;
        switch (b) {
            // Mode 0 and the default case cast the owner to OptionsMenu, so the panel must be one;
            // both pass -1 to setCurrentItem.
            case 0:
                ((OptionsMenu) sliderPanel).parentController.setCurrentItem(-1, false, true);
                return;
            case 1:
                sliderPanel.editor.reset(true);
                // The preview drawable returns to unrotated, unmirrored and angle 0 to match the
                // reset editor, and contentView is invalidated so it redraws.
                RotatedDrawable rotatedDrawable = sliderPanel.previewDrawable;
                rotatedDrawable.setRotated(false);
                rotatedDrawable.setMirrored(false);
                rotatedDrawable.setRotationAngle(0.0F);
                sliderPanel.contentView.invalidate();
                return;
            default:
                MediaEntry mediaEntry = sliderPanel.currentEntry;
                // With no current entry, only the setCurrentItem call happens.
                if (mediaEntry != null) {
                    mediaEntry.shapeState = new ShapeState();
                    sliderPanel.editor.applyState(sliderPanel.currentEntry.shapeState);
                    MediaEntry mediaEntry2 = sliderPanel.currentEntry;
                    mediaEntry2.shapeState.sourceInfo = mediaEntry2.sourceInfo;
                }
                ((OptionsMenu) sliderPanel).parentController.setCurrentItem(-1, false, true);
                return;
        }
    }
}
