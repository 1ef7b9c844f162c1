/*
 * Adapts a StoryView to FragmentInterface so that code expecting a fragment can work with the
 * view. The view's class guid, the view itself and the activity found from its context stand in
 * for fragment state, and isFinishing always reports false. onMediaSelected opens the chosen media
 * against the story the view currently holds.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stories;

public final class FragmentDelegate implements FragmentInterface {

    public final StoryView fragment;

    public FragmentDelegate(final StoryView view) { fragment = view; }

    @Override
    public boolean isFinishing() { return false; }

    @Override
    public int getClassGuid() { return fragment.classGuid; }

    @Override
    public View getFragmentView() { return fragment; }

    @Override
    public Activity getParentActivity() { return AndroidUtilities.findActivity(fragment.getContext()); }

    @Override
    public void onMediaSelected(final MediaSelection msg, final ChatSettings settings, final boolean image, final int index, final boolean open, long time) {

        StoryView view;

        view = fragment;

        TL_stories.StoryItem rep = view.holder.item;
        // Without a held story, or with a skipped placeholder, the method returns early. Otherwise
        // the story is stamped with the view's dialogId before opening.
        if (rep == null || rep instanceof TL_stories.TL_storyItemSkipped) return;

        rep.dialogId = view.dialogId;

        // A forwarded selection opens as a message. Otherwise the photo, then the text, is passed
        // to openSource. If none of these apply, nothing opens, but scrolling is still updated.
        if (msg.forwarded) MediaFragment.openMessage(msg.mediaType, index, view.dialogId, 0L, time, 0L, StoryView.accountOf(view), null, null, null, null, null, null, settings, msg.id, msg.text, null, msg.entities, null, rep, image, false, msg.hasSpoiler);
        else if (msg.photo != null) MediaFragment.openSource(StoryView.accountOf(view), msg.photo, msg.caption, null, view.dialogId, null, null, null, msg.entities, msg.links, null, msg.mediaType, null, settings, image, index, false, msg.id, null, 0L, time, 0L, null);
        else if (msg.text != null) MediaFragment.openSource(StoryView.accountOf(view), msg.text, msg.caption, null, view.dialogId, null, null, null, msg.entities, msg.links, null, msg.mediaType, null, settings, image, index, false, msg.id, null, 0L, time, 0L, null);

        // Scrolling stays enabled only when time is zero or negative.
        view.setCanScroll(time <= 0);
    }
}
