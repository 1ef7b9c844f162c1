/*
 * Callback for one story that handles both an edited-text result and a confirmed delete,
 * forwarding each to the owning sheet.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;

public final class StoryDeleteCallback implements ChangeListener, DeleteConfirmListener {
    public final ActionBarSheet storyOwner;
    public final TL_stories.StoryItem story;

    public StoryDeleteCallback(ActionBarSheet storyOwner, TL_stories.StoryItem story) {
        this.storyOwner = storyOwner;
        this.story = story;
    }

    @Override
    public final void onResult(String editedText) {
        storyOwner.onStoryResult(story, editedText);
    }

    @Override
    public final void onDeleteConfirmed(AlertDialog dialog, int i) {
        // The story is wrapped in a one-element list because the messages controller call takes a
        // list plus the owner's current account.
        ArrayList<TL_stories.StoryItem> items = new ArrayList<>(1);
        items.add(story);
        storyOwner.hostDialog.getMessagesController().g2().r(items, storyOwner.currentAccount);
        // After the request is issued, a bulletin with the localized "StoriesDeleted" text is
        // shown on the host dialog, and then the sheet's state is updated with false.
        BulletinFactory.create(storyOwner.hostDialog).setText(2131820660, 36, LocaleController.getString(1, "StoriesDeleted")).show();
        storyOwner.updateState(false);
    }
}
