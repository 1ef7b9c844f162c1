/*
 * Reacts to scrolling of a list on the profile screen, with kind choosing one of two behaviours.
 * Both kinds hide the keyboard when a drag starts. The non-zero kind also adjusts several of the
 * activity's flags and views on state changes, and on each scroll it refreshes n0 and calls
 * several of the activity's update methods. Kind 0 ignores scroll offsets.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ProfileActivity;

public final class ProfileScrollListener extends RecyclerView.OnScrollListener {
    public final byte kind;
    public final ProfileActivity activity;

    public ProfileScrollListener(ProfileActivity profileActivity, byte kind) {
        super();
        this.kind = kind;
        this.activity = profileActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int state) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides as soon as
                // a touch drag begins.
                if (state == 1) {
                    AndroidUtilities.hideKeyboard(activity.getParentActivity().getCurrentFocus());
                }
                return;
            // Covers every kind other than 0, including kind 1, which onScrolled also handles.
            default: {
                ProfileActivity profileActivity = this.activity;
                if (state == 1) {
                    AndroidUtilities.hideKeyboard(profileActivity.getParentActivity().getCurrentFocus());
                }

                // W0 is cleared on any state except settling (2), that is, when dragging starts or
                // scrolling stops.
                if (profileActivity.W0 && state != 2) {
                    profileActivity.W0 = false;
                }

                // On idle (0) with s2 unset, the view from c.m(0) is passed to L3 with 0.0f. A
                // null view is skipped.
                if (state == 0 && profileActivity.s2 == false) {
                    View currentView = profileActivity.c.m(0);
                    if (currentView != null) {
                        profileActivity.L3(currentView, 0.0f);
                    }
                }

                if (profileActivity.k1 != null) {
                    // X1 is true while dragging or settling. k1 is enabled only when the list is
                    // idle and c3 is false.
                    profileActivity.X1 = state != 0;

                    profileActivity.k1.setEnabled(state == 0 && !profileActivity.c3);
                }

                ProfileTabsAdapter tabsAdapter = profileActivity.e0;
                boolean finalTxt = profileActivity.a_2.A0;
                tabsAdapter.getClass();
                return;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i1, int i2) {
        byte kind = this.kind;
        switch (kind) {
            case 1:
                ProfileActivity activity = this.activity;
                BaseBubbleDrawable backgroundGradientDisposable = activity.n0;
                if (backgroundGradientDisposable != null) {
                    backgroundGradientDisposable.update(true);
                }
                activity.O1();
                // i2(false) runs only when o2 exists, p2 is false and c.M0() is above u5 - 8. With
                // u5 = 20, any value above 12 triggers it.
                if (activity.o2 != null && !activity.p2 && activity.c.M0() > activity.u5 - 8) {
                    activity.i2(false);
                }
                ProfileTabsAdapter tabsAdapter = activity.e0;
                // The tabs count as pinned once their top reaches or passes y = 0.
                tabsAdapter.setPinnedToTop(tabsAdapter.getY() <= 0.0F);
                activity.U3();
                return;
            default:
                return;
        }
    }
}
