/*
 * One-shot pre-draw callback that, chosen by type, either refreshes one tab of an ActionBarSheet
 * or fades in the visible rows of a SearchPresenter's list. Each branch first removes itself from
 * the observer of the view it touches, so it acts for a single frame. It returns true so that
 * frame is still drawn.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawAnimator2
implements ViewTreeObserver.OnPreDrawListener {
    public final byte type;
    public final KeyEvent.Callback target;
    /**
     * For type 0 this is a tab index; otherwise it is the first adapter position to animate.
     */
    public final int index;

    public PreDrawAnimator2(KeyEvent.Callback callback, int index, byte type) {
        this.type = type;
        this.target = callback;
        this.index = index;
    }

    @Override
    public final boolean onPreDraw() {
        byte kind = this.type;
        int position = this.index;
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0: {
                ActionBarSheet actionBarSheet = (ActionBarSheet)callback;
                // Removing the listener first keeps later pre-draw passes from running updateTab
                // again.
                actionBarSheet.tabViews[position].getViewTreeObserver().removeOnPreDrawListener(this);
                actionBarSheet.updateTab(position);
                return true;
            }
            default: {
                SearchPresenter searchPresenter = (SearchPresenter)callback;
                KindTaggedView listView = searchPresenter.listView;
                listView.getViewTreeObserver().removeOnPreDrawListener(this);
                int childCount = listView.getChildCount();
                AnimatorSet animatorSet = new AnimatorSet();
                // Fade in the children from the given adapter position on, staggered by their vertical offset
                for (int i = 0; i < childCount; ++i) {
                    View view = listView.getChildAt(i);
                    int adapterPosition = listView.getChildAdapterPosition(view);
                    if (adapterPosition < position) continue;
                    // For the item at position 1 of the search adapter, only the GraySectionCell's text
                    // view fades.
                    if (adapterPosition == 1 && listView.getAdapter() == searchPresenter.searchAdapter && view instanceof org.telegram.ui.Cells.GraySectionCell) {
                        view = ((org.telegram.ui.Cells.GraySectionCell)view).getTextView();
                    }
                    view.setAlpha(0.0f);
                    // The top is clamped to the list's height, so rows partly above the list start
                    // at once and no row waits more than 100 ms.
                    float top = Math.min(listView.getMeasuredHeight(), Math.max(0, view.getTop()));
                    // Example: a measured height of 1000 and a top of 250 give a 25 ms delay. A
                    // height of 0 yields 0/0, which is NaN, and the int cast turns it into 0.
                    int delay = (int)(top / (float)listView.getMeasuredHeight() * 100.0f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f});
                    objectAnimator.setStartDelay(delay);
                    objectAnimator.setDuration(200L);
                    // Every fade joins one set and starts together with it, staggered only by its
                    // own delay.
                    animatorSet.playTogether(objectAnimator);
                }
                animatorSet.start();
                return true;
            }
        }
    }
}
