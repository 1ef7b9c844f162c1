/*
 * Animator end listener for an ActionBarSheet that switches between two pages. Mode 0 only clears
 * the sheet's secondary animator. Any other mode finishes a page switch: a back animation hides
 * the second page and hides or repositions the action menu, while a forward one swaps the two
 * pages so the new page becomes pages[0], then hides the old one. Both paths clear the animating
 * and swipe flags and re-enable the content view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.ui.ActionBar.ActionBarMenu;

public final class ViewSwitchListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final ActionBarSheet switcher;

    public ViewSwitchListener(ActionBarSheet switcher, byte mode) {
        this.mode = mode;
        this.switcher = switcher;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final byte mode = this.mode;
        final ActionBarSheet switcher = this.switcher;
        switch (mode) {
            case 0:
                switcher.secondaryAnimator = null;
                break;
            default:
                ListContainerLayout[] pages = switcher.pages;
                ActionBarMenu menu = switcher.actionMenu;
                switcher.switchAnimator = null;
                // Going back, the page at index 1 is the one being left, so it is hidden in place.
                if (switcher.backAnimation) {
                    pages[1].setVisibility(View.GONE);
                    // The menu is hidden (GONE or INVISIBLE per shouldRemoveMenu) with translation
                    // reset to 0, unless it must stay visible; in that case the translation is
                    // recomputed and applied for position 0.
                    if (menu != null && !switcher.keepsMenuVisible()) {
                        ActionBarSheet.setMenuVisibility(
                                switcher,
                                switcher.shouldRemoveMenu() ? View.GONE : View.INVISIBLE
                        );
                        switcher.translation = 0;
                    } else {
                        switcher.translation = switcher.computeTranslation(0);
                        switcher.applyTranslation(0);
                    }
                    switcher.updateSwitchState(false);
                    switcher.switchMode = 0;
                } else {
                    // Going forward, the incoming page sits at index 1, so swapping makes it
                    // pages[0] and leaves the outgoing page at index 1 to be hidden.
                    ListContainerLayout tmp = pages[0];
                    pages[0] = pages[1];
                    pages[1] = tmp;
                    pages[1].setVisibility(View.GONE);
                    if (menu != null) {
                        // After a forward switch, the menu is hidden only when switchMode was 2;
                        // the mode is read before being reset below.
                        if (switcher.switchMode == 2) {
                            ActionBarSheet.setMenuVisibility(
                                    switcher,
                                    switcher.shouldRemoveMenu() ? View.GONE : View.INVISIBLE
                            );
                        }
                    }
                    switcher.switchMode = 0;
                    // Page state, onPageShown and updateState run after the swap, so they see the
                    // new first page.
                    switcher.updatePageState(1, pages[0].pageType);
                    switcher.onPageShown();
                    switcher.updateState();
                }
                // The flags are cleared before onSwitchFinished runs, and the content view is
                // enabled last.
                switcher.isAnimating = false;
                switcher.isSwiping = false;
                switcher.maybeStartSwipe = false;
                ActionBarSheet.onSwitchFinished(switcher);
                switcher.contentView.setEnabled(true);
                break;
        }
    }
}
