/*
 * Share-sheet subclass whose onSelectionChanged acts only on additions: it shows one bulletin that
 * cannot be hidden, saying where the item went, then gives haptic feedback. A single selected peer
 * is named by kind. The current user gets its own message, a negative id is looked up as a chat
 * (or the forum topic's title is used), and a positive id is named by the user's first name.
 * Selections of any other size, empty included, get a pluralized count message.
 */
package unnamed;

import android.content.Context;
import android.view.HapticFeedbackConstants;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Callback structure for sharing a gift collection to multiple chats.
 * Notifies the user of the sharing status and performs haptic feedback.
 */
public final class ShareToChatsAlert extends ShareAlert {
    public final HapticView hapticTarget;
    public final BaseFragment actionBar;

    public ShareToChatsAlert(final HapticView hapticTarget, final Context context, final String italicText, final String message, final RenderHost renderHost, final BaseFragment actionBar){
        // The base constructor receives null and false for its remaining arguments; the accountId
        // used below comes from ShareAlert.
        super(context, null, italicText, false, message, false, renderHost);

        this.hapticTarget = hapticTarget;
        this.actionBar = actionBar;
    }

    @Override
    public final void onSelectionChanged(
            final LongSparseArray chatSelection,
            final int remaining,
            @Nullable final TLRPC.TL_forumTopic topic,
            final boolean add
    ) {
        // Only additions react. A removal, or a null BulletinFactory, leaves the UI untouched,
        // haptics included.
        if (add) {
            BulletinFactory builder = BulletinFactory.of(this.actionBar);

            if (builder != null) {
                if (chatSelection.size() == 1) {
                    final long peerId = chatSelection.keyAt(0);

                    // Compares against the client user id of this sheet's account, so sending to
                    // oneself gets a separate message.
                    if (peerId == UserConfig.getInstance(this.accountId).clientUserId) {
                        final Bulletin bulletin; {
                            bulletin = builder.createBulletin(
                                    2131820793,
                                    5000,
                                    AndroidUtilities.replaceTags(LocaleController.formatString(2131748937, null, null))
                            );
                        }

                        // canHide is set to false before show(), and every branch does the same.
                        bulletin.canHide = false;
                        bulletin.show();
                    } else {
                        // Negative peer ids are chats, fetched with the sign flipped; for example,
                        // peerId -100 looks up chat 100. A selected topic's title takes precedence
                        // over the chat title.
                        if (peerId < 0) {
                            final MessagesController userController = MessagesController.getInstance(this.accountId);
                            final TLRPC.Chat chat = userController.getChat(-peerId);

                            final Bulletin bulletin; {
                                bulletin = builder.createBulletin(
                                        2131820637,
                                        5000,
                                        AndroidUtilities.replaceTags(LocaleController.formatString(2131748941, null, null, (
                                                (topic != null)
                                                        ? topic.title
                                                        : chat.title
                                        )))
                                );
                            }

                            bulletin.canHide = false;
                            bulletin.show();
                        } else {
                            // Positive ids are users, and the bulletin names them by first name
                            // only.
                            final MessagesController userController = MessagesController.getInstance(this.accountId);
                            final TLRPC.User user = userController.getUser(peerId);

                            final Bulletin bulletin; {
                                bulletin = builder.createBulletin(
                                        2131820637,
                                        5000,
                                        AndroidUtilities.replaceTags(LocaleController.formatString(2131748941, null, null, user.first_name))
                                );
                            }

                            bulletin.canHide = false;
                            bulletin.show();
                        }
                    }
                } else {
                    final Bulletin bulletin; {
                        // formatPlural gets the selection size both as the plural count and as the
                        // format argument, so three chats give the plural form filled with 3.
                        bulletin = builder.createBulletin(
                                2131820637,
                                36,
                                AndroidUtilities.replaceTags(LocaleController.formatPlural(
                                        chatSelection.size(),
                                        "GiftCollectionSharedToManyChats",
                                        chatSelection.size()
                                ))
                        );
                    }

                    bulletin.canHide = false;
                    bulletin.show();
                }

                // Haptic feedback is best effort: any exception from the view is swallowed, and
                // the bulletin already shown stays.
                try {
                    hapticTarget.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                } catch (Exception ignored) {}
            }
        }
    }
}
