/*
 * Runnable that performs one of two deferred actions on a ProfileStoriesClickHandler: action 0
 * calls j3(false) on its profile activity, and any other value invalidates the handler so it
 * redraws.
 */
package unnamed;

import android.graphics.RectF;

import org.telegram.ui.ProfileActivity;
import org.telegram.ui.Stories.ProfileStoriesView;

public final class DelayedViewAction implements Runnable{
	public final byte action;
	public final ProfileStoriesClickHandler view;

	public DelayedViewAction(ProfileStoriesClickHandler view, byte action){
		this.action = action;
		this.view = view;
	}

	@Override
	public void run(){
		switch (action){
			case 0: {
				int i = ProfileStoriesView.J0;
				ProfileActivity profileActivity = view.profileActivity;

				RectF rect = ProfileActivity.tempRect;
				profileActivity.j3(false);
			} break;
			default: {
				view.invalidate();
			}
		}
	}
}
