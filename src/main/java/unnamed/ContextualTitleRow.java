/*
 * Dialog cell whose empty-state text switches to a fixed string resource while the adapter's owner
 * is in alternativeMode.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.LocaleController;

public final class ContextualTitleRow extends DialogCellView {
    public final DialogListAdapter adapter;

    @Override
    public final String getEmptyText() {
        if (adapter.owner.alternativeMode) {
            return LocaleController.getString(2131744388, null);
        }
        return super.getEmptyText();
    }

    /**
     * Passes 0 as the first argument to DialogCellView.
     */
    public ContextualTitleRow(DialogListAdapter val, Context cxt, RenderHost resourcesProvider) {
        super(0, resourcesProvider, cxt);
        adapter = val;
    }
}
