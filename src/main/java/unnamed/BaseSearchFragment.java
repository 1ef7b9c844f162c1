/*
 * The viewType of each ItemHolder3 row picks the cell that onCreateViewHolder makes, and
 * onBindViewHolder fills that cell from the row's text, checked, emphasized or view fields. The
 * constructor calls update(false) once, so the fill callback has already run when construction
 * ends. Sections are inclusive position pairs that are rebuilt on every update.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.RecyclerListView;

/**
 * The adapter of a list whose rows a fill callback adds: update() clears the rows, hands the list
 * and this adapter to the callback (as accept(items, adapter)) and shows what it added.
 * beginSection()/endSection() around some of the added rows mark them as one section, drawn on a
 * common background when the list draws sections.
 */
public class BaseSearchFragment extends RecyclerListView.SelectionAdapter {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_BUTTON = 3;
    public static final int VIEW_TYPE_CHECK = 4;
    public static final int VIEW_TYPE_RADIO = 5;
    public static final int VIEW_TYPE_SHADOW = 6;
    public static final int VIEW_TYPE_CUSTOM = 7;
    /**
     * Unknown types get a bare View. Below 100 it sits on the white background, and from 100 up it
     * gets no background.
     */
    public static final int VIEW_TYPE_FACTORY_START = 100;

    public final RecyclerListView listView;
    public final Context context;
    public final int currentAccount;
    public final int classGuid;
    public final boolean dialog;
    public final BiConsumerCallback fillItems;
    public final RenderHost resourcesProvider;
    public final ArrayList<ItemHolder3> items = new ArrayList<>();
    /** Pairs of first and last row positions, one pair a section. */
    public final ArrayList<int[]> sections = new ArrayList<>();
    /**
     * This is -1 while no section is open. Otherwise it is the position the next added row will
     * take.
     */
    private int sectionStart = -1;

    public BaseSearchFragment(RecyclerListView listView, Context context, int currentAccount, int classGuid, boolean dialog, BiConsumerCallback fillItems, RenderHost resourcesProvider) {
        this.listView = listView;
        this.context = context;
        this.currentAccount = currentAccount;
        this.classGuid = classGuid;
        this.dialog = dialog;
        this.fillItems = fillItems;
        this.resourcesProvider = resourcesProvider;
        update(false);
    }

    /** Asks the fill callback for the rows again and shows them. */
    public void update(boolean animated) {
        // Old rows and sections are cleared, and any section left open by the last fill is
        // dropped, so nothing piles up across fills.
        items.clear();
        sections.clear();
        sectionStart = -1;
        if (fillItems != null) {
            // The callback appends to items directly and may call beginSection/endSection on this
            // adapter between rows.
            fillItems.accept(items, this);
        }
        notifyDataSetChanged();
    }

    /** The rows added from here up to endSection() form one section. */
    public void beginSection() {
        sectionStart = items.size();
    }

    public void endSection() {
        // A section needs at least one row. With sectionStart 3 and five rows it records {3, 4};
        // with no rows since beginSection, or no open section, it records nothing. The section is
        // closed either way.
        if (sectionStart >= 0 && items.size() > sectionStart) {
            sections.add(new int[] {sectionStart, items.size() - 1});
        }
        sectionStart = -1;
    }

    public ItemHolder3 getItem(int position) {
        // Returns null beyond either end, so asking for the row after the last one is allowed.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Headers, section gaps and custom views take no clicks. */
    public static boolean isStaticViewType(int viewType) {
        return viewType == VIEW_TYPE_HEADER || viewType == VIEW_TYPE_SHADOW || viewType == VIEW_TYPE_CUSTOM;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        // Headers, shadows and custom rows are not clickable, while every other type, unknown ones
        // included, is.
        return !isStaticViewType(holder.getItemViewType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                view = new HeaderCell(context, resourcesProvider);
                break;
            case VIEW_TYPE_BUTTON:
                view = new SettingsValueCell(context);
                break;
            case VIEW_TYPE_CHECK:
                view = new TextCheckCell(context);
                break;
            case VIEW_TYPE_RADIO:
                view = new CheckBoxCell(context);
                break;
            case VIEW_TYPE_SHADOW:
                view = createShadow();
                break;
            case VIEW_TYPE_CUSTOM:
                view = new FrameLayout(context);
                break;
            default:
                view = new View(context);
                break;
        }
        // Shadow gaps keep no background, so the list behind shows through.
        if (viewType != VIEW_TYPE_SHADOW && viewType < VIEW_TYPE_FACTORY_START) {
            view.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundWhite));
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }

    /** The colour of a theme key in this list, read through the list's resources provider. */
    public int getThemedColor(int key) {
        return Theme.getColor(key, resourcesProvider);
    }

    private TextView createShadow() {
        TextView note = new TextView(context);
        // Converts dp to px. At density 2, the 12dp minimum height becomes 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        note.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        note.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteGrayText4));
        note.setMinHeight((int) (12 * density));
        return note;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder3 item = items.get(position);
        ItemHolder3 next = getItem(position + 1);
        // A divider is drawn only when the next row is a clickable type. The last row, and any row
        // before a header, shadow or custom row, gets none.
        boolean divider = next != null && !isStaticViewType(next.viewType);
        View view = holder.itemView;
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                ((HeaderCell) view).setText(item.text);
                break;
            // Emphasized buttons take red text and the others black. A null text is passed as a
            // null title.
            case VIEW_TYPE_BUTTON:
                ((SettingsValueCell) view).setTitle(item.text != null ? item.text.toString() : null, divider);
                ((SettingsValueCell) view).textView.setTextColor(getThemedColor(item.emphasized ? Theme.key_windowBackgroundWhiteRedText : Theme.key_windowBackgroundWhiteBlackText));
                break;
            case VIEW_TYPE_CHECK:
                ((TextCheckCell) view).setTextAndCheck(item.text, item.checked, divider);
                break;
            case VIEW_TYPE_RADIO:
                ((CheckBoxCell) view).setTextAndCheck(item.text, item.checked, divider);
                break;
            case VIEW_TYPE_SHADOW: {
                TextView note = (TextView) view;
                float density = context.getResources().getDisplayMetrics().density;
                int side = (int) (21 * density);
                note.setText(item.text);
                // With text, the note gets 10dp of padding above and 17dp below. Without text the
                // vertical padding is 0, leaving only the 12dp minimum height as a gap. At density
                // 3 the 21dp sides are 63 px.
                note.setPadding(side, item.text != null ? (int) (10 * density) : 0, side, item.text != null ? (int) (17 * density) : 0);
                break;
            }
            case VIEW_TYPE_CUSTOM: {
                FrameLayout container = (FrameLayout) view;
                // A recycled container may still hold another row's view.
                container.removeAllViews();
                if (item.view != null) {
                    // A view can have only one parent, so it is detached from any old container
                    // first; adding it while it is still attached would throw.
                    if (item.view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) item.view.getParent()).removeView(item.view);
                    }
                    container.addView(item.view);
                }
                break;
            }
        }
    }
}
