/*
 * A click handler that switches story notifications for the dialog shown by the owner's fragment.
 * Type 0 writes false under the "stories_" key for storyId and any other type writes true. In both
 * cases it then calls setStoryMuted with the same arguments and shows a bulletin with the item and
 * a muted or unmuted hint. Last, it notifies the fragment's callback if one is set.
 */
package unnamed;

import android.view.View;

import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

public final class StoryMuteClickListener implements View.OnClickListener {
    /**
     * 0 selects the muted branch, and every other value selects the unmuted branch.
     */
    public final byte type;
    public final SettingsHolder2 owner;
    /**
     * Appended to "stories_" to form the preference key, so storyId "42" gives "stories_42".
     */
    public final String storyId;
    public final RtlHost peer;
    public final TLObject item;
    public final String name;

    public StoryMuteClickListener(SettingsHolder2 owner, String storyId, RtlHost peer, TLObject item, String name, byte type) {
        this.type = type;
        this.owner = owner;
        this.storyId = storyId;
        this.peer = peer;
        this.item = item;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        String name = this.name;
        TLObject item = this.item;
        RtlHost peer = this.peer;
        String storyId = this.storyId;
        SettingsHolder2 owner = this.owner;
        switch (type) {
            case 0: {
                StoryQualityFragment storyQualityFragment = owner.fragment;
                // apply() commits to memory at once and to disk asynchronously, so later reads of
                // these preferences see the new value immediately.
                MessagesController.getInstance(storyQualityFragment.accountId).preferences.edit().putBoolean("stories_" + storyId, false).apply();
                MessagesController.getInstance(storyQualityFragment.accountId).setStoryMuted(storyQualityFragment.dialogId, 0L, true);
                FragmentContext fragmentContext = storyQualityFragment.fragmentContext;
                BulletinFactory alertBuilder = new BulletinFactory(fragmentContext, peer);
                // The item list holds exactly one TLObject. name fills the hint's single format
                // argument, and replaceTags turns the tag markup into styled text.
                Bulletin bulletin = alertBuilder.createBulletin(Arrays.asList(new TLObject[]{item}), AndroidUtilities.replaceTags(LocaleController.formatString(2131746349, "NotificationsStoryMutedHint", null, name)), null, null);
                bulletin.duration = 2;
                bulletin.show();
                Runnable_Callback callback = storyQualityFragment.callback;
                // The callback is optional. When it is absent, the click ends once the bulletin is
                // shown.
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
            }
            default: {
                StoryQualityFragment storyQualityFragment = owner.fragment;
                // Same key as in the muted branch, but set to true.
                MessagesController.getInstance(storyQualityFragment.accountId).preferences.edit().putBoolean("stories_" + storyId, true).apply();
                MessagesController.getInstance(storyQualityFragment.accountId).setStoryMuted(storyQualityFragment.dialogId, 0L, true);
                FragmentContext fragmentContext = storyQualityFragment.fragmentContext;
                BulletinFactory alertBuilder = new BulletinFactory(fragmentContext, peer);
                Bulletin bulletin = alertBuilder.createBulletin(Arrays.asList(new TLObject[]{item}), AndroidUtilities.replaceTags(LocaleController.formatString(2131746346, "NotificationsStoryUnmutedHint", null, name)), null, null);
                bulletin.duration = 2;
                bulletin.show();
                Runnable_Callback callback = storyQualityFragment.callback;
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
            }
        }
    }
}
