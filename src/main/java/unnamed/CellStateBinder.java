/*
 * Creates CellStateView rows and fills them from an ItemHolder3: loading the class registers one
 * binder with ViewFactory, createView builds the view, and bindDetails copies the holder's data
 * into it and recolors it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

public final class CellStateBinder extends ViewFactory {
    public static final int DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = 0;
        // Runs once at class initialization, so the binder is registered only once this class has
        // been loaded.
        ViewFactory.register(new CellStateBinder());
    }

    @Override
    public final void bindDetails(View view, ItemHolder3 holder, boolean showSectionDetails, BaseSearchFragment parent, ChatRecyclerView chat) {
        // Views not made by createView fail here with a ClassCastException.
        CellStateView cellStateView = (CellStateView) view;

        int icon = holder.iconResId;
        CharSequence title = holder.text;
        CharSequence text = holder.subtext;
        boolean showExpand = holder.expandable;
        boolean isSelected = holder.selected;
        int selectionCount = holder.badgeIconRes;
        TextView textView = cellStateView.subtitleView;

        cellStateView.expandable = showExpand;
        cellStateView.selected = isSelected;
        cellStateView.iconView.setImageResource(icon);

        ImageView count = cellStateView.badgeView;
        // A badge resource id of 0 hides the badge and removes it from layout.
        if (selectionCount != 0) {
            count.setVisibility(View.VISIBLE);
            count.setImageResource(selectionCount);
        } else {
            count.setVisibility(View.GONE);
        }

        cellStateView.titleView.setText(title);
        textView.setText(text);
        textView.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);

        // A title alone gets 15dp of vertical padding on each side; with a subtitle shown it drops
        // to 10dp.
        int p = AndroidUtilities.dp(TextUtils.isEmpty(text) ? 15 : 10);
        cellStateView.contentView.setPadding(0, p, 0, p);


        // Runs last so the colors reflect the expandable and selected flags set above.
        cellStateView.updateColors();
    }

    @Override
    public final View createView(Context context, RecyclerListView listView, int viewType, RenderHost renderHost) {
        return new CellStateView(context, renderHost);
    }
}
