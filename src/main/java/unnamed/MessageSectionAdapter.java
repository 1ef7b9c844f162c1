/*
 * Shows a sectioned list of messages from a GroupCellController. Each entry of sections is a key
 * into sectionMessages, which gives that section's messages. Section 0 has no header row and a
 * transparent pinned header. Later sections open with a date row (view type 0) followed by message
 * rows (type 1). While loading has not ended, one extra trailing section with a single type 2 row
 * shows a loading cell. Message cells are reset and rebound on each bind, and then a
 * PreDrawDispatcher is added to each one's view tree observer.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class MessageSectionAdapter extends SectionsAdapter {
    public final SectionDelegate delegate = new SectionDelegate(this);
    public final GroupCellController model;
    public final Context context;

    public MessageSectionAdapter(GroupCellController model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public final String getLetter(int i) {
        return null;
    }

    @Override
    public final void getPositionForScrollProgress(RecyclerListView recyclerListView, float f, int[] iArr) {
        // There are no fast-scroll positions, so any scroll progress maps to position 0 with
        // offset 0.
        iArr[0] = 0;
        iArr[1] = 0;
    }

    @Override
    public final int getCountForSection(int i) {
        GroupCellController groupCellController = model;
        ArrayList arrayList = groupCellController.sections;
        // Any index past the real sections is the loading section, which has exactly one row.
        if (i >= arrayList.size()) {
            return 1;
        }
        // Every section except the first one starts with a date header row.
        return ((ArrayList) groupCellController.sectionMessages.get(arrayList.get(i))).size() + (i != 0 ? 1 : 0);
    }

    @Override
    public final Object getItem(int i, int i2) {
        return null;
    }

    @Override
    public final int getItemViewType(int i, int i2) {
        GroupCellController groupCellController = this.model;
        if (i >= groupCellController.sections.size()) {
            return 2;
        }
        // Example: section 2 row 0 gives 0 (date row), section 2 row 3 gives 1, and section 0 row
        // 0 gives 1 because section 0 has no date row.
        return (i == 0 || i2 != 0) ? 1 : 0;
    }

    @Override
    public final int getSectionCount() {
        GroupCellController groupCellController = this.model;
        ArrayList arrayList = groupCellController.sections;
        // With no messages nothing is shown, even when sections is not empty.
        if (groupCellController.messages.isEmpty()) {
            return 0;
        }
        if (arrayList.isEmpty() && groupCellController.allLoaded) {
            return 0;
        }
        // An extra trailing section holds the loading placeholder.
        return arrayList.size() + ((arrayList.isEmpty() || groupCellController.endReached) ? 0 : 1);
    }

    @Override
    public final View getSectionHeaderView(int i, View view) {
        GroupCellController groupCellController = this.model;
        ArrayList arrayList = groupCellController.sections;
        if (view == null) {
            view = new org.telegram.ui.Cells.GraySectionCell(this.context, null);
            // The mask lowers the alpha byte of an opaque color from 0xff to 0xf2, so the pinned
            // header is slightly see-through.
            view.setBackgroundColor(Theme.getColor(null, Theme.key_headerBackground, false) & 0xf2ffffff);
        }
        // The first header is hidden with alpha 0 instead of being removed. For the loading
        // section index, a reused view keeps its previous text and alpha.
        if (i == 0) {
            view.setAlpha(0.0f);
        } else if (i < arrayList.size()) {
            view.setAlpha(1.0f);
            // The header date is taken from the first message of the section.
            MessageObject messageObject = (MessageObject) ((ArrayList) groupCellController.sectionMessages.get((String) arrayList.get(i))).get(0);
            ((org.telegram.ui.Cells.GraySectionCell) view).setText(LocaleController.formatDate(messageObject.messageOwner.date, false));
        }
        return view;
    }

    @Override
    public final boolean isEnabled(int i, int i2, RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public final void onBindViewHolder(int i, int i2, RecyclerView.ViewHolder viewHolder) {
        GroupCellController groupCellController = this.model;
        ArrayList arrayList = groupCellController.sections;
        int i3 = viewHolder.getItemViewType();
        View view = viewHolder.itemView;
        if (i3 == 2) {
            return;
        }
        ArrayList arrayList2 = (ArrayList) groupCellController.sectionMessages.get(arrayList.get(i));
        int i4 = viewHolder.getItemViewType();
        if (i4 == 0) {
            ((org.telegram.ui.Cells.GraySectionCell) view).setText(LocaleController.formatDate(((MessageObject) arrayList2.get(0)).messageOwner.date, false));
            return;
        }
        if (i4 != 1) {
            return;
        }
        // Sections after the first spend row 0 on the date, so for example row 1 of section 1 is
        // message 0.
        int i5 = i == 0 ? i2 : i2 - 1;
        MessageCellView messageCell = (MessageCellView) view;
        MessageObject messageObject = (MessageObject) arrayList2.get(i5);
        // Records whether the cell is being rebound to the same message id it showed before, and
        // passes it to the pre-draw listener.
        boolean z2 = messageCell.getMessage() != null && messageCell.getMessage().getId() == messageObject.getId();
        // Every message but the last of its section gets a divider. The last one gets one only in
        // the final section and only once everything is loaded.
        messageCell.needDivider = i5 != arrayList2.size() - 1 || (i == arrayList.size() - 1 && groupCellController.allLoaded);
        messageCell.reset();
        messageCell.message = messageObject;
        messageCell.requestLayout();
        // A new listener is added on every bind, so the cell has the message in place before its
        // next draw.
        messageCell.getViewTreeObserver().addOnPreDrawListener(new PreDrawDispatcher(this, messageCell, messageObject, z2, (byte) 4));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View baseAnimatedView;
        Context context = this.context;
        // View type 0 builds a date cell, 1 a message cell with the shared delegate, and any other
        // type a single loading placeholder.
        if (i != 0) {
            if (i == 1) {
                MessageCellView messageCell = new MessageCellView(1, null, context);
                messageCell.setDelegate(this.delegate);
                baseAnimatedView = messageCell;
            } else {
                BaseAnimatedView loadingView = new BaseAnimatedView(context, null);
                baseAnimatedView = loadingView;
                loadingView.setViewType(5);
                loadingView.setIsSingleCell(true);
            }
        } else {
            baseAnimatedView = new org.telegram.ui.Cells.GraySectionCell(context, null);
        }
        return ViewUtils2.attachView(baseAnimatedView, baseAnimatedView, -1, -2);
    }
}
