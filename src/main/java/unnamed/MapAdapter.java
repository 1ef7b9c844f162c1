/*
 * Adapter for a RecyclerView listing the categories of a CategoryListFragment, one row per key
 * with that category's count and a delete button. loadEntries snapshots the map's keys into an
 * array at construction and on each notifyDataChanged; it also appends keys and values to two
 * lists. onBindViewHolder takes the row's name from that array by position, while the item count
 * is read live from the map. Every bind rebuilds the row, detaching the count and icon views and
 * re-adding them with gravity that depends on RTL.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Set;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CheckBoxSquare;
import org.telegram.ui.Components.LayoutHelper;

public final class MapAdapter extends RecyclerView.Adapter {
    public final CategoryListFragment source;
    public final ArrayList keyList = new ArrayList();
    public final ArrayList valueList = new ArrayList();
    public final Context context;
    public String[] keys;

    public MapAdapter(CategoryListFragment source, Context context) {
        this.source = source;
        this.context = context;
        this.loadEntries();
    }

    public final void loadEntries() {
        CategoryListFragment frag = this.source;
        Set keySet = frag.categories.keySet();
        // Row order follows the map's key iteration order at the time of the snapshot.
        this.keys = (String[]) keySet.toArray(new String[keySet.size()]);
        this.keyList.addAll(frag.categories.keySet());
        this.valueList.addAll(frag.categories.values());
    }

    @Override
    public final int getItemCount() {
        CategoryListFragment frag = this.source;
        // Read from the map rather than the snapshot, so a changed map should be followed by
        // notifyDataChanged to keep the count and the keys array in step.
        return frag.categories.size();
    }

    @Override
    public final void notifyDataChanged() {
        this.loadEntries();
        // The snapshot is refreshed before notifying, so the rebinds that follow read the new
        // keys.
        super.notifyDataChanged();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        ViewHolder hold = (CategoryViewHolder) viewHolder;
        CategoryListFragment frag = this.source;
        // An empty map or a position past its size gives a blank row with count 0 instead of
        // indexing the array.
        boolean hasEntry = !frag.categories.isEmpty() && (position < frag.categories.size());
        String name;
        int count;
        if (hasEntry) {
            name = this.keys[position];
            // The count is looked up from the store on every bind, using the fragment's account.
            count = CategoryStore.getCategoryCount(CategoryListFragment.getAccount(frag), name);
        } else {
            name = "";
            count = 0;
        }

        SettingsValueCell cell = (SettingsValueCell) hold.itemView;
        cell.setBackgroundDrawable(Theme.getSelectorDrawable(true));
        cell.getTextView().setTextSize(1, 20.0F);
        cell.setTextColor(Theme.hasCustomTextColor ? Theme.customTextColor : Theme.getColor(null, Theme.textColorKey, false));
        cell.setTextAndValue(name, "" + count, false, true);
        // Captures this row's name and position at bind time, so a click acts on the category
        // shown here.
        ClickAction clickListener = new ClickAction(this, name, position, (byte) 1);

        BadgeTextView countText = cell.valueView;
        ImageView deleteButton = cell.imageView;
        cell.layoutOverridden = true;
        // Both views are detached before being added back, since addView throws for a child that
        // still has a parent; this also keeps recycled rows from collecting duplicates.
        cell.removeView(countText);
        cell.removeView(deleteButton);
        deleteButton.setVisibility(0);
        deleteButton.setImageResource(2131231373);
        deleteButton.setOnClickListener(clickListener);
        deleteButton.setFocusable(false);
        deleteButton.setBackgroundDrawable(Theme.createSelectorDrawable(Theme.getColor(null, Theme.selectorColorKey, false), 1, -1));
        deleteButton.setImageResource(2131231373);
        deleteButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor(null, Theme.iconColorKey, false), PorterDuff.Mode.MULTIPLY));
        deleteButton.setScaleType(ImageView.ScaleType.CENTER);
        // Gravity 3 is LEFT and 5 is RIGHT, so the delete button sits at the left in RTL layouts
        // and at the right otherwise.
        int gravity = 0 | (LocaleController.isRTL ? 3 : 5);
        cell.addView(deleteButton, LayoutHelper.createFrame(48, 48.0F, gravity | Gravity.TOP, 12.0F, 0.0F, 12.0F, 0.0F));

        gravity = 0 | (LocaleController.isRTL ? 3 : 5);
        cell.addView(countText, LayoutHelper.createFrame(-2, -1.0F, gravity | Gravity.TOP, 12.0F, 0.0F, 48.0F, 0.0F));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettingsValueCell cell = new SettingsValueCell(this.context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        cell.setLayoutParams(params);
        CategoryViewHolder holder = new CategoryViewHolder(cell);
        // Only when the cell's second child is a CheckBoxSquare does the holder receive its
        // clicks.
        if (cell.getChildAt(1) instanceof CheckBoxSquare) {
            cell.getChildAt(1).setOnClickListener(holder);
        }

        return holder;
    }
}
