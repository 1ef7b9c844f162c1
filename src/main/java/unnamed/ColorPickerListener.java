/*
 * Takes a picked color value and stores it on the owning ColorPickerPanel as its first or second
 * color, chosen by mode. It then shows the formatted value on its ButtonCell and has the panel
 * reapply its colors.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.LocaleController;

public final class ColorPickerListener implements ValueCallback2 {
    public final View view;
    /**
     * Mode 0 writes firstColor; any other mode writes secondColor.
     */
    public final byte mode;
    public final ColorPickerPanel owner;

    public ColorPickerListener(ColorPickerPanel colorPickerPanel, View view, byte mode) {
        this.mode = mode;
        this.owner = colorPickerPanel;
        this.view = view;
    }

    @Override
    public final void onValueChanged(int i, int i2, boolean z) {
        int i3 = this.mode;
        View view = this.view;
        ColorPickerPanel colorPickerPanel = this.owner;
        switch (i3) {
            case 0:
                // The stored view must be a ButtonCell, or the cast throws ClassCastException.
                ButtonCell buttonCell = (ButtonCell) view;
                colorPickerPanel.firstColor = i;
                buttonCell.setValue(LocaleController.formatValue(i), true);
                colorPickerPanel.applyColors(true);
                return;
            default:
                ButtonCell buttonCell2 = (ButtonCell) view;
                colorPickerPanel.secondColor = i;
                buttonCell2.setValue(LocaleController.formatValue(i), true);
                colorPickerPanel.applyColors(true);
                return;
        }
    }
}
