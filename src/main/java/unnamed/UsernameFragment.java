/*
 * Screen for editing a user's username and arranging their list of usernames. createView picks the
 * editable username, orders the usernames with active ones first and builds the list. Typed input
 * goes through updateUsernameStatus, which validates locally and schedules a delayed server check
 * after cancelling any earlier pending check or request. saveUsername sends the change;
 * onUsernameSaved then stores the returned user and closes, while onUsernameSaveFailed shows the
 * error and shakes the fields. saveUsernamesOrder sends the active order while orderDirty is set.
 * A non-zero userId makes the screen act on that user instead of the signed-in account.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_bots;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public final class UsernameFragment extends BaseFragment {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public static final Paint backgroundPaint = new Paint(1);
    public static final Paint sectionPaint = new Paint(1);
    public static final Paint separatorPaint = new Paint(1);
    public RecyclerListView listView;
    public UsernamesAdapter listAdapter;
    /**
     * Delayed runnable for the server check of pendingUsername; updateUsernameStatus clears both
     * together when newer input cancels it.
     */
    public SendAction2 pendingCheck;
    public String pendingUsername;
    /**
     * saveUsernamesOrder does nothing unless this is true, and resets it before sending.
     */
    public boolean orderDirty;
    public TitleSubtitleLayout statusView;
    public SpannableTextView statusText;
    public ToggleButtonView doneMenuItem;
    public UsernameInputCell usernameCell;
    public UsernameStatusView linkCell;
    public boolean edited;
    /**
     * Id of the last check request; updateUsernameStatus cancels it when it is non-zero and a
     * pending check is being replaced.
     */
    public int requestId;
    /**
     * createView leaves this non-null, and saveUsername strips one leading @ before validating and
     * sending it.
     */
    public String username = "";
    /**
     * createView only clears this list. saveUsernamesOrder puts its active entries ahead of those
     * from usernames, and writes it first into the cached user's list.
     */
    public final ArrayList usernameSection = new ArrayList();
    /**
     * Usernames shown from adapter position 4 onward, kept with active entries before inactive
     * ones.
     */
    public final ArrayList usernames = new ArrayList();
    /**
     * Names whose cells are in a loading state; setUsernameActiveAt sets a visible cell's loading
     * flag from it.
     */
    public final ArrayList loadingUsernames = new ArrayList();
    /**
     * Zero means the signed-in account. Otherwise saveUsername only closes the screen, and the
     * order is sent through the bots reorder request.
     */
    public long userId;

    public UsernameFragment(Bundle args) {
        super(args);
        // A null bundle leaves userId at zero, which selects the signed-in account.
        if (args != null) {
            this.userId = args.getLong("");
        }
    }

    @Override
    public final void addThemeColorKeys(HashSet themeDescriptions) {
        // Adds four theme keys to the set the base class has already filled.
        super.addThemeColorKeys(themeDescriptions);
        themeDescriptions.add(Theme.linkTextColorKey);
        themeDescriptions.add(Theme.checkboxColorKey);
        themeDescriptions.add(Theme.dividerColorKey);
        themeDescriptions.add(Theme.headerTextColorKey);
    }

    @Override
    public final View createView(Context ctx) {
        setHasOwnBackground(true);
        this.simpleActionBar.setBackButtonImage(2131231368);
        this.simpleActionBar.setTitle(LocaleController.getString(2131741405, null));
        this.simpleActionBar.setActionBarMenuOnItemClick(new ActionBarClickListener2(this, (byte) 20));
        this.doneMenuItem = this.simpleActionBar.getOrCreateDoneButton(LocaleController.getString(2131744115, null));
        // The lookup goes through getUserId, so a zero userId reads the signed-in account. If the
        // cache has no entry, it falls back to getUser.
        TLRPC.User user = MessagesController.getInstance(this.currentAccount).getUser(getUserId());
        if (user == null) {
            user = getUser();
        }
        int a;
        if (user != null) {
            // Takes the first editable entry in usernames, then the single username field, then
            // the empty string, so username is never null after this block.
            this.username = null;
            if (user.usernames != null) {
                for (int index = 0; index < user.usernames.size(); index++) {
                    TLRPC.TL_username u = user.usernames.get(index);
                    if (u != null && u.editable) {
                        this.username = u.username;
                        break;
                    }
                }
            }
            if (this.username == null && user.username != null) {
                this.username = user.username;
            }
            if (this.username == null) {
                this.username = "";
            }
            // The two passes keep the server's relative order within each group. For example, [a
            // inactive, b active, c active] becomes [b, c, a]. A null usernames list skips both
            // loops and leaves the list empty.
            this.usernameSection.clear();
            this.usernames.clear();
            // active usernames first, then the inactive ones
            for (a = 0; user.usernames != null && a < user.usernames.size(); a++) {
                if (user.usernames.get(a).active) {
                    this.usernames.add((TLRPC.TL_username) user.usernames.get(a));
                }
            }
            a = 0;
            while (user.usernames != null && a < user.usernames.size()) {
                if (!user.usernames.get(a).active) {
                    this.usernames.add((TLRPC.TL_username) user.usernames.get(a));
                }
                a++;
            }
        }
        this.fragmentView = new FrameLayout(ctx);
        this.listView = new RecyclerListView(ctx, null);
        this.listView.setupDefaults();
        RecyclerListView recyclerListView = this.listView;
        recyclerListView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(ctx));
        this.listAdapter = new UsernamesAdapter(this);
        this.listView.setAdapter(this.listAdapter);
        ThemeUtils3.applyThemeColor(this.listView, Theme.listBackgroundColorKey, getResourceProvider());
        this.listView.setSectionsDrawBackground(true);
        new ItemTouchAttacher(new ItemCallback(this, (byte) 2)).attachTo(this.listView);
        ((FrameLayout) this.fragmentView).addView(this.listView, LayoutHelper.createFrame(-1.0f, -1));
        this.fragmentView.setOnTouchListener(new TouchBlocker((byte) 23));
        this.listView.setOnItemClickListener(new UsernameItemClickListener(this));
        AndroidUtilities.runOnUIThread(new FocusDelayRunnable(this, (byte) 25), 40L);
        return this.fragmentView;
    }

    public final boolean updateUsernameStatus(String name) {
        String currentUsername;
        // Strips one leading @, so "@name" and "name" are checked the same way.
        if (name != null && name.startsWith("@")) {
            name = name.substring(1);
        }
        if (this.statusText != null) {
            // 8 and 0 are View.GONE and View.VISIBLE, so the status line is hidden for null or
            // empty input.
            this.statusText.setVisibility(TextUtils.isEmpty(name) ? 8 : 0);
            if (this.statusView != null) {
                this.statusView.refresh();
            }
        }
        // An earlier pending check is dropped before validation, so only the latest input can
        // start a server request; the last request id is cancelled as well.
        if (this.pendingCheck != null) {
            AndroidUtilities.cancelRunOnUIThread(this.pendingCheck);
            this.pendingCheck = null;
            this.pendingUsername = null;
            if (this.requestId != 0) {
                ConnectionsManager.getInstance(this.currentAccount).cancelRequest(this.requestId, true);
            }
        }
        if (name != null) {
            if (name.startsWith("_") || name.endsWith("_")) {
                if (this.statusText != null) {
                    this.statusText.setText(LocaleController.getString(2131741387, null));
                    this.statusText.setTag(Integer.valueOf(Theme.errorTextColorKey));
                    ThemeUtils3.applyTextColor(this.statusText, Theme.errorTextColorKey, null);
                    if (this.statusView != null) {
                        this.statusView.refresh();
                    }
                }
                return false;
            }
            for (int i = 0; i < name.length(); i++) {
                char ch = name.charAt(i);
                // A digit is rejected only in the first position; later digits fall through to the
                // range check below.
                if (i == 0 && ch >= '0' && ch <= '9') {
                    if (this.statusText != null) {
                        this.statusText.setText(LocaleController.getString(2131741383, null));
                        this.statusText.setTag(Integer.valueOf(Theme.errorTextColorKey));
                        ThemeUtils3.applyTextColor(this.statusText, Theme.errorTextColorKey, null);
                        if (this.statusView != null) {
                            this.statusView.refresh();
                        }
                    }
                    return false;
                } else if ((ch < '0' || ch > '9') && ((ch < 'a' || ch > 'z') && ((ch < 'A' || ch > 'Z') && ch != '_'))) {
                    if (this.statusText != null) {
                        this.statusText.setText(LocaleController.getString(2131741387, null));
                        this.statusText.setTag(Integer.valueOf(Theme.errorTextColorKey));
                        ThemeUtils3.applyTextColor(this.statusText, Theme.errorTextColorKey, null);
                        if (this.statusView != null) {
                            this.statusView.refresh();
                        }
                    }
                    return false;
                }
            }
            // Length is checked after the character scan, so a short name with a bad character
            // reports the character error: "a!" fails at '!'. Names of 4 to 32 characters pass on.
            if (name.length() < 4) {
                if (this.statusText != null) {
                    this.statusText.setText(LocaleController.getString(2131741385, null));
                    this.statusText.setTag(Integer.valueOf(Theme.errorTextColorKey));
                    ThemeUtils3.applyTextColor(this.statusText, Theme.errorTextColorKey, null);
                    if (this.statusView != null) {
                        this.statusView.refresh();
                    }
                }
                return false;
            } else if (name.length() > 32) {
                if (this.statusText != null) {
                    this.statusText.setText(LocaleController.getString(2131741386, null));
                    this.statusText.setTag(Integer.valueOf(Theme.errorTextColorKey));
                    ThemeUtils3.applyTextColor(this.statusText, Theme.errorTextColorKey, null);
                    if (this.statusView != null) {
                        this.statusView.refresh();
                    }
                }
                return false;
            } else {
                // The comparison is against the account's username field, with a null field
                // treated as empty.
                TLRPC.User user = getUser();
                if (user.username == null) {
                    currentUsername = "";
                } else {
                    currentUsername = user.username;
                }
                // Matching the current name needs no server check and counts as valid.
                if (name.equals(currentUsername)) {
                    if (this.statusText != null) {
                        this.statusText.setText(LocaleController.formatString(2131741398, "UsernameAvailable", null, name));
                        this.statusText.setTag(Integer.valueOf(Theme.availableTextColorKey));
                        ThemeUtils3.applyTextColor(this.statusText, Theme.availableTextColorKey, null);
                        if (this.statusView != null) {
                            this.statusView.refresh();
                        }
                    }
                    return true;
                }
                if (this.statusText != null) {
                    this.statusText.setText(LocaleController.getString(2131741397, null));
                    this.statusText.setTag(Integer.valueOf(Theme.pendingTextColorKey));
                    ThemeUtils3.applyTextColor(this.statusText, Theme.pendingTextColorKey, null);
                    if (this.statusView != null) {
                        this.statusView.refresh();
                    }
                }
                // The server check runs after 300 ms. Another call before then cancels it through
                // pendingCheck, so fast typing sends one request, for the last value only.
                this.pendingUsername = name;
                this.pendingCheck = new SendAction2(this, name, (byte) 27);
                AndroidUtilities.runOnUIThread(this.pendingCheck, 300L);
                return true;
            }
        } else if (this.statusText != null) {
            this.statusText.setText(LocaleController.getString(2131741385, null));
            this.statusText.setTag(Integer.valueOf(Theme.errorTextColorKey));
            ThemeUtils3.applyTextColor(this.statusText, Theme.errorTextColorKey, null);
            if (this.statusView != null) {
                this.statusView.refresh();
            }
        }
        return false;
    }

    /**
     * toEnd only decides whether the keyboard is shown. The caret moves to the end only when the
     * field is not already focused, so an existing cursor position is kept.
     */
    public final void focusInput(boolean toEnd) {
        if (this.usernameCell != null) {
            if (!this.usernameCell.editText.isFocused()) {
                this.usernameCell.editText.setSelection(this.usernameCell.editText.length());
            }
            this.usernameCell.editText.requestFocus();
            if (toEnd) {
                AndroidUtilities.showKeyboard(this.usernameCell.editText);
            }
        }
    }

    /**
     * A zero userId gives the current user from UserConfig; otherwise the result is
     * MessagesController's cached entry for userId.
     */
    public final TLRPC.User getUser() {
        if (this.userId != 0) {
            return MessagesController.getInstance(this.currentAccount).getUser(this.userId);
        }
        return UserConfig.getInstance(this.currentAccount).getCurrentUser();
    }

    /**
     * Follows the same zero rule as getUser and returns the client's own id in that case.
     */
    public final long getUserId() {
        if (this.userId != 0) {
            return this.userId;
        }
        return UserConfig.getInstance(this.currentAccount).getClientUserId();
    }

    @Override
    public final RecyclerListView getListViewForSimpleGlass() {
        return this.listView;
    }

    @Override
    public final ArrayList getThemeDescriptions() {
        return new ArrayList();
    }

    /**
     * Sends the check for name and stores its id in requestId so a later updateUsernameStatus can
     * cancel it. The reply goes to RequestCallback together with name and the request.
     */
    public final void checkUsername(String name) {
        TL_account.checkUsername checkUsername = new TL_account.checkUsername();
        checkUsername.username = name;
        this.requestId = ConnectionsManager.getInstance(this.currentAccount).sendRequest(checkUsername, new RequestCallback(this, name, checkUsername, (byte) 11), 2);
    }

    public final void cancelCheckRequest(int reqId) {
        ConnectionsManager.getInstance(this.currentAccount).cancelRequest(reqId, true);
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }

    /**
     * A failure to dismiss is only logged, so the returned user is still stored.
     */
    public final void onUsernameSaved(LoadingDialog progressDialog, TLRPC.User user) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // The returned user goes into the in-memory cache, then into storage, and the config is
        // saved before the screen closes.
        ArrayList users = new ArrayList();
        users.add(user);
        MessagesController.getInstance(this.currentAccount).putUsers(users, false);
        StorageController.getInstance(this.currentAccount).putUsersAndChats(users, null, false, true);
        UserConfig.getInstance(this.currentAccount).saveConfig(true);
        finishFragment();
    }

    /**
     * Dismisses the progress dialog, shows the server error for req and shakes the input fields.
     */
    public final void onUsernameSaveFailed(LoadingDialog progressDialog, TLRPC.TL_error error, TL_account.updateUsername req) {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        ErrorAlerts.show(this.currentAccount, error, this, req);
        shakeFields();
    }

    public final void saveUsername() {
        // For another user no single-username request is sent; the screen just closes.
        if (this.userId != 0) {
            finishFragment();
            return;
        }
        if (this.username.startsWith("@")) {
            this.username = this.username.substring(1);
        }
        // An empty username skips validation and can be sent as is. A non-empty one must pass
        // updateUsernameStatus, or the fields shake and nothing is sent. A valid new name also
        // schedules a server check as a side effect.
        if (!this.username.isEmpty() && !updateUsernameStatus(this.username)) {
            shakeFields();
            return;
        }
        TLRPC.User user = getUser();
        // Nothing happens without a parent activity or a cached user.
        if (getParentActivity() != null && user != null) {
            String current = UserObject.getPublicUsername(user);
            // An unchanged public username closes the screen without a request; null is compared
            // as empty.
            if ((current == null ? "" : current).equals(this.username)) {
                finishFragment();
                return;
            }
            LoadingDialog progressDialog = new LoadingDialog(3, null, getParentActivity());
            TL_account.updateUsername req = new TL_account.updateUsername();
            req.username = this.username;
            ActionTracker.getInstance(this.currentAccount).track(2, 1);
            // The request is tied to classGuid, and the progress dialog's cancel listener receives
            // reqId.
            int reqId = ConnectionsManager.getInstance(this.currentAccount).sendRequest(req, new RequestCallback(this, progressDialog, req, (byte) 10), 2);
            ConnectionsManager.getInstance(this.currentAccount).bindRequestToGuid(reqId, this.classGuid);
            progressDialog.setOnCancelListener(new RequestCancelListener(this, reqId, (byte) 1));
            progressDialog.show();
        }
    }

    /**
     * Sends the order of active usernames only while orderDirty is set, then writes the local
     * lists back into the cached user.
     */
    public final void saveUsernamesOrder() {
        if (!this.orderDirty) {
            return;
        }
        this.orderDirty = false;
        // Inactive entries are left out of the request. For example, section [x active] with list
        // [a active, b inactive, c active] sends [x, a, c].
        ArrayList<String> order = new ArrayList<>();
        for (int i = 0; i < this.usernameSection.size(); i++) {
            if (((TLRPC.TL_username) this.usernameSection.get(i)).active) {
                order.add(((TLRPC.TL_username) this.usernameSection.get(i)).username);
            }
        }
        for (int i = 0; i < this.usernames.size(); i++) {
            if (((TLRPC.TL_username) this.usernames.get(i)).active) {
                order.add(((TLRPC.TL_username) this.usernames.get(i)).username);
            }
        }
        TLObject request;
        // A zero userId uses the account reorder request; otherwise the bots request is used, with
        // the input user for userId.
        if (this.userId == 0) {
            TL_account.reorderUsernames req = new TL_account.reorderUsernames();
            request = req;
            req.order = order;
        } else {
            TL_bots.reorderUsernames req = new TL_bots.reorderUsernames();
            request = req;
            req.bot = MessagesController.getInstance(this.currentAccount).getInputUser(this.userId);
            req.order = order;
        }
        // The reply is ignored, and the local user is updated at once without waiting for it.
        getConnectionsManager().sendRequest(request, new EmptyRequestDelegate((byte) 2));
        // The cached user receives every entry, inactive ones included, with the section entries
        // first and then the list.
        ArrayList all = new ArrayList();
        all.addAll(this.usernameSection);
        all.addAll(this.usernames);
        TLRPC.User user = MessagesController.getInstance(this.currentAccount).getUser(getUserId());
        user.usernames = all;
        MessagesController.getInstance(this.currentAccount).putUser(user, false, true);
    }

    public final void shakeFields() {
        if (this.listView == null) {
            return;
        }
        // Only children currently on screen are shaken. An InfoTextCell is shaken only as the
        // first child, a TitleSubtitleLayout is shaken whole, and an input cell shakes both its
        // text field and its prefix.
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View child = this.listView.getChildAt(i);
            if (child instanceof InfoTextCell && i == 0) {
                AndroidUtilities.shakeView(((InfoTextCell) child).getTextView());
            } else if (child instanceof TitleSubtitleLayout) {
                AndroidUtilities.shakeView(child);
            } else if (child instanceof UsernameInputCell) {
                UsernameInputCell cell = (UsernameInputCell) child;
                AndroidUtilities.shakeView(cell.editText);
                AndroidUtilities.shakeView(cell.prefixView);
            }
        }
        // The error haptic plays even when no matching child is on screen, but not when listView
        // is null.
        HapticFeedback.ERROR.play();
    }

    /**
     * Sets the active flag of the username at an adapter position, moves that entry toward the
     * boundary between active and inactive entries and refreshes its visible cell. Positions
     * outside the username rows do nothing.
     */
    public final void setUsernameActiveAt(int position, boolean active, boolean feedback) {
        // the usernames start at adapter position 4
        int index = position - 4;
        if (index >= 0) {
            ArrayList usernames = this.usernames;
            if (index < usernames.size()) {
                TLRPC.TL_username tl_username = (TLRPC.TL_username) usernames.get(index);
                if (tl_username != null) {
                    tl_username.active = active;
                    // toPosition stays -1 when no boundary is found, for example when activating
                    // while every entry is already active, and then nothing moves.
                    int toPosition = -1;
                    if (active) {
                        // move just before the first inactive username
                        int firstInactive = -1;
                        for (int i = 0; i < usernames.size(); i++) {
                            if (!((TLRPC.TL_username) usernames.get(i)).active) {
                                firstInactive = i;
                                break;
                            }
                        }
                        if (firstInactive >= 0) {
                            // The flag is set before the search. With [A, B, c, d], where A and B
                            // are active, activating d at position 7 finds c at index 2, so
                            // toPosition is max(0, 1) + 4 = 5 and the move below gives [A, d, B,
                            // c].
                            toPosition = Math.max(0, firstInactive - 1) + 4;
                        }
                    } else {
                        // move just after the last active username
                        int lastActive = -1;
                        for (int i = 0; i < usernames.size(); i++) {
                            if (((TLRPC.TL_username) usernames.get(i)).active) {
                                lastActive = i;
                            }
                        }
                        if (lastActive >= 0) {
                            // With [A, B, C, d], where A, B and C are active, deactivating A at
                            // position 4 finds C at index 2 as the last active entry. toPosition
                            // is then min(3, 3) + 4 = 7, and A ends up last: [B, C, d, A].
                            toPosition = Math.min(usernames.size() - 1, lastActive + 1) + 4;
                        }
                    }
                    // Only a cell currently shown at position is refreshed. feedback adds a
                    // bounce, and the cell's loading state follows loadingUsernames.
                    if (this.listView != null) {
                        for (int i = 0; i < this.listView.getChildCount(); i++) {
                            View child = this.listView.getChildAt(i);
                            if (this.listView.getChildAdapterPosition(child) == position) {
                                if (feedback) {
                                    AndroidUtilities.bounceView(child);
                                }
                                if (child instanceof UsernameStatusView) {
                                    UsernameStatusView cell = (UsernameStatusView) child;
                                    cell.setLoading(this.loadingUsernames.contains(tl_username.username));
                                    TLRPC.TL_username current = cell.username;
                                    if (current != null) {
                                        // Rebinds the cell from its own stored username, editable
                                        // flag and divider.
                                        cell.setUsername(current, cell.editable, true, cell.divider);
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // The entry is removed at index and reinserted at toIndex in the same list the
                    // adapter reads through fragment. The adapter's l then receives both
                    // positions, and g receives every username position from 4 onward.
                    if (toPosition >= 0 && position != toPosition) {
                        UsernamesAdapter adapter = this.listAdapter;
                        int toIndex = toPosition - 4;
                        ArrayList list = adapter.fragment.usernames;
                        // Both indices are checked against the current list size before anything
                        // moves.
                        if (index < list.size() && toIndex < list.size()) {
                            list.add(toIndex, (TLRPC.TL_username) list.remove(index));
                            adapter.l(position, toPosition);
                            for (int i = 0; i < list.size(); i++) {
                                adapter.g(i + 4);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With the view_animations setting off, focus is taken on resume; otherwise
        // onTransitionAnimationEnd takes it once the screen has opened.
        if (!MessagesController.getGlobalMainSettings().getBoolean("view_animations", true)) {
            focusInput(false);
        }
        // With custom action bar colors on, each resume reapplies the background, the title and
        // icon colors, and a back icon tinted with MULTIPLY.
        if (Theme.customActionBarColors) {
            this.simpleActionBar.setBackgroundColor(Theme.actionBarBackgroundColor);
            this.simpleActionBar.setButtonsGlassColorProvider(new GlassColorProvider(Theme.actionBarBackgroundColor, (byte) 4));
            this.simpleActionBar.setTitleColor(Theme.actionBarTitleColor);
            Drawable icon = getParentActivity().getResources().getDrawable(2131231368);
            icon.setColorFilter(Theme.actionBarIconColor, PorterDuff.Mode.MULTIPLY);
            this.simpleActionBar.setBackButtonDrawable(icon);
            this.simpleActionBar.setIconColor(Theme.actionBarIconColor, false);
        }
    }

    @Override
    public final void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        if (isOpen) {
            focusInput(false);
        }
    }

    /**
     * Finds the entry by identity rather than equals and turns its index into an adapter position
     * by adding 4; an entry not in usernames is ignored.
     */
    public final void setUsernameActive(TLRPC.TL_username tl_username, boolean active, boolean feedback) {
        for (int i = 0; i < this.usernames.size(); i++) {
            if (this.usernames.get(i) == tl_username) {
                setUsernameActiveAt(i + 4, active, feedback);
                return;
            }
        }
    }

    @Override
    public final boolean useSimpleActionBar() {
        return true;
    }
}
