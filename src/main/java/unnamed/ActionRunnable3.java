/*
 * Runnable that acts on a SelectionScreen, with mode choosing one of two actions tied to a
 * GraySectionCell. Mode 0 flips the screen's expanded flag, sets the cell's right-hand text to the
 * localized string for the new state and asks the screen to refresh. Any other mode opens an
 * ItemOptions popup anchored to the cell. The popup lists one localized entry per value from
 * ActionNames.valuesOf(4) and checks the entry that matches the screen's selectedOption. Picking
 * an entry runs a ResponseTask2 built with the same screen and cell.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.ItemOptions;

public final class ActionRunnable3 implements Runnable {
    public final byte mode;
    public final SelectionScreen owner;
    public final org.telegram.ui.Cells.GraySectionCell anchor;

    public ActionRunnable3(SelectionScreen arg1, org.telegram.ui.Cells.GraySectionCell arg2, byte arg3) {
        this.mode = arg3;
        this.owner = arg1;
        this.anchor = arg2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SelectionScreen owner = this.owner;
                // XOR with true toggles the flag; the text and the refresh below read the new
                // value, so the toggle has to come first.
                owner.expanded = (true ^ owner.expanded);
                this.anchor.setRightText(LocaleController.getString(owner.expanded ? 2131743371 : 2131743377, (String) null));
                owner.refresh();
                return;
            default:
                SelectionScreen owner2 = this.owner;
                ItemOptions sheet = ItemOptions.create(owner2.panel, this.anchor);
                int[] iArr = ActionNames.valuesOf(4);
                int length = iArr.length;
                int i = 0;
                while (i < length) {
                    int i2 = iArr[i];
                    // An entry is marked checked when its ViewUtils2.toFlagBits result equals that
                    // of the screen's selectedOption, not by comparing the raw values.
                    boolean z = ViewUtils2.toFlagBits(i2) == ViewUtils2.toFlagBits(owner2.selectedOption);
                    String str;
                    switch (i2) {
                        case 1:
                            str = LocaleController.getString(2131743908, (String) null);
                            break;
                        case 2:
                            str = LocaleController.getString(2131743899, (String) null);
                            break;
                        case 3:
                            str = LocaleController.getString(2131743901, (String) null);
                            break;
                        case 4:
                            str = LocaleController.getString(2131743906, (String) null);
                            break;
                        default:
                            throw null;
                    }
                    // Each item's handler gets the same checked state that the popup shows for it,
                    // along with the screen, the anchor cell and the entry's value.
                    sheet.addItem(new ResponseTask2(owner2, z, this.anchor, i2, (byte) 4), str, z);
                    i++;
                }
                sheet.setItemLimit(5);
                sheet.fixedWidth = true;
                sheet.hasHeader = false;
                sheet.offset = 0;
                sheet.show();
                return;
        }
    }
}
