/*
 * Opens a user's profile sheet once a user id arrives, then dismisses the sheet held in sheets[0].
 * A null id, a user missing from MessagesController's cache or no current fragment stops early
 * after clearing the button's loading state. On success, the loading state is cleared after the
 * dialog shows.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.LaunchActivity;

public final class UserLookupCallback implements Acceptor {
    public final ActionButton button;
    public final MessagesController accounts;
    public final int currentAccount;
    public final Context context;
    public final RenderHost renderHost;
    public final int verificationType;
    public final Acceptor onVerified;
    /**
     * Its first element is read only when accept runs, so it can be set after this callback is
     * created.
     */
    public final BottomSheet[] sheets;

    public UserLookupCallback(ActionButton button, MessagesController accounts, int currentAccount, Context context, RenderHost renderHost, int verificationType, Acceptor onVerified, BottomSheet[] sheets) {
        this.button = button;
        this.accounts = accounts;
        this.currentAccount = currentAccount;
        this.context = context;
        this.renderHost = renderHost;
        this.verificationType = verificationType;
        this.onVerified = onVerified;
        this.sheets = sheets;
    }

    @Override
    public final void accept(Object o) {
        Long userId = (Long) o;
        ActionButton button = this.button;
        if (userId == null) {
            button.setLoading(false);
            return;
        }
        TLRPC.User user = accounts.getUser(userId);
        if (user == null) {
            button.setLoading(false);
            return;
        }
        org.telegram.ui.ActionBar.BaseFragment fragment = LaunchActivity.getLastFragment();
        if (fragment == null) {
            button.setLoading(false);
            return;
        }
        // The same user id fills both id arguments, and the cached user object is passed
        // alongside.
        ProfileRequest request = ProfileRequest.create(currentAccount, userId.longValue(), userId.longValue(), null, null, 4, 0, 0L, null, false, null, user, 0, false, false);
        ProfileDialog dialog = new ProfileDialog(context, renderHost);
        // The age-verification listener is kept on the dialog and also attached to its verifier
        // when one exists, so a verified result reaches onVerified with this verificationType.
        VerifiedAgeListener listener = dialog.verifiedAgeListener = new VerifiedAgeListener(verificationType, dialog, onVerified);
        PermissionRequester ageVerifier = dialog.ageVerifier;
        if (ageVerifier != null) {
            ageVerifier.setOnVerifiedAge(listener);
        }
        dialog.setExpanded(true);
        dialog.useAnimation = false;
        dialog.parentActivity = fragment.getParentActivity();
        dialog.bind(fragment, request);
        dialog.show();
        button.setLoading(false);
        sheets[0].dismiss();
    }
}
