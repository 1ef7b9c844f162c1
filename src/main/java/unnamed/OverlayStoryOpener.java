/*
 * Story avatar cell that opens stories in an overlay viewer created by the current top fragment,
 * using the story list from the presenter's state.
 */
package unnamed;

import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

public final class OverlayStoryOpener extends StoryAvatarCell {
    public final StoriesPresenter presenter;

    public OverlayStoryOpener(int i, RtlHost rtlHost, StoriesPresenter presenter, Context context) {
        super(1, i, rtlHost, context, false, true);
        this.presenter = presenter;
    }

    @Override
    public final void onOpenStories(long dialogId) {
        BaseFragment lastFragment = LaunchActivity.getLastFragment();
        // With no last fragment there is nothing to host the viewer, so the request is dropped.
        if (lastFragment == null) {
            return;
        }
        AccountState storyViewer = lastFragment.createOverlayStoryViewer();
        storyViewer.open(getContext(), dialogId, StoryListFactory.create(this.presenter.state.stories));
    }
}
