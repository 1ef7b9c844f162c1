/*
 * A ClickRelay that writes its enabled state into the AccountState of the fragment's panel and
 * takes its playing bitmap from the fragment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public final class PlayingBitmapView extends ClickRelay {
    public final AccountState accountState;
    public final StoryQualityFragment fragment;

    public PlayingBitmapView(StoryQualityFragment fragment,
                             Context context, FragmentContext fragment_context, RtlHost rtl_host, AccountState p_accountState) {
        this.fragment = fragment;
        this.accountState = p_accountState;
        // Both fields are assigned before super runs, so they are already set if that constructor
        // calls the overridden methods.
        super(context, fragment_context, rtl_host);
    }

    @Override
    public final void applyEnabled(boolean enabled) {
        PanelRef story_video_view_slidership = fragment.panel;
        // Does nothing while the fragment has no panel. Otherwise the panel is cast to
        // PanelWrapper and its state is refreshed after the flag changes.
        if (story_video_view_slidership != null) {
            AccountState account_state = ((PanelWrapper) story_video_view_slidership).state;
            account_state.enabled = enabled;
            account_state.invalidateState();
        }
    }

    @Override
    public final Bitmap getPlayingBitmap() {
        return fragment.getPlayingBitmap();
    }
}
