/*
 * On a click, when the owner's amount is positive and a last fragment exists, opens a
 * SheetContentFragment as a full-screen sheet. Both type branches do the same thing.
 */
package unnamed;

import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

// unnamed.ShowSheetClickListener
public final class ShowSheetClickListener implements View.OnClickListener {


	public final byte type;
	public final ChannelInfo owner;


	public ShowSheetClickListener(ChannelInfo channelInfo, byte type) {
		this.type = type;
		owner = channelInfo;
	}


	@Override
	public void onClick(View view) {
		switch (type) {
			case 0: {
				// A zero or negative amount, or no current fragment, makes the click do nothing.
				if (owner.amount > 0L) {
					BaseFragment fragment = LaunchActivity.getLastFragment();
					if (fragment != null) {
						SheetParams params = new SheetParams();
						params.fullscreen = true;
						fragment.showAsSheet(new SheetContentFragment(), params);
					}
				}
				break;
			}
			default: {
				if (owner.amount > 0L) {
					BaseFragment fragment = LaunchActivity.getLastFragment();
					if (fragment != null) {
						SheetParams params = new SheetParams();
						params.fullscreen = true;
						fragment.showAsSheet(new SheetContentFragment(), params);
					}
				}
			}
		}
	}
}
