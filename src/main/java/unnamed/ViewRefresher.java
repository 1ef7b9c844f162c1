/*
 * Two-step refresh of a ProfileView2. Type 0 invalidates the view and posts a type 1 instance to
 * the UI thread. Any other type sets the translation X and Y of the owning ProfileActivity's r
 * from its o2 and p2 results.
 */
package unnamed;

import android.graphics.RectF;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ProfileActivity;

public final class ViewRefresher implements Runnable
{
    public final byte type;
    public final ProfileView2 view;

    public ViewRefresher(ProfileView2 titleTextView, byte type) {
        this.type = type;
        this.view = titleTextView;
    }

    @Override
    public final void run()
    {
        byte type = this.type;
        ProfileView2 view = this.view;

        switch (type)
        {
            case 0:

                view.invalidate();

                AndroidUtilities.runOnUIThread(new ViewRefresher(view, (byte) 1));

                break;

            default:

                ProfileHolder holder = view.holder;

                // Skipped when the view has no holder; otherwise the holder must be a ProfileHost,
                // or the cast throws ClassCastException.
                if (holder != null) {
                    view.getVisibilityFactor();

                    ProfileActivity activity = ((ProfileHost)holder).activity;

                    RectF rutt = ProfileActivity.tempRect;

                    activity.r.setTranslationX(activity.o2(activity.L7, activity.N7));
                    activity.r.setTranslationY(activity.p2(activity.O7));
                }
        }
    }
}
