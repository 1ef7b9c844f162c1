/*
 * Animator listener that settles a MembersSheet's search transition when the animation ends. It
 * clears searchAnimating and resets the tabs layout's offsets. It sets searchAlpha from
 * transitionProgress and applies that alpha and a matching translation to the action bar and the
 * search container. It then invalidates the list, resets the navigation layout and calls
 * onSearchTransitionEnd(). With hide false, the search is also reset and the tabs are offset by
 * offsetY minus 24dp instead of by -24dp.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.telegram.messenger.AndroidUtilities;

public final class SheetHideAnimatorListener extends AnimatorListenerAdapter {
    public final MembersSheet sheet;
    public final boolean hide;
    public final float offsetY;
    public final float startTranslationX;

    public SheetHideAnimatorListener(MembersSheet membersSheet, boolean hide, float offsetY, float startTranslationX) {
        super();
        this.sheet = membersSheet;
        this.hide = hide;
        this.offsetY = offsetY;
        this.startTranslationX = startTranslationX;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        MembersSheet membersSheet = this.sheet;
        NavigationLayout navigationLayout = membersSheet.navigationLayout;
        LimitedWidthActionBar actionBarContainer = membersSheet.actionBarContainer;
        TabsLayout tabsLayout = membersSheet.tabsLayout;
        float f;
        membersSheet.searchAnimating = false;
        if (!this.hide) {
            membersSheet.resetSearch();
            membersSheet.updateSearchViews();
            float f2 = this.offsetY;
            tabsLayout.setForceOffsetY(f2 - AndroidUtilities.dp(24.0f));
            tabsLayout.setTopActionBarOffsetY(f2 - AndroidUtilities.dp(24.0f));
            tabsLayout.setSwipeOffsetY(0.0f);
            // With hide false, searchAlpha is 1 - transitionProgress, so a progress of 0.25 gives
            // 0.75. With hide true it is the progress itself.
            f = 1.0f - membersSheet.transitionProgress;
        } else {
            tabsLayout.setForceOffsetY(-AndroidUtilities.dp(24.0f));
            tabsLayout.setTopActionBarOffsetY(-AndroidUtilities.dp(24.0f));
            tabsLayout.setSwipeOffsetY(0.0f);
            f = membersSheet.transitionProgress;
        }
        membersSheet.searchAlpha = f;
        actionBarContainer.setAlpha(1.0f - f);
        // Shifts the action bar up by searchAlpha bar heights: one full bar height at alpha 1,
        // none at alpha 0.
        actionBarContainer.setTranslationY((-org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight()) * membersSheet.searchAlpha);
        membersSheet.searchContainer.setAlpha(membersSheet.searchAlpha);
        if (this.hide) {
            actionBarContainer.setVisibility(8);
        }
        tabsLayout.setSwipeOffsetAnimationDisallowed(false);
        // Tabs end at a lerp from startTranslationX toward 0 by transitionProgress, so a progress
        // of 1 puts them back at 0.
        tabsLayout.setTranslationX(AndroidUtilities.lerp(this.startTranslationX, 0.0f, membersSheet.transitionProgress));
        membersSheet.searchField.setTranslationX(0.0f);
        membersSheet.listView.invalidate();
        navigationLayout.setViewPortHeightOffset(0.0f);
        navigationLayout.update(true, true);
        membersSheet.onSearchTransitionEnd();
    }
}
