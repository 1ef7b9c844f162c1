/*
 * Turns the owner's section list into pager pages, one scrolling list per section. createView
 * builds each page with its animations, padding and click handlers, and bindView then gives it the
 * section's adapter and layout. The page count, titles and view types are all read from
 * owner.sections, so that list's order fixes which position is which page. When a header holder is
 * given, every page is wrapped in a frame layout and handed to the owner's callbacks when it is
 * bound.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class AttachGridAdapter extends PageAdapterBase {

    public final ScrollableHeader owner;
    public final Context context;
    public final CounterHolder counter;
    public final org.telegram.ui.ActionBar.BaseFragment actionBar;

    /**
     * Non-null switches on both the wrapper around each page in createView and the attach call in
     * bindView.
     */
    public final HeaderHolder headerHolder;

    public PopupWindowBase popup;

    public AttachGridAdapter(
            final ScrollableHeader owner,
            final Context context,
            final CounterHolder counter,
            final org.telegram.ui.ActionBar.BaseFragment actionBar,
            final HeaderHolder headerHolder
    ) {
        this.owner = owner;
        this.context = context;
        this.counter = counter;
        this.actionBar = actionBar;
        this.headerHolder = headerHolder;
    }

    @Override
    public int getItemViewType(final int i) {
        // Each entry of owner.sections is cast to SectionItem, so another element type there
        // throws ClassCastException here.
        return ((SectionItem) owner.sections.get(i)).type;
    }

    @Override
    public CharSequence getItemTitle(final int position) {
        return ((SectionItem) owner.sections.get(position)).title;
    }

    @Override
    public int getTabType(final int position) {
        return ((SectionItem) owner.sections.get(position)).type;
    }

    @Override
    public void bindView(final View holder, final int position, final int itemType) {
        // The holder may be the wrapper built in createView, so the list is looked up through the
        // owner rather than cast directly.
        final SectionListView listView = owner.findListView(holder);
        final ArrayList<SectionItem> sections = owner.sections;
        listView.setAdapter(sections.get(position).adapter);
        // Types 1 and 4 get a three-column grid, and every other type gets a vertical list. For
        // example, a section of type 4 shows its adapter's items three to a row.
        if (sections.get(position).type == 1 || sections.get(position).type == 4) {
            holder.getContext();
            listView.setLayoutManager(new SpanLayoutManager(3));
        } else {
            holder.getContext();
            listView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        }

        listView.setTag(sections.get(position).type);
        holder.setTag(sections.get(position).type);
        // Only pages built with a header holder are registered with the owner's callbacks.
        if (headerHolder != null)
            ((ViewCallbacks) owner.callbacks).attach(holder);
    }

    @Override
    public int getCount() {
        return owner.sections.size();
    }

    @Override
    public View createView(final int viewType) {
        final Context context = this.context;
        final SectionListView listView = new SectionListView(context, null);
        final CounterHolder counter = this.counter;
        if (counter != null)
            counter.bind(listView);
        final ListItemAnimator itemAnimator = (ListItemAnimator) listView.getItemAnimator();
        itemAnimator.shouldStagger = false;
        itemAnimator.supportsChangeAnimations = false;
        listView.setClipToPadding(false);
        // Only non-grid pages have sections turned off, and only when a counter is present.
        if (viewType != 1 && viewType != 4 && counter != null)
            listView.setSections(false);

        listView.setCaptureSectionsDecoratorAllowed(true);
        final ScrollableHeader owner = this.owner;
        if (viewType == 1) {
            // Only type 1 gets a 2dp left inset, although type 4 is also a grid. Every page keeps
            // the owner's bottom padding, and clipToPadding is off so items scroll into it.
            listView.setPadding(AndroidUtilities.dp(2.0F), 0, 0, owner.bottomPadding);
        } else {
            listView.setPadding(0, 0, 0, owner.bottomPadding);
        }
        listView.setOnItemClickListener(
                new PhotoItemClickListener(this, listView)
        );
        listView.setOnItemLongClickListener(
                new MultiCallback(this, listView, actionBar, (byte) 12)
        );
        return headerHolder == null ? listView : new WrapperFrameLayout(listView, context);
    }
}
