/*
 * Abstract BottomSheet subclass that forwards its four constructor arguments unchanged and holds
 * an edit text and edit delegate for subclasses to use.
 */
package unnamed;

import android.content.Context;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.EditTextBoldCursor;

public abstract class BaseEditTextFragment extends BottomSheet {
    public EditDelegate editDelegate;
    public EditTextBoldCursor editText;

    public BaseEditTextFragment(int kind, RenderHost renderHost, Context context, boolean flag) {
        super(kind, renderHost, context, flag);
    }
}
