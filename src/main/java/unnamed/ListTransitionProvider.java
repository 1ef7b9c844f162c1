package unnamed;

import android.view.View;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Supplies avatar transition data for the list row at a given adapter position, reading its window
 * position, image view, corner radius and scale from the matching visible row.
 */
public final class ListTransitionProvider extends ImageLocationDelegate {
    public RecyclerListView recyclerView;
    public final ScrollableHeader owner;

    public ListTransitionProvider(final ScrollableHeader owner) {
        this.owner = owner;
    }

    @Override
    public final AvatarTransitionInfo getTransitionInfo(final MessageObject messageObject, final TLRPC.FileLocation fileLocation, final int n, final boolean b, final boolean b2) {
        final RecyclerListView listView = this.owner.getListView();
        SlideMenuView slideMenuView = null;
        // Only currently attached children are searched, so a position scrolled off screen or held
        // by a different view type yields null.
        for (int i = 0; i < listView.getChildCount(); ++i) {
            final View child = listView.getChildAt(i);
            if (listView.getChildAdapterPosition(child) == n && child instanceof SlideMenuView) {
                slideMenuView = (SlideMenuView) child;
                break;
            }
        }
        if (slideMenuView != null) {
            final int[] array = new int[2];
            slideMenuView.getLocationInWindow(array);
            final AvatarTransitionInfo info = new AvatarTransitionInfo();
            info.x = array[0];
            info.y = array[1];
            info.imageView = slideMenuView.imageView;
            // The parent view comes from the public recyclerView field, which this class never
            // sets, while the search itself runs on the owner's list view.
            info.parentView = this.recyclerView;
            info.radius = info.imageView.getRadius();
            info.scale = slideMenuView.getScaleX();
            return info;
        }
        return null;
    }
}
