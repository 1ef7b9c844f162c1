/*
 * Tab sheet shown inside a profile screen, sending its events to the owning ProfileActivity. It
 * maps the sheet's tab numbers 8 and 9 to the profile's two bottom buttons and keeps their
 * counters, visibility, fade animation and horizontal offset in step with the selected tab and the
 * slide position. When the sheet shows, it can jump to a requested tab and schedule a single
 * scroll to a saved position through the chip host. Header buttons and hidden views are hidden or
 * shown as the sheet transitions.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ProfileActivity;

public final class ProfileTabsAdapter extends ActionBarSheet {

    /**
     * Set once a scroll to the saved position has been handed to the chip host, so later showings
     * do not schedule it again.
     */
    public boolean hasPendingScroll;
    public final ProfileActivity profileActivity;

    public ProfileTabsAdapter(
            ProfileActivity profile, Context context, long dialogId, ProfileTabMode tabMode, int initialTab,
            ArrayList tabs, TLRPC.ChatFull chatFull,
            TLRPC.UserFull userFull,
            int customAvatarHeight, int headerBaseTabs,
            ProfileActivity chat, ProfileActivity parent, RenderHost host, ViewStateBuilder viewState
    ) {
        profileActivity = profile;
        super(context, dialogId, tabMode, initialTab, tabs, chatFull, userFull, customAvatarHeight, headerBaseTabs, chat, parent, 1, host, viewState);
    }

    /**
     * The sheet always opens on tab 8, the tab linked to the first bottom button.
     */
    @Override public int getInitialTab() {
        return 8;
    }

    @Override public boolean onParticipantLongClick(TLRPC.ChatParticipant participant, boolean isSpoiler, View clickedView) {
        return profileActivity.handleParticipantClick(participant, isSpoiler, false, clickedView);
    }

    /**
     * True only for the signed-in user's own profile while not in preview mode.
     */
    @Override public boolean isOwnProfile() {
        return profileActivity.userId == profileActivity.getUserConfig().getClientUserId() && !profileActivity.previewMode;
    }

    @Override public void onFragmentEnter() {
        // unused read of ProfileActivity's shared rect
        RectF rect = ProfileActivity.tempRect;
        // Relayouts the profile as soon as the fragment enters.
        profileActivity.updateLayout(true);
    }

    /**
     * Readiness and tab availability both depend on whether the bottom buttons are enabled.
     */
    @Override public boolean isProfileReady() {
        return profileActivity.bottomButtonsEnabled;
    }

    @Override public boolean isTabsEnabled() {
        return profileActivity.bottomButtonsEnabled;
    }

    @Override public int adjustTabOffset(int termStart) {
        // unused read of ProfileActivity's shared rect
        RectF rect = ProfileActivity.tempRect;
        return termStart;
    }

    /**
     * Publishes a tab size on a bottom button counter. Header tabs and tab 8 map to button 0, tab
     * 9 maps to button 1, and other tabs are ignored. For example, with tab 9 selected and 5
     * entries, button 1's counter becomes 5; button 0 also records the size as the first tab
     * count.
     */
    @Override public void updateTabCounters(SparseArray tabs) {
        if (profileActivity.bottomButtonsEnabled) {
            int n = tabs.size();
            int index = getSelectedTab();
            if (isHeaderTab(index) || index == 8)
                index = 0;
            else if (index != 9)
                index = -1;
            else index = 1;

            if (index >= 0) {
                if (index == 0) {
                    profileActivity.setFirstTabCount(n);
                }
                profileActivity.bottomButtonCounters[index].setCount(n, true);
            }
        }
    }

    /**
     * Covers two cases. The first time the sheet shows with a tab requested and the version check
     * passing, it schedules the scroll, marks the tab opened and selects tab 14. On later showings
     * it only schedules the scroll, if one is still pending.
     */
    @Override public void onShowing(boolean fromPush) {
        super.onShowing(fromPush);
        boolean openCommunitiesTabNow = profileActivity.openTabOnShow
                && !profileActivity.tabOpened
                && VersionCheck.isAtLeast(14);

        ChipHost chipHost = this.chipHost;

        if (openCommunitiesTabNow) {
            if (!hasPendingScroll) {
                int index = profileActivity.scrollPosition;
                // A position of 0 or less, or no chip host, needs no scroll, so the pending flag
                // stays clear.
                if (index > 0 && chipHost != null) {
                    hasPendingScroll = true;
                    chipHost.pendingIndex = index;
                    chipHost.refresh();
                }
            }

            // Marked before the tab is selected, so later showings take the second branch.
            profileActivity.tabOpened = true;
            selectTab(14);
            return;
        }

        if (profileActivity.openTabOnShow && profileActivity.tabOpened && !hasPendingScroll) {
            final int index = profileActivity.scrollPosition;
            if (index > 0 && chipHost != null) {
                hasPendingScroll = true;
                chipHost.pendingIndex = index;
                chipHost.refresh();
            }
        }
    }

    /**
     * Gives the first bottom button the complement of the stories button visibility; for example,
     * a stories visibility of 0.25 leaves it at 0.75.
     */
    @Override public void updateBottomButtons() {
        if (profileActivity.bottomButtonsEnabled) {
            FrameLayout[] bottomButton = profileActivity.bottomButtons;
            if (bottomButton[0] != null) {
                ActionBarSheet tabsLayout = profileActivity.tabsLayout;
                if (tabsLayout != null) {
                    ProfileActivity.setBottomButtonVisibility(bottomButton[0], 1f - tabsLayout.getBottomButtonStoriesVisibility());
                }
            }
        }
    }

    /**
     * Animates the bottom button linked to the selected tab. The index is the tab number minus 8,
     * so only tabs 8 and 9, mapped to buttons 0 and 1, go on.
     */
    @Override public void onTabAnimationUpdate(boolean manual) {
        super.onTabAnimationUpdate(manual);
        ProfileActivity profileActivity = this.profileActivity;
        boolean unreadCountersReady = profileActivity.bottomButtonsEnabled;
        if (!unreadCountersReady) return;

        if (manual) {
            // A manual change first clears the tab state, and the flag then records whether the
            // animation is manual.
            resetTabState(null);
        }

        tabAnimating = manual;
        final int index = getSelectedTab() - 8;
        if (index < 0 || index > 1) return;

        View bottomButton = profileActivity.bottomButtons[index];
        // Reads as manual, or tab 8 with the account setting on. Otherwise the button is hidden,
        // for example tab 9 selected without a manual change.
        final boolean hidden = !(manual || index == 0
                && MessagesController.forAccount(profileActivity.currentAccount)
                .isSettingEnabled());

        // Made visible before animating so a fade-out can be seen; the end action receives the
        // hidden flag to settle the final state.
        bottomButton.setVisibility(View.VISIBLE);
        bottomButton.animate()
                .translationY(hidden ? ProfileActivity.bottomButtonOffset : 0f)
                .alpha(hidden ? 0f : 1f)
                .setDuration(320)
                .setInterpolator(Interpolators2.DECELERATE)
                .setUpdateListener(new AnimationUpdateListener2(this, (byte) 18))
                .withEndAction(new TorchTask(bottomButton, hidden, (byte) 5))
                .start();
    }

    /**
     * The flag selects the state. When true, the header buttons become GONE; otherwise only
     * disabled ones are GONE and the rest INVISIBLE. The hidden views are always GONE.
     */
    @Override public void onTransitionUpdate(boolean ratio) {
        AndroidUtilities.updateStatusBar(
                profileActivity.getParentActivity(),
                ProfileActivity.getContentViewOf(profileActivity));

        ProfileActivity profileActivity = this.profileActivity;
        // Stops list scrolling, then pivots the header container at its horizontal centre, half
        // the header view's height below the header view's pivot, so the 0.95 scale animation
        // centres on the header.
        profileActivity.listView.stopScroll();
        final float pivotY = profileActivity.headerView.getPivotY();
        profileActivity.headerContainer.setPivotY(pivotY + profileActivity.headerView.getMeasuredHeight() / 2f);
        profileActivity.headerContainer.setPivotX(profileActivity.headerContainer.getMeasuredWidth() / 2f);
        AndroidUtilities.animateView(profileActivity.headerContainer, !ratio, 0.95f, true, true);
        profileActivity.firstHeaderButton.setVisibility(ratio || !profileActivity.firstHeaderButtonEnabled ? View.GONE : View.INVISIBLE);
        profileActivity.secondHeaderButton.setVisibility(ratio || !profileActivity.secondHeaderButtonEnabled ? View.GONE : View.INVISIBLE);
        profileActivity.thirdHeaderButton.setVisibility(ratio || !profileActivity.thirdHeaderButtonEnabled ? View.GONE : View.INVISIBLE);
        profileActivity.firstHiddenView.setVisibility(View.GONE);
        profileActivity.secondHiddenView.setVisibility(View.GONE);
        profileActivity.thirdHiddenView.setVisibility(View.GONE);
        profileActivity.fourthHiddenView.setVisibility(View.GONE);
        profileActivity.fifthHiddenView.setVisibility(View.GONE);
        profileActivity.extraHeaderButton.setVisibility(ratio ? View.GONE : View.INVISIBLE);
        profileActivity.refreshHeader(false);
    }

    @Override public void onBackPressed() {
        profileActivity.handleBack();
    }

    /**
     * Follows the slide by moving each bottom button to its tab's offset, tab 8 for button 0 and
     * tab 9 for button 1. It then sets the first tab count again and relayouts so the buttons
     * match the new positions.
     */
    @Override public void onSlide(float currentState) {
        updateBottomButtons();
        ProfileActivity profileActivity = this.profileActivity;
        if (profileActivity.tabsLayout != null && profileActivity.bottomButtonsEnabled) {
            FrameLayout[] bottomButton = profileActivity.bottomButtons;
            if (bottomButton[0] != null) {
                float offset = profileActivity.tabsLayout.getTabOffset(8, true);
                bottomButton[0].setTranslationX(offset);
            }

            if (bottomButton[1] != null) {
                float offset = profileActivity.tabsLayout.getTabOffset(9, false);
                bottomButton[1].setTranslationX(offset);
            }

            profileActivity.setFirstTabCount(profileActivity.firstTabCount);
            profileActivity.updateBottomButtonsLayout();
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Defers the follow-up work until attachment has finished, rather than running it inside
        // the attach callback.
        AndroidUtilities.runAfterAttach(new TabsAttachTask(this, (byte) 27));
    }
}
