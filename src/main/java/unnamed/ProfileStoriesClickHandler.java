/*
 * A profile stories view that decides what a stories click opens. A settings preference can
 * redirect the click to the profile photo; otherwise the dispatcher's story state, then the
 * stories in userFull and chatFull, pick a story viewer, with the profile page as the last resort.
 * Every path ends in exactly one open call.
 */
package unnamed;

import android.content.Context;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.Stories.ProfileStoriesView;

public final class ProfileStoriesClickHandler extends ProfileStoriesView {

    public final ProfileActivity profileActivity;
    public final Context viewContext;

    public ProfileStoriesClickHandler(ProfileActivity profileActivity, Context context, int type, long userId, boolean isMonoforum, PasscodeContext passcodeContext, AccessibleImageView accessibleImageView, RenderHost renderHost, Context viewContext) {
        super(context, type, userId, isMonoforum, passcodeContext, accessibleImageView, renderHost);
        this.profileActivity = profileActivity;
        this.viewContext = viewContext;
    }

    @Override
    public final void onStoriesClick(ListenerAdapter2 listener) {
        ProfileActivity profileActivity = this.profileActivity;

        // The photo redirect applies only when stories aren't disabled, the preference is on, the
        // profile is a user and that user has a big photo; a single-tap setting chooses the
        // full-screen photo over the profile.
        if (!profileActivity.storiesDisabled && PlusSettings.openProfilePicsInsteadOfStories && profileActivity.userId != 0) {
            TLRPC.UserProfilePhoto photo = profileActivity.getMessagesController().getUser(profileActivity.userId).photo;
            if (photo != null && photo.photo_big != null) {
                if (PlusSettings.showFullScreenAvatarOnSingleTap) {
                    profileActivity.openProfilePhoto(false);
                } else {
                    profileActivity.openProfile();
                }
                return;
            }
        }

        long userId = profileActivity.getUserId();
        Dispatcher4 dispatcher = profileActivity.getMessagesController().getDispatcher();
        boolean hasStories = dispatcher.hasStories(userId);
        Context viewContext = this.viewContext;

        // If the dispatcher reports stories, unseen stories or live stories for the user, the
        // viewer opens them by user id at the end.
        if (!hasStories
                && !dispatcher.hasUnseenStories(userId)
                && !dispatcher.hasLiveStories(userId)) {
            TLRPC.UserFull userFull = profileActivity.userFull;
            if (userFull != null) {
                TL_stories.PeerStories peerStories = userFull.stories;
                // User stories from userFull are skipped for the account's own profile, which then
                // falls through to chatFull or the profile page.
                if (peerStories != null && !peerStories.stories.isEmpty() && profileActivity.userId != profileActivity.getUserConfig().clientUserId) {
                    profileActivity.getOrCreateStoryViewer().open(viewContext, profileActivity.userFull.stories, listener);
                    return;
                }
            }
            TLRPC.ChatFull chatFull = profileActivity.chatFull;
            if (chatFull != null) {
                TL_stories.PeerStories peerStories = chatFull.stories;
                if (peerStories != null && !peerStories.stories.isEmpty()) {
                    profileActivity.getOrCreateStoryViewer().open(viewContext, profileActivity.chatFull.stories, listener);
                    return;
                }
            }
            profileActivity.openProfile();
            return;
        }
        profileActivity.getOrCreateStoryViewer().openUserStories(viewContext, userId, listener);
    }
}
