/*
 * Opens a screen from the owner's profileActivity: kind 0 presents a ShareLinkFragment, and any
 * other kind presents a UsernameFragment built with null.
 */
package unnamed;

import android.os.Bundle;

public final class ProfileShortcutRunnable implements Runnable {
    public final byte kind;
    public final ProfileActionHost owner;

    public ProfileShortcutRunnable(final ProfileActionHost owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Both chat_id and user_id are always put, so the fragment receives whichever ids
                // the activity holds at run time.
                final Bundle bundle = new Bundle();
                bundle.putLong("chat_id", owner.profileActivity.chatId);
                bundle.putLong("user_id", owner.profileActivity.userId);
                owner.profileActivity.presentFragment(new ShareLinkFragment(bundle));
                break;
            }
            default: {
                owner.profileActivity.presentFragment(new UsernameFragment(null));
                break;
            }
        }
    }
}
