/*
 * Item decoration that adds horizontal gaps around the items of a RecyclerView whose adapter
 * belongs to owner. Mode 0 sizes the gaps from owner's compact state, its item list and the
 * account's limit. Any other mode adds 8 dp only at the two ends of the list.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;

public final class SpacingItemDecoration2
        extends RecyclerView.ItemDecoration {

    public final byte mode;
    public final MenuDelegateHolder owner;

    public SpacingItemDecoration2(MenuDelegateHolder owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (mode) {
            case 0:

                super.getItemOffsets(outRect, view, parent, state);
                // In the non-compact layout, the first item gets 6 dp on the left and every item
                // gets 4 dp on the right. The last item's right gap is chosen below.
                if (!owner.isCompact()) {
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.left = AndroidUtilities.dp(6);
                    }
                    outRect.right = AndroidUtilities.dp(4);
                    if (position == owner.adapter.getItemCount() - 1) {
                        // && binds tighter than ||. The last item gets 2 dp when owner has items
                        // and the account has no limit, or when the layout is compact. Otherwise
                        // it gets 6 dp.
                        if (!owner.items.isEmpty() && !MessagesController.getAccount(owner.accountId).hasLimit() || owner.isCompact()) {
                            outRect.right = AndroidUtilities.dp(2);
                        } else {
                            outRect.right = AndroidUtilities.dp(6);
                        }
                    }
                } else {
                    // The compact layout removes all horizontal offsets.
                    outRect.left = 0;
                    outRect.right = 0;
                }
                break;
            default: {
                int pos = parent.getChildAdapterPosition(view);
                // In a one-item list, position 0 is also the last position, so that item gets 8 dp
                // on both sides.
                if (pos == 0) {
                    outRect.left = AndroidUtilities.dp(8);
                }
                if (pos == owner.adapter.getItemCount() - 1) {
                    outRect.right = AndroidUtilities.dp(8);
                }
                break;
            }

        }
    }
}
