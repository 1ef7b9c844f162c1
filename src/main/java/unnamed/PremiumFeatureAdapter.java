/*
 * Recycler adapter that shows the period options of the owning layout's fragment as period option
 * cells. Item count, binding, enabled state and selection all read that fragment's periodOptions
 * list and selectedPeriodIndex, so changing either requires refreshing this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.PremiumPreviewFragment;

public final class PremiumFeatureAdapter extends RecyclerListView.SelectionAdapter {
    public final PremiumHeaderLayout owner;
    public final Context context;

    public PremiumFeatureAdapter (PremiumHeaderLayout premiumHeaderLayout, Context context) {
        super();
        owner = premiumHeaderLayout;
        this.context = context;
    }

    @Override
    public final boolean isEnabled(ListItemHolder viewHolder) {
        PeriodOption option = (PeriodOption) owner.fragment.periodOptions.get(viewHolder.getAdapterPosition());
        // The option that is already the current subscription cannot be tapped.
        return !option.subscriptionOption.current;
    }

    @Override
    public final int getItemCount() {
        return owner.fragment.periodOptions.size();
    }

    @Override
    public final void onBindViewHolder(ListItemHolder holder, int position) {
        View view = holder.itemView;
        PeriodOptionCell optionCell = (PeriodOptionCell) view;
        PremiumPreviewFragment premiumPreviewFragment = owner.fragment;
        // The flag is true for every row but the last, e.g. with 3 options, rows 0 and 1 get true
        // and row 2 gets false.
        optionCell.setOption((PeriodOption) premiumPreviewFragment.periodOptions.get(position), position != getItemCount() - 1);
        optionCell.setOptionSelected(premiumPreviewFragment.selectedPeriodIndex == position, false);
    }

    @Override
    public final ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PeriodOptionCell cell = new AdapterPeriodOptionCell(this, context);
        // Every cell gets a circle paint provider built from this adapter and the cell itself.
        cell.setCirclePaintProvider(new TabsTouchListener(this, cell, (byte) 14));
        return new RecyclerListView.Holder(cell);
    }
}
