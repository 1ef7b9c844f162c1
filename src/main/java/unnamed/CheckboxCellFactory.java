/*
 * Creates CheckboxView cells and fills them from item holders; loading the class sets TYPE to 0
 * and registers one instance through register.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class CheckboxCellFactory extends ViewFactory {
    public static final int TYPE;

    static {
        TYPE = 0;
        register(new CheckboxCellFactory());
    }

    @Override
    public final View createView(Context context, ItemListView listView, int currentAccount, RenderHost resourcesProvider) {
        return new CheckboxView(context, resourcesProvider);
    }

    @Override
    public final void bindDetails(View view, ItemHolder3 holder, boolean isPlainText, BaseSearchFragment fragment, ChatRecyclerView chatRecyclerView) {
        CheckboxView cell = (CheckboxView) view;
        // holder.object must be a MediaEntry or null; any other type throws ClassCastException
        // here.
        MediaEntry mediaEntry = (MediaEntry) holder.object;
        cell.bind(holder.text, holder.subtext, mediaEntry);
        cell.setChecked(holder.checked, false);
        // Selection is copied and the view invalidated only on change, so rebinding an unchanged
        // holder adds no extra invalidate.
        if (cell.selected != holder.selected) {
            cell.selected = holder.selected;
            cell.selectionState.set(cell.selected);
            cell.invalidate();
        }
        cell.setOnCheckboxClick(holder.onCheckboxClick);
    }
}
