/*
 * Click listener for a ChatActivity whose type byte picks the action. Types 0 and 1 copy the
 * selected keys into the fragment's list, then dismiss. Type 2 clears the selection and refreshes
 * the views. Types 3 and up forward to onSelectClick.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class DialogClickListener4 implements View.OnClickListener {

	public final byte type;
	public final ChatActivity dialog;

	public DialogClickListener4(ChatActivity dialog, byte type){
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		switch(this.type){
			case 0:
			   if (this.dialog.stateHolder != null) {
				  ChatActivity activity = this.dialog;
				  // Copies the keys into a new list, so the fragment's list does not share the
				  // map's key view.
				  ArrayList cansel_res = new ArrayList(activity.selected.keySet());
				  // Requires stateHolder.state to be a ChatFragment6, or the cast throws
				  // ClassCastException.
				  ChatFragment6 fragment = (ChatFragment6)activity.stateHolder.state;
				  fragment.cansel_res.clear();
				  fragment.cansel_res.addAll(cansel_res);
				  // A negative position skips the scroll, but the dialog is still dismissed.
				  if (fragment.selectedPosition >= 0) {
					 fragment.adapter.scrollTo(fragment.selectedPosition);
				  }
			   }

			   this.dialog.dismiss();
				break;
			case 1:
			   if (this.dialog.stateHolder != null) {
				  ChatActivity activity = this.dialog;
				  ArrayList cansel_res = new ArrayList(activity.selected.keySet());
				  ChatFragment6 fragment = (ChatFragment6)activity.stateHolder.state;
				  fragment.cansel_res.clear();
				  fragment.cansel_res.addAll(cansel_res);
				  if (fragment.selectedPosition >= 0) {
					 fragment.adapter.scrollTo(fragment.selectedPosition);
				  }
			   }

			   this.dialog.dismiss();
				break;
			case 2:
				HashMap selected = this.dialog.selected;
				selected.clear();
				this.dialog.listAdapter.refresh();
				this.dialog.listView.updateSelection(true);
				// Runs after clear(), so the counter is always set to 0.
				this.dialog.counterView.setCount(selected.size(), true);
				break;
			case 3:
				this.dialog.onSelectClick(v);
				break;
			default:
				int limit = ChatActivity.selectionLimit;
				this.dialog.onSelectClick(v);
				break;
		}
	}
}
