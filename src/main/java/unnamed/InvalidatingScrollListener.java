/*
 * Scroll listener that invalidates the owner's contentView on every onScrolled call, whatever dx
 * and dy are.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class InvalidatingScrollListener extends RecyclerView.OnScrollListener {
    public final ScrollingContainer owner;
    
    public InvalidatingScrollListener(ScrollingContainer owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.contentView.invalidate();
    }
}
