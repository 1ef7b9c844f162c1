/*
 * Share sheet for a StoryQualityFragment that passes link, text, copy flag and callback to
 * ShareAlert and reports results with a bulletin. Dismissal clears the owner's shareSheet field,
 * and the button click asks the owner to close the sheet. showShareToast acts only when its last
 * argument is true. It picks a message for the account's own user, one chat, one user, or several
 * peers, shows it without auto hide, then gives haptic feedback unless vibrations are disabled.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.collection.LongSparseArray;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

public final class StoryShareSheet extends ShareAlert {
    public final StoryQualityFragment owner;

    public StoryShareSheet(
        StoryQualityFragment owner,
        Context context,
        String shareLink,
        String shareText,
        boolean copyLink,
        ShareCallback callback
    ) {
        // All other ShareAlert options are passed as null or false; only the link, text, copy flag
        // and callback vary.
        super(
            context,
            null,
            null,
            shareLink,
            null,
            false,
            shareText,
            null,
            false,
            false,
            copyLink,
            null,
            callback
        );
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        StoryQualityFragment _this = this.owner;
        // The owner's reference is cleared after the base dismissal has run.
        _this.shareSheet = null;
    }

    @Override
    public final void showShareToast(
        LongSparseArray sel,
        int topicId,
        TLRPC.TL_forumTopic topicObj,
        boolean cancelled
    ) {
        // Nothing is shown unless the last argument is true.
        if (!cancelled) {
            return;
        }

        StoryQualityFragment _this = this.owner;
        BulletinFactory builder = new BulletinFactory(_this.context, this.renderHost);

        // Exactly one selected peer gets a named message. Any other count, including zero, uses
        // the plural string with sel.size().
        if (sel.size() == 1) {
            long did = sel.getPeerId(0);
            String name;

            // Sharing to the current account's own user gets its own message text and icon.
            if (did == UserConfig.getInstance(this.accountId).clientUserId) {
                Bulletin bl = builder.createBulletin(
                    2131820793, 5000,
                    AndroidUtilities.wrapText(
                        LocaleController.formatString(2131742335, null, null)
                    )
                );
                bl.autoHide = false;
                bl.show();
            } else {
                int acc = this.accountId;
                // Negative peer ids are chats looked up by -did, so -123 reads chat 123. A topic
                // title takes precedence over the chat title, and positive ids are looked up as
                // users by first name.
                if (did < 0L) {
                    TLRPC.Chat chat = MessagesController.getInstance(acc).getChat(-did);

                    if (topicObj != null) {
                        name = topicObj.title;
                    } else {
                        name = chat.title;
                    }

                    Bulletin bl = builder.createBulletin(
                        2131820637, 5000,
                        AndroidUtilities.wrapText(
                            LocaleController.formatString(2131742348, null, null, name)
                        )
                    );
                    bl.autoHide = false;
                    bl.show();
                } else {
                    TLRPC.User user = MessagesController.getInstance(acc).getUser(did);
                    Bulletin bl = builder.createBulletin(
                        2131820637, 5000,
                        AndroidUtilities.wrapText(
                            LocaleController.formatString(
                                2131742348, null, null, user.first_name
                            )
                        )
                    );
                    bl.autoHide = false;
                    bl.show();
                }
            }
        } else {
            Bulletin bl = builder.createBulletinWithIcon(
                2131820637, 36,
                AndroidUtilities.wrapText(
                    LocaleController.getPluralString(
                        sel.size(), "StorySharedToManyChats",
                        sel.size()
                    )
                )
            );
            bl.autoHide = false;
            bl.show();
        }

        // An exception from the feedback call ends the method quietly, after the bulletin has
        // already been shown.
        try {
            if (!PlusSettings.disableActionsVibrations) {
                _this.performHapticFeedback(3);
            }
        } catch (Exception unused) {
            return;
        }
    }

    @Override
    public final void onButtonClick(View v) {
        this.owner.closeSheet();
    }
}
