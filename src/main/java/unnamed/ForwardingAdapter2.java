/*
 * Adapter whose P tells the owner's listener to notify the panel with the owner and 0, only for a
 * holder whose d() is 0; other holders are ignored.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ForwardingAdapter2 extends ru3 {

    public final ChatFragment6 owner;

    public ForwardingAdapter2(ChatFragment6 owner) {
        this.owner = owner;
    }

    @Override
    public final void P(RecyclerView.ViewHolder holder) {
        if (holder.d() == 0) {
            this.owner.listener.notifyPanel(owner, 0);
        }
    }

}
