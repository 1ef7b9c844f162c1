/*
 * Feeds a RecyclerView from a PickerConfig split into chunks, each starting at adapter position
 * entry.count. A named chunk spends its first row on a header with its name and an optional label,
 * and the rest of its rows bind TLRPC documents from entry.items into KeyedChildView cells. Both
 * the view-type lookup and binding find the chunk through resolveIndex.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class MediaAdapter extends RecyclerView.Adapter {
    public final PickerConfig data;

    public MediaAdapter(PickerConfig pickerConfig) {
        super();
        data = pickerConfig;
    }

    @Override
    public int getItemCount() {
        return data.itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        final PickerLayout pickerConfig = data;
        // Example: a named chunk with count 5 puts its header (type 0) at position 5 and its
        // document rows (type 1) from position 6 on.
        PendingChunk entry = (PendingChunk) pickerConfig.entries.get(pickerConfig.resolveIndex(position));
        // A named section starts with a header row
        return (entry.name != null && position == entry.count) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final PickerLayout pickerConfig = data;
        PendingChunk entry = (PendingChunk) pickerConfig.entries.get(pickerConfig.resolveIndex(position));
        int viewType = holder.getItemViewType();
        View view = holder.itemView;
        int showLabel = 1;
        int labelSpace = 0;
        if (viewType == 0) {
            HeaderView2 header = (HeaderView2) view;
            String name = entry.name;
            // The label shows only for chunks of type 2, and only while hideLabels is false.
            if (pickerConfig.hideLabels || entry.type != 2) {
                showLabel = 0;
            }
            TextView label = header.labelView;
            TextView title = header.nameView;
            title.setText(name != null ? name.replace('\n', ' ') : null);
            title.setTextColor(header.sheet.textColor);
            label.setVisibility(showLabel != 0 ? View.VISIBLE : View.GONE);

            FrameLayout.LayoutParams margin = (FrameLayout.LayoutParams) title.getLayoutParams();
            int baseMargin = AndroidUtils.dp(15.0f);

            // Keep the title clear of the label shown at the right edge
            if (showLabel != 0) {
                // Reserved width is 12dp plus the label text width rounded up, then 20dp and 6dp
                // more, so 38dp plus the text width.
                int textWidth = AndroidUtils.dp(12.0f) + (int) Math.ceil(label.getPaint().measureText(label.getText().toString()));
                int withGap = AndroidUtils.dp(20.0f) + textWidth;
                labelSpace = AndroidUtils.dp(6.0f) + withGap;
            }

            int rightMargin = baseMargin + labelSpace;
            // Params are set again only when the margin changes, since setLayoutParams requests a
            // new layout pass.
            if (margin.rightMargin != rightMargin) {
                margin.rightMargin = rightMargin;
                title.setLayoutParams(margin);
            }
            return;
        }
        // showLabel is still 1 here, so a named chunk skips its header row: with count 5, position
        // 8 reads items[2].
        TLRPC.Document document = (TLRPC.Document) entry.items.get(position - entry.count - (entry.name == null ? 0 : showLabel));
        ((KeyedChildView) view).set(document);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final PickerConfig pickerConfig = data;
        View view;
        // Headers fill the width at 44dp tall; document cells fill the width and wrap their
        // content height.
        if (viewType == 0) {
            view = new HeaderView2(pickerConfig, parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, AndroidUtils.dp(44.0f)));
        } else {
            view = new KeyedChildView(parent.getContext(), pickerConfig.itemStyle);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }

        return new RecyclerListView.Holder(view);
    }
}
