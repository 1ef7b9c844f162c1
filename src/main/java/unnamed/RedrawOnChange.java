/*
 * Redraws the host's view whenever P is called with a view holder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RedrawOnChange extends ru3 {
	public final RedrawHost owner;

	public RedrawOnChange(RedrawHost host) {
		this.owner = host;
	}

	@Override
	public final void P(RecyclerView.ViewHolder holder) {
		this.owner.view.invalidate();
	}
}
