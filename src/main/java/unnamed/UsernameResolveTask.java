/*
 * Runs a pending username lookup for a lookup view, and acts only if it is still that view's
 * current task. When no user is cached and the view is open, it tries the local store by
 * lookupName and reports a hit at once. On a miss it sends a resolve-username request, keeps the
 * request id on the view and hands the reply to a UserFullCallback. With a user already cached, it
 * shows that result directly.
 */
package unnamed;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class UsernameResolveTask implements Runnable {
    public final UsernameLookupView fragment;
    public final String username;
    public final String lookupName;
    public final MessagesController contactsStore;
    public final MessagesStorage callback;

    public UsernameResolveTask(UsernameLookupView fragmentInstance, String username, String lookupName, MessagesController contactsStore, MessagesStorage callback) {
        this.fragment = fragmentInstance;
        this.username = username;
        this.lookupName = lookupName;
        this.contactsStore = contactsStore;
        this.callback = callback;
    }

    @Override
    public void run() {
        // If a newer task has replaced resolveTask, this one returns, so only the most recently
        // scheduled lookup runs.
        if (fragment.resolveTask != this) {
            return;
        }
        // Clearing resolveTask first lets a new task be scheduled while this one's request is
        // still pending.
        fragment.resolveTask = null;
        TLRPC.User cachedUser = fragment.foundUser;
        if (cachedUser == null && !fragment.closed) {
            String user = lookupName;
            fragment.currentUsername = user;
            MessagesController contactsStore = this.contactsStore;
            TLObject response = contactsStore.findByUsername(user);
            if (response instanceof TLRPC.User) {
                fragment.onUserFound((TLRPC.User) response);
                return;
            } else {
                TLRPC.TL_contacts_resolveUsername request = new TLRPC.TL_contacts_resolveUsername();
                request.username = fragment.currentUsername;
                fragment.requestId = ConnectionsManager.getInstance(fragment.currentAccount).sendRequest(request, new UserFullCallback(this, user, contactsStore, callback, (byte) 9));
                return;
            }
        }

        // Reached only when a user was already cached or the view is closed. This check means a
        // closed view shows nothing.
        if (!fragment.closed) {
            fragment.showResult(true, cachedUser, username, "");
        }
    }
}
