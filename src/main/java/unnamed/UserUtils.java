/*
 * Static helpers over TLRPC user and UserFull objects cover identity checks against fixed ids and
 * flags, display-name and username selection, contact-requirement conversion and comparison, gift
 * settings, and peer-color and emoji-status lookups. Most helpers that take an object accept null
 * and then return false, 0, null or a placeholder string. The name helpers send null and deleted
 * users through isDeletedUser. getContactRequirement and setContactRequirement map between a
 * RequirementToContact and the same UserFull fields.
 */
package unnamed;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;

import android.text.TextUtils;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

public abstract class UserUtils {
    /**
     * True for exactly two fixed ids; isSpecialUser applies the same pair to a user object that
     * may be null.
     */
    public static boolean isSpecialUserId(final long id){
        return (
                (id == 708513) || (id == 1271266957)
        );
    }

    public static boolean isSpecialUser(@Nullable final TLRPC.User user){
        return (
                (user != null) && (
                        (user.id == 708513) || (user.id == 1271266957)
                )
        );
    }

    public static boolean isServiceId(final long id){
        return (
                (id == 333000) || (id == 777000) || (id == 42777)
        );
    }

    /**
     * A user counts as the current one through either the legacy TL_userSelf_old3 type or the self
     * flag.
     */
    public static boolean isSelf(@Nullable final TLRPC.User user){
        return (
                (user != null) && (
                        (user instanceof TLRPC.TL_userSelf_old3) || user.self
                )
        );
    }

    /**
     * Writes the requirement into userFull and returns true only if something changed. Each known
     * kind sets contact_require_premium, bit 0x4000 of flags2 and send_paid_messages_stars
     * together, while null or an unknown kind changes nothing and returns false. Example: with
     * premium false and 0 stars, a paid-messages requirement of 50 leaves premium false, sets the
     * bit, stores 50 stars and returns true. Repeating the call returns false.
     */
    public static boolean setContactRequirement(@NonNull final TLRPC.UserFull userFull, @Nullable final TL_account.RequirementToContact result){
        final boolean rename;

        if (result instanceof TL_account.requirementToContactEmpty) {
            // The change test looks only at premium and the star count; the flags2 bit is simply
            // rewritten with them.
            if (userFull.contact_require_premium || (userFull.send_paid_messages_stars != 0)) {
                userFull.contact_require_premium = false;

                userFull.flags2 &= ~0x4000;

                userFull.send_paid_messages_stars = 0;
                rename = true;
            } else {
                rename = false;
            }
        } else if (result instanceof TL_account.requirementToContactPremium) {
            if (!userFull.contact_require_premium || (userFull.send_paid_messages_stars != 0)) {
                userFull.contact_require_premium = true;

                userFull.flags2 &= ~0x4000;

                userFull.send_paid_messages_stars = 0;
                rename = true;
            } else {
                rename = false;
            }
        } else if (result instanceof TL_account.requirementToContactPaidMessages) {
            final long stars = ((TL_account.requirementToContactPaidMessages) result).stars_amount;

            // Here the stored star count must also equal the new amount for the call to count as
            // no change.
            if (userFull.contact_require_premium || (userFull.send_paid_messages_stars != stars)) {
                userFull.contact_require_premium = false;

                userFull.flags2 |= 0x4000;

                userFull.send_paid_messages_stars = stars;
                rename = true;
            } else {
                rename = false;
            }
        } else {
            rename = false;
        }

        return rename;
    }

    public static boolean isGiftsDisallowedById(final long id){
        // Looks up the UserFull of the selected account; a null result makes the answer false.
        return isGiftsDisallowed(MessagesController.getInstance(UserConfig.selectedAccount).getUserFull(id));
    }

    public static boolean isGiftsDisallowed(@Nullable final TLRPC.UserFull userFull){
        // The own user, a null UserFull and missing gift settings all give false. Otherwise gifts
        // count as disallowed only when all four disallow flags are set, so allowing any one kind
        // makes the result false.
        if (
                (userFull != null) && (userFull.id != UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()) && (userFull.disallowed_stargifts != null)
        ) {
            return (
                    userFull.disallowed_stargifts.disallow_limited_stargifts
                            && userFull.disallowed_stargifts.disallow_unlimited_stargifts
                            && userFull.disallowed_stargifts.disallow_unique_stargifts
                            && userFull.disallowed_stargifts.disallow_premium_gifts
            );
        } else {
            return false;
        }
    }

