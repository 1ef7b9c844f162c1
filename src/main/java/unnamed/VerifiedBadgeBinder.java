/*
 * Chooses the badge shown beside a user or chat and applies it to one reused CrossfadeDrawable.
 * The chat is checked first, then the user. For each, a verified flag comes before an emoji
 * status; for users only, premium follows. If nothing matches, the badge is cleared. Only the
 * emoji status and premium badges take the caller's color; the verified and empty badges clear the
 * tint.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public final class VerifiedBadgeBinder {
    public final CrossfadeDrawable badgeView;
    /**
     * Created at the first verified match and reused for every later verified badge.
     */
    public BackgroundDrawable verifiedDrawable;

    public VerifiedBadgeBinder(int size, View view) {
        // size is given in dp and converted to pixels for the drawable.
        this.badgeView = new CrossfadeDrawable(AndroidUtilities.dp(size), view);
    }

    public VerifiedBadgeBinder(FrameLayout frameLayout) {
        // Defaults to an 18 dp badge.
        this(18, frameLayout);
    }

    public final CrossfadeDrawable bind(TLObject tLObject, int color, boolean animated) {
        if (tLObject instanceof TLRPC.User) {
            return bind((TLRPC.User) tLObject, null, color, animated);
        }
        // Any TLObject that is neither User nor Chat ends with the cleared badge.
        return tLObject instanceof TLRPC.Chat ? bind(null, (TLRPC.Chat) tLObject, color, animated) : bind(null, null, color, animated);
    }

    public final CrossfadeDrawable bind(TLRPC.User tLRPCUser, TLRPC.Chat tLRPCChat, int color, boolean animated) {
        CrossfadeDrawable badge = this.badgeView;
        // A chat that is neither verified nor has an emoji status falls through to the user
        // checks.
        if (tLRPCChat != null) {
            if (tLRPCChat.verified) {
                BackgroundDrawable background = this.verifiedDrawable;
                if (background == null) {
                    background = new BackgroundDrawable(Theme.verifiedBackgroundKey, Theme.verifiedCheckKey);
                }
                this.verifiedDrawable = background;
                badge.setDrawable(background, animated);
                // The verified badge uses its own theme colors, so any tint is removed.
                badge.setColor(null);
                return badge;
            }
            // A document id of 0 is treated as no emoji status; a non-zero id is loaded and tinted
            // with color.
            if (DialogObject.getDocumentId(tLRPCChat.emoji_status) != 0) {
                badge.setDocumentId(DialogObject.getDocumentId(tLRPCChat.emoji_status), animated);
                badge.setColor(color);
                return badge;
            }
        }
        if (tLRPCUser != null) {
            if (tLRPCUser.verified) {
                BackgroundDrawable background2 = this.verifiedDrawable;
                if (background2 == null) {
                    background2 = new BackgroundDrawable(Theme.verifiedBackgroundKey, Theme.verifiedCheckKey);
                }
                this.verifiedDrawable = background2;
                badge.setDrawable(background2, animated);
                badge.setColor(null);
                return badge;
            }
            if (DialogObject.getDocumentId(tLRPCUser.emoji_status) != 0) {
                badge.setDocumentId(DialogObject.getDocumentId(tLRPCUser.emoji_status), animated);
                badge.setColor(color);
                return badge;
            }
            // Premium is checked last, so a verified flag or an emoji status takes precedence over
            // it.
            if (tLRPCUser.premium) {
                badge.setDrawable(ThemedDrawables.getInstance().background, animated);
                badge.setColor(color);
                return badge;
            }
        }
        // Nothing matched: the drawable and tint are both cleared, and the same badge object is
        // still returned.
        badge.setDrawable(null, animated);
        badge.setColor(null);
        return badge;
    }
}
