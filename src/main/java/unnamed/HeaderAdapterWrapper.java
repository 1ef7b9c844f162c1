/*
 * Recycler adapter that puts one fixed header row at position 0 and passes every other position to
 * innerAdapter, shifted down by one. The header holder is created here and kept in headerHolder.
 * Calls to innerAdapter assume it has been set first.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.telegram.ui.Components.RecyclerListView;

public final class HeaderAdapterWrapper extends RecyclerListView.SelectionAdapter {
    public int headerCount;

    public boolean headerAttached;
    public ChildAdapter innerAdapter;
    public Integer headerType;
    public HeaderHolder headerHolder;

    @Override
    public final int getItemCount() {
        ChildAdapter adapter = innerAdapter;
        // Recomputes and caches lastIndex on the inner adapter for each count. For example, a
        // computeLastIndex of 4 gives 5 rows: the header at 0 and inner positions 0 to 3 at rows 1
        // to 4.
        adapter.lastIndex = adapter.computeLastIndex();
        return adapter.lastIndex + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // The header type must differ from every inner view type, or onCreateViewHolder would
        // build a header for an inner row.
        return i == 0 ? -983904 : innerAdapter.getItemViewType(i - 1);
    }

    @Override
    public final boolean isEnabled(ViewHolder holder) {
        if (holder.getPosition() != 0) {
            return innerAdapter.isEnabled(holder);
        }
        // The header row can never be selected.
        return false;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        // The header needs no binding, so position 0 is skipped.
        if (i > 0)
            innerAdapter.onBindViewHolder(holder, i - 1);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == -983904 ? new RecyclerListView.Holder(headerHolder = new HeaderHolder((byte)23, parent.getContext(), this)) : innerAdapter.onCreateViewHolder(parent, viewType);
    }

}