    public static boolean sameContactRequirement(@Nullable TL_account.RequirementToContact left, @Nullable TL_account.RequirementToContact right){
        // The empty kind is treated as null, so empty compared with null is equal.
        if (left instanceof TL_account.requirementToContactEmpty) {
            left = null;
        }
        
        if (right instanceof TL_account.requirementToContactEmpty) {
            right = null;
        }

        // Two absent values are equal; a present left with an absent right falls through to false.
        if (left == null) {
            return (right == null);
        } else if (right != null) {
            if ((left instanceof TL_account.requirementToContactPremium) && (right instanceof TL_account.requirementToContactPremium)){
                return true;
            }

            // Paid-message requirements match only on the same stars_amount. Premium against paid
            // messages, or any other mix, is false.
            return (left instanceof TL_account.requirementToContactPaidMessages) &&
                    (right instanceof TL_account.requirementToContactPaidMessages) &&
                    (((TL_account.requirementToContactPaidMessages) left).stars_amount == ((TL_account.requirementToContactPaidMessages) right).stars_amount);
        }
        
        return false;
    }

    /**
     * Prefers the primary username. Otherwise it scans usernames in order and returns the first
     * non-empty one that is active or editable; a null user or no match returns null.
     */
    @Nullable
    public static String getUsername(@Nullable final TLRPC.User user){
        if (user != null){
            if (!TextUtils.isEmpty(user.username)){
                return user.username;
            } else if (user.usernames != null) {
                String sigma;

                for (int i = 0; i < user.usernames.size(); i++) {
                    final TLRPC.TL_username temp = user.usernames.get(i);

                    if (
                            (temp != null) && (temp.active || temp.editable) && !TextUtils.isEmpty(temp.username)
                    ) {
                        sigma = temp.username;

                        return sigma;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Inverse of setContactRequirement, where a non-zero star count wins over the premium flag. So
     * 10 stars with premium set gives a paid-messages requirement of 10. With neither set it
     * returns null, not the empty kind.
     */
    @Nullable
    public static TL_account.RequirementToContact getContactRequirement(@NonNull final TLRPC.UserFull userFull){
        final TL_account.RequirementToContact result;

        if (userFull.send_paid_messages_stars != 0) {
            final TL_account.requirementToContactPaidMessages requirementToContactPaidMessages = new TL_account.requirementToContactPaidMessages();
            requirementToContactPaidMessages.stars_amount = userFull.send_paid_messages_stars;
            result = requirementToContactPaidMessages;
        } else if (userFull.contact_require_premium) {
            result = new TL_account.requirementToContactPremium();
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Null or deleted users get a localized placeholder. Otherwise first and last name are
     * formatted, cleaned and trimmed. If that leaves nothing and a phone is known, the result is
     * "+" followed by the formatted phone.
     */
    @NonNull
    public static String getFullDisplayName(@Nullable final TLRPC.User user){
        final String result;

        if ((user == null) || isDeletedUser(user)) {
            result = LocaleController.getString(2131748229, null);
        } else {
            final String name = ContactsController.formatName(0, user.first_name, user.last_name); {
                result = AndroidUtilities.trimText(AndroidUtilities.cleanText(name));

                if ((result.length() == 0) && !TextUtils.isEmpty(user.phone)){
                    final PhoneFormatter formatter = PhoneFormatter.getInstance();

                    return TextHelper.appendFormatted(new StringBuilder("+"), user.phone, formatter);
                }
            }
        }

        return result;
    }

    /**
     * Chooses a label from the lowercased username's suffix, tested in the order agent, game, app,
     * so "mygame" gets the game label and "gameagent" the agent label. Locale.ROOT keeps the case
     * mapping independent of the device language. A user without a username gets the final label.
     */
    @Nullable
    public static String getBotTypeLabel(@Nullable final TLRPC.User user){
        final String username = getUsername(user);

        if (username != null){
            final String username_lower = username.toLowerCase(Locale.ROOT);

            if (username_lower.endsWith("agent")){
                return LocaleController.getString(2131752658, null);
            }
            else if (username_lower.endsWith("game")){
                return LocaleController.getString(2131752656, null);
            }
            else if (username_lower.endsWith("app")){
                return LocaleController.getString(2131752657, null);
            } else if (username_lower.endsWith("")){
                return LocaleController.getString(2131752659, null);
            }
            else if (username_lower.endsWith("")){
                return LocaleController.getString(2131752655, null);
            }
        }

        return LocaleController.getString(2131752891, null);
    }

    /**
     * Null users give 0. A TL_peerColor with bit 1 set supplies its color; otherwise the index is
     * the id modulo 7, for example id 15 gives 1, which stays within 0 to 6 for non-negative ids.
     */
    public static int getNameColorIndex(@Nullable final TLRPC.User user){
        return (
                (user == null)
                        ? 0
                        : (
                        (
                                (user.color instanceof TLRPC.TL_peerColor)
                                        && ((user.color.flags & 1) != 0)
                        ) ? user.color.color : ((int) (user.id % 7))
                )
        );
    }

    /**
     * Bit 2 of the peer color marks background_emoji_id as present; otherwise the result is 0.
     */
    public static long getNameColorEmojiId(@Nullable final TLRPC.User user){
        return (
                ((user != null) && (user.color instanceof TLRPC.TL_peerColor) && ((user.color.flags & 2) != 0))
                        ? user.color.background_emoji_id
                        : 0
        );
    }

    @Nullable
    public static Long getEmojiStatusId(@Nullable final TLRPC.User user){
        return (
                (user == null)
                        ? null
                        : getEmojiStatusDocumentId(user.emoji_status)
        );
    }

    /**
     * Both status kinds can expire. When bit 1 is set and until, in Unix seconds, is not after the
     * current second, the method returns null. With until 1000, the id comes back at second 999
     * and null from second 1000 on. Other status types give null.
     */
    @Nullable
    public static Long getEmojiStatusDocumentId(@Nullable final TLRPC.EmojiStatus emojiStatus){
        final Long sigma;

        if (emojiStatus == null) {
            sigma = null;
        } else if (emojiStatus instanceof TLRPC.TL_emojiStatus) {
            final TLRPC.TL_emojiStatus temp; {
                temp = ((TLRPC.TL_emojiStatus) emojiStatus);

                sigma = (
                        (
                                ((temp.flags & 1) != 0) && (temp.until <= (int) (System.currentTimeMillis() / 1000L))
                        )
                                ? null
                                : temp.document_id
                );
            }
        } else if (emojiStatus instanceof TLRPC.TL_emojiStatusCollectible) {
            final TLRPC.TL_emojiStatusCollectible temp; {
                temp = ((TLRPC.TL_emojiStatusCollectible) emojiStatus);

                sigma = (
                        (
                                ((temp.flags & 1) != 0) && (temp.until <= (int) (System.currentTimeMillis() / 1000L))
                        )
                                ? null
                                : temp.document_id
                );
            }
        } else {
            sigma = null;
        }

        return sigma;
    }

    @NonNull
    public static String getDisplayName(@Nullable final TLRPC.User user){
        return getDisplayNameWithFallback(user, true);
    }

    /**
     * Null or deleted users get the literal "DELETED", not the localized placeholder the other
     * name helpers use. The first name is used, or the last name when the first is empty. When
     * searching is false and the first name has at most two characters, the full formatted name is
     * returned instead, so "Al" gets the last name appended.
     */
    @NonNull
    public static String getDisplayNameWithFallback(@Nullable final TLRPC.User user, final boolean searching){
        final String delta;

        if ((user == null) || isDeletedUser(user)){
            delta = "DELETED";
        } else {
            String sigma = user.first_name;

            if (TextUtils.isEmpty(sigma)) {
                sigma = user.last_name;
            } else if (!searching && (sigma.length() <= 2)){
                return ContactsController.formatName(0, user.first_name, user.last_name);
            }

            if (!TextUtils.isEmpty(sigma)) {
                delta = sigma;
            } else {
                delta = LocaleController.getString(2131748229, null);
            }
        }

        return delta;
    }

    /**
     * Returns the first name, or the last name when the first is empty, cut at the first space
     * found from index 2. So "Mary Ann" gives "Mary", while "A B C" skips the space at index 1 and
     * gives "A B".
     */
    @NonNull
    public static String getShortFirstName(@Nullable final TLRPC.User user){
        final String result;

        if ((user == null) || isDeletedUser(user)){
            result = LocaleController.getString(2131748229, null);
        } else {
            String first_name = user.first_name;

            if (TextUtils.isEmpty(first_name)) {
                first_name = user.last_name;
            }

            if (first_name == null) {
                result = LocaleController.getString(2131748229, null);
            } else {
                final int spaceIndex = first_name.indexOf(" ", 2);

                if (spaceIndex >= 0){
                    final String temp = first_name.substring(0, spaceIndex);

                    result = temp;
                } else {
                    result = first_name;
                }
            }

        }

        return result;
    }

    /**
     * Requires a non-null user, and returns 0 unless profile_color is a TL_peerColor with bit 2
     * set.
     */
    public static long getProfileColorEmojiId(@NonNull final TLRPC.User user){
        return ((user.profile_color instanceof TLRPC.TL_peerColor) && ((user.profile_color.flags & 2) != 0)) ? user.profile_color.background_emoji_id : 0;
    }

    /**
     * Null users give 0, but a user without an explicit profile color gives -1, unlike
     * getNameColorIndex, which falls back to an id-based index.
     */
    public static int getProfileColorIndex(@Nullable final TLRPC.User user) {
        return (
                (user == null)
                        ? 0
                        : (
                        ((user.profile_color instanceof TLRPC.TL_peerColor) && ((user.profile_color.flags & 1) != 0))
                                ? user.profile_color.color
                                : -1
                )
        );
    }

    /**
     * A collectible emoji status's pattern document takes precedence. Otherwise profile_color's
     * background emoji is used when bit 2 is set, with no TL_peerColor type check here; anything
     * else gives 0.
     */
    public static long getProfileBackgroundEmojiId(@Nullable final TLRPC.User user){
        final long result;

        if (user != null){
            final TLRPC.EmojiStatus emojiStatus = user.emoji_status;

            if (emojiStatus instanceof TLRPC.TL_emojiStatusCollectible) {
                final TLRPC.TL_emojiStatusCollectible collectible = (TLRPC.TL_emojiStatusCollectible) emojiStatus;

                result = collectible.pattern_document_id;
            } else {
                final TLRPC.PeerColor color = user.profile_color;

                if ((color != null) && (color.flags & 2) != 0) {
                    result = color.background_emoji_id;
                } else {
                    result = 0;
                }
            }
        } else {
            result = 0;
        }

        return result;
    }

    public static boolean hasFallbackPhoto(@Nullable final TLRPC.UserFull userFull){
        return ((userFull != null) && (userFull.fallback_photo != null) && !(userFull.fallback_photo instanceof TLRPC.TL_photoEmpty));
    }

    /**
     * Matches case-insensitively against the primary username, then against usernames entries that
     * are active. Unlike getUsername, an editable but inactive entry does not match.
     */
    public static boolean hasUsername(final String username, @Nullable final TLRPC.User user){
        if (user == null || username == null) {
            return false;
        }

        if (username.equalsIgnoreCase(user.username)) {
            return true;
        }

        if (user.usernames != null) {
            for (int i = 0; i < user.usernames.size(); i++) {
                final TLRPC.TL_username temp = user.usernames.get(i);

                if (
                        (temp != null) && temp.active && username.equalsIgnoreCase(temp.username)
                ) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isSpecialBot(@Nullable final TLRPC.User user){
        return ((user != null) && (user.id == 2666000));
    }

    public static boolean isBot(@Nullable final TLRPC.User user){
        return ((user != null) && user.bot);
    }

    public static boolean hasBotForumView(@Nullable final TLRPC.User user){
        return ((user != null) && user.bot_forum_view);
    }

    public static boolean canManageBotTopics(@Nullable final TLRPC.User user){
        return ((user != null) && user.bot_forum_view && user.bot_forum_can_manage_topics);
    }

    /**
     * Unlike most helpers here, this one needs a non-null user. A legacy TL_userContact_old2
     * object counts as a contact, as does either the contact or the mutual_contact flag.
     */
    public static boolean isContact(final TLRPC.User user) {
        return ((user instanceof TLRPC.TL_userContact_old2) || user.contact || user.mutual_contact);
    }

    /**
     * Null counts as deleted, as do the legacy deleted and empty user types and the deleted flag.
     * The name helpers rely on this to send null users to their placeholder.
     */
    public static boolean isDeletedUser(@Nullable final TLRPC.User user){
        return (
                (user == null) || (user instanceof TLRPC.TL_userDeleted_old2) || (user instanceof TLRPC.TL_userEmpty) ||
                        user.deleted
        );
    }
}
