/*
 * Range callback whose behaviour is fixed by kind, and a dismissed SelectionState stops both
 * kinds. Kind 0 acts only on index -1, starting a FileUtils flow for the holder's context, account
 * and dialog. Any other kind ignores indexes -1 and 0. For any other index, it opens an
 * ItemOptions menu anchored on the passed view, provided the sheet's registry contains its
 * selection key.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ItemOptions;

public final class SelectionPopupHandler implements RangeListener {

    public final SelectionState state;
    public final SelectionHolder holder;
    public final byte kind;

    public SelectionPopupHandler(SelectionState selectionState, SelectionHolder selectionHolder, byte b) {
        this.kind = b;
        this.state = selectionState;
        this.holder = selectionHolder;
    }

    @Override
    public final Object apply(Integer num, Object obj) {
        byte b = this.kind;
        SelectionHolder selectionHolder = this.holder;
        SelectionState selectionState = this.state;
        switch (b) {
            case 0:
                // After dismissal, kind 0 reports true without acting.
                if (selectionState.dismissed) {
                    return true;
                }
                if (num.intValue() == -1) {
                    FileUtils.start(selectionHolder.context, selectionHolder.currentAccount, selectionHolder.dialogId, new CallbackAdapter2(selectionHolder, (byte) 26));
                    return true;
                }
                return false;
            default:
                // obj is cast to View only here, so kind 0 callers may pass anything.
                View callbackView = (View) obj;
                if (num.intValue() == -1 || num.intValue() == 0 || selectionState.dismissed) {
                    return false;
                }
                int intValue = num.intValue();
                ActionBarSheet actionBarSheet = selectionHolder.sheet;
                BaseFragment dialog = actionBarSheet.parentDialog;
                // The method returns true even when the key is missing and no menu is shown.
                if (ActionBarSheet.getRegistry(actionBarSheet).contains(actionBarSheet.selectionKey)) {
                    ItemOptions builder = ItemOptions.create(dialog, callbackView);
                    builder.setDismissListener(new DialogListener(selectionHolder));
                    // The four actions are DelayedActionRunnable2 kinds 0 to 3 for the same index,
                    // and the sheet's extra options are inserted after the first; only the last
                    // item passes true.
                    builder.add(2131231949, LocaleController.getString(2131742673, null), new DelayedActionRunnable2(selectionHolder, intValue, (byte) 0), false);
                    actionBarSheet.addExtraOptions(new MultiTypeDelegate(builder, (byte) 12), dialog, actionBarSheet.selectionKey, intValue);
                    builder.add(2131232367, LocaleController.getString(2131742668, null), new DelayedActionRunnable2(selectionHolder, intValue, (byte) 1), false);
                    builder.add(2131233226, LocaleController.getString(2131742665, null), new DelayedActionRunnable2(selectionHolder, intValue, (byte) 2), false);
                    builder.add(2131232359, LocaleController.getString(2131742671, null), new DelayedActionRunnable2(selectionHolder, intValue, (byte) 3), true);
                    builder.show();
                }
                return true;
        }
    }
}
