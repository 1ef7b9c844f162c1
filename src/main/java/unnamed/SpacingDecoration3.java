/*
 * Item decoration whose offsets depend on the kind byte, kinds 0 to 9 plus a default; owner is
 * cast to a different type per kind, so the two must be passed in matching pairs or the cast
 * throws ClassCastException. Most kinds add space only at the first or last adapter position, kind
 * 3 spaces cells by row end, kind 8 pads the outer edges of a three-column block, and kinds 4 and
 * 5 use negative side offsets so some children reach past the list padding.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.RecyclerListView;

public final class SpacingDecoration3 extends RecyclerView.ItemDecoration {
    public final byte kind;
    public final Object owner;

    public SpacingDecoration3(Object owner, byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        byte kind = this.kind;
        int zero = 0;
        int one = 1;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    HorizontalList listView = (HorizontalList) owner;
                    int position = parent.getChildViewHolder(view).d();
                    // The first item gets an 18dp left margin; the last gets 18dp on the right
                    // instead of a gap.
                    if (position == 0) {
                        rect.left = AndroidUtilities.dp(18.0F);
                    }
                    if (position == listView.getAdapter().b() - 1) {
                        rect.right = AndroidUtilities.dp(18.0F);
                    } else {
                        int count = listView.getAdapter().b();
                        // With exactly 4 items, the width left after 36dp of outer margins and
                        // four 58dp items is split over 3 gaps; e.g. 1000px at density 1 gives
                        // (1000 - 36 - 232) / 3 = 244px.
                        if (count == 4) {
                            rect.right = (listView.getWidth() - AndroidUtilities.dp(36.0F) - AndroidUtilities.dp(58.0F) * count) / (count - 1);
                        } else {
                            rect.right = AndroidUtilities.dp(24.0F);
                        }
                    }
                    return;
                }
            case 1:
                // Only the last element of the owner list gets 4dp below it.
                if (parent.getChildAdapterPosition(view) == ((ArrayList) owner).size() - 1) {
                    rect.bottom = AndroidUtilities.dp(4.0F);
                }
                return;
            case 2:
                {
                    DictationController u = (DictationController) owner;
                    // decorOffset is added, truncated to int, below adapter position 0 only while
                    // positive; += keeps any offset already in rect.
                    if (u.decorOffset > 0.0F && parent.getChildAdapterPosition(view) == 0) {
                        rect.bottom += (int) u.decorOffset;
                    }
                    return;
                }
            case 3:
                // Every cell gets 4dp below, and 4dp to the right unless the layout marks its
                // position as a row end.
                rect.right = !((LayoutHolder) owner).layout.isRowEnd(parent.getChildAdapterPosition(view)) ? AndroidUtilities.dp(4.0F) : zero;
                rect.bottom = AndroidUtilities.dp(4.0F);
                return;
            case 4:
                {
                    boolean z = view instanceof HeaderView;
                    ScrollListView e = ((ListSectionFragment) owner).listView;
                    // Header views get negative side offsets equal to the list padding, so they
                    // span the padded area; adapter position 1 of other views gets 14dp above.
                    if (z) {
                        rect.left = -e.getPaddingLeft();
                        rect.right = -e.getPaddingRight();
                    } else if (e.getChildAdapterPosition(view) == 1) {
                        rect.top = AndroidUtilities.dp(14.0F);
                    }
                    return;
                }
            case 5:
                {
                    PageDataHolder pp = (PageDataHolder) owner;
                    View headerView = pp.contentView;
                    if (view instanceof SectionHeaderView) {
                        rect.left = AndroidUtilities.dp(5.0F);
                        rect.right = AndroidUtilities.dp(5.0F);
                        // position + 1 > headerCount selects headers at or past headerCount, e.g.
                        // positions 2 and up when headerCount is 2, and only for non-premium
                        // accounts outside compact mode.
                        if (parent.getChildAdapterPosition(view) + 1 > pp.adapter.headerCount && !UserConfig.getInstance(pp.currentAccount).isPremium() && !pp.compact) {
                            rect.top = AndroidUtilities.dp(10.0F);
                        }
                    } else if (!(view instanceof RecyclerListView) && !(view instanceof PremiumBadgeView)) {
                        if (view instanceof BackupImageView) {
                            rect.bottom = AndroidUtilities.dp(12.0F);
                        }
                    } else {
                        rect.left = -headerView.getPaddingLeft();
                        rect.right = -headerView.getPaddingRight();
                        if (view instanceof PremiumBadgeView) {
                            rect.top = AndroidUtilities.dp(8.0F);
                        }
                    }
                    return;
                }
            case 6:
                if (parent.getChildAdapterPosition(view) == ((ItemHolder) owner).items.size() - 1) {
                    rect.bottom = AndroidUtilities.dp(4.0F);
                }
                return;
            case 7:
                {
                    // The base call resets rect first, so only the bottom padding set below can
                    // remain.
                    super.getItemOffsets(rect, view, parent, state);
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    SectionHolder section = (SectionHolder) owner;
                    // A position equal to items.size() is one past the last item, e.g. 5 items
                    // gives position 5, which receives bottomPadding.
                    if (childAdapterPosition == section.items.size()) {
                        rect.bottom = section.bottomPadding;
                    }
                    return;
                }
            case 8:
                {
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    GridHolder holder = (GridHolder) owner;
                    int start = holder.startRow;
                    // Only positions from startRow to startRow + itemCount - 1 are touched; others
                    // keep rect unchanged.
                    if (childAdapterPosition >= start) {
                        int span = holder.itemCount;
                        if (childAdapterPosition < start + span) {
                            int offset = childAdapterPosition - start;
                            int row = offset / 3;
                            int top = row == 0 ? 1 : 0;
                            // row and col split the offset over three columns; e.g. itemCount 7
                            // and offset 6 give row 2, the last row since (7 - 1) / 3 = 2, and col
                            // 0, so 8dp bottom and 10dp left.
                            int bottom = row == (span - 1) / 3 ? 1 : 0;
                            int col = offset % 3;
                            int left = col == 0 ? 1 : 0;
                            int right = col != 2 ? 0 : one;
                            // All four sides are assigned, so inner cells get zero on every side.
                            rect.top = top != 0 ? AndroidUtilities.dp(8.0F) : 0;
                            rect.bottom = bottom != 0 ? AndroidUtilities.dp(8.0F) : 0;
                            rect.left = left != 0 ? AndroidUtilities.dp(10.0F) : 0;
                            rect.right = right != 0 ? AndroidUtilities.dp(10.0F) : zero;
                        }
                    }
                    return;
                }
            case 9:
                {
                    // Same pattern as kind 7 for a ListHolder3; the default branch repeats it for
                    // FooterListHolder.
                    super.getItemOffsets(rect, view, parent, state);
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    ListHolder3 holder = (ListHolder3) owner;
                    if (childAdapterPosition == holder.items.size()) {
                        rect.bottom = holder.bottomPadding;
                    }
                    return;
                }
            default:
                {
                    super.getItemOffsets(rect, view, parent, state);
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    FooterListHolder holder = (FooterListHolder) owner;
                    if (childAdapterPosition == holder.items.size()) {
                        rect.bottom = holder.bottomPadding;
                    }
                    return;
                }
        }
    }
}
