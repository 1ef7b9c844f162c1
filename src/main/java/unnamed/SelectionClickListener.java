/*
 * Click handler that flips the checked state of one CheckBoxCell from a shared array, choosing the
 * cell by kind.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.ProfileActivity;

public final class SelectionClickListener implements View.OnClickListener {

    public final CheckBoxCell[] items;
    public final byte kind;

    public SelectionClickListener(CheckBoxCell[] items, byte kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        Integer tag;
        switch(kind) {
            case 0:
                // Kinds 0 to 2 pick the cell through the clicked view's tag, which must be an
                // Integer inside the array's range.
                tag = (Integer) v.getTag();
                // Inverts the current state; e.g. tag 2 with cell 2 checked leaves cell 2
                // unchecked.
                items[tag.intValue()].setChecked(!items[tag.intValue()].isChecked(), true);
                break;
            case 1:
                tag = (Integer) v.getTag();
                items[tag.intValue()].setChecked(!items[tag.intValue()].isChecked(), true);
                break;
            case 2:
                tag = (Integer) v.getTag();
                items[tag.intValue()].setChecked(!items[tag.intValue()].isChecked(), true);
                break;
            case 3:
                // Kind 3 always toggles the first cell and ignores the tag.
                items[0].setChecked(!items[0].isChecked(),true);
                break;
            default:
                // reading the static field makes sure ProfileActivity is initialized
                RectF rect = ProfileActivity.tempRect;
                items[0].setChecked(!items[0].isChecked(), true);
                break;
        }
    }
}
