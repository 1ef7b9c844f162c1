package unnamed;

import android.content.Context;

import java.util.HashSet;

import org.telegram.ui.ActionBar.BottomSheet;

/**
 * A sheet that collects the ids the user picks into selectedIds and reports them once to
 * resultCallback (a Boolean for which of the two choices was made, and the ids); its
 * SelectDialogClickListener adds the clicked id, reports, clears the callback and dismisses.
 */
public class SelectionDialog extends BottomSheet {
    public final HashSet selectedIds = new HashSet();
    public BiConsumerCallback resultCallback;

    public SelectionDialog(Context context) {
        super(context, false);
    }
}
