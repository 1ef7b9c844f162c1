package unnamed;

import android.content.Context;

import org.telegram.ui.ActionBar.BottomSheet;

/**
 * A sheet that hands a request's response to its result callback and then closes
 * (ResponseDispatcher2); ResultHandler2 stores the sheet's result before dismissing it.
 */
public class ResultSheet extends BottomSheet {
    /** Gets the response of a request that succeeded; null for none. */
    public ResultCallback resultCallback;
    public Boolean result;

    public ResultSheet(Context context) {
        super(context, false);
    }
}
