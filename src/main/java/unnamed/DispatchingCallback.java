/*
 * Routes many unrelated UI, login, network and storage callbacks through one small object that
 * implements a dozen listener interfaces. Each instance holds an owner, an extra value and a kind
 * byte, all fixed in the constructor. Methods that switch on kind cast owner and extra to the
 * types that branch expects; the other methods always use one fixed pair of types. Several
 * branches create further instances of this class or related dispatchers with another kind, and
 * those fire later. For example, the phone-verification branch of onDialogAction registers a
 * kind-27 instance that later runs the default branch of onComplete.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.PriorityQueue;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.ThemeEditorView;
import org.telegram.ui.LanguageSelectActivity;
import org.telegram.ui.LaunchActivity;

// Shared callback object; "kind" selects which behaviour each callback performs.
public final class DispatchingCallback
        implements ChatListener, Continuation, ClickableItem, PlatformInfoFactory, ActionTarget, ValueSupplier,
        java.lang.Runnable, ImageLoadListener, ChatOpenListener, OnCompleteListener, ViewLifecycle, ProviderMatcher {

    /**
     * Main object the callback acts on; its runtime type depends on the kind and on which
     * interface method fires.
     */
    public final Object owner;
    /**
     * Second value the callback needs, such as a user, a list, a one-slot holder array or a
     * cancellation source, cast according to the kind.
     */
    public final Object extra;
    /**
     * Selects the branch in onItemClick, onComplete, onDialogAction and get; the other methods
     * never read it.
     */
    public final byte kind;

    /**
     * Does no type checks, so a wrong owner or extra for a kind fails with ClassCastException only
     * when the callback fires.
     */
    public DispatchingCallback(Object owner, Object extra, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The owner computes from the input and its own state and stores the value in its result
        // holder. The state is read when run executes, not when the object was built.
        StateComputer p = (StateComputer) this.owner;
        StateInput t = (StateInput) this.extra;
        p.result.set(p.compute(t, p.state, 0));
    }

    @Override
    public final boolean isRestricted() {
        return false;
    }

    @Override
    public final boolean acceptInput(AnimatedPanel delegate, ArrayList votes, CharSequence input, boolean c, int a, int chatId, ChatActivity chatA, boolean b3) {
        return true;
    }

    @Override
    public final boolean shouldShowSuggestions(AnimatedPanel delegate) {
        return false;
    }

    @Override
    public final boolean onMentionsSelected(AnimatedPanel delegate, ArrayList votes, CharSequence input, boolean c, boolean b3, int a, int chatId, ChatActivity chatA) {
        // The session supplies the selection list, the store that persists it and the fragment
        // used for navigation; the panel is handed on to the new picker.
        SelectionSession session = (SelectionSession) this.owner;
        AnimatedPanel del = (AnimatedPanel) this.extra;

        // Ends up holding only the last entry created. With an empty vote list it stays null, and
        // null is what the delayed action on the last line receives.
        SelectionEntry votesSession = null;
        for (int index = 0; index < votes.size(); index++) {
            // Each voted dialog becomes a new entry tagged 3 and is appended, so repeated calls
            // can add the same id more than once.
            votesSession = new SelectionEntry(((DialogKey) votes.get(index)).id, 3);
            session.selected.add(votesSession);
        }

        // Saving happens after the loop, so the stored list for this type includes the entries
        // just added.
        session.store.save(session.type, session.selected);

        Bundle args = new Bundle();
        args.putInt("type", session.type);

        EntryListFragment newDialogsFragment = new EntryPickerFragment(args, del);
        // Assigns the session's own list object rather than a copy, so the picker and the session
        // share one list.
        newDialogsFragment.entries = session.selected;
        newDialogsFragment.reload();
        session.fragment.presentFragment(newDialogsFragment);
        // Runs 150 ms after presenting the picker, with the last added entry, through a kind-7
        // action.
        AndroidUtilities.runOnUIThread(new FragmentAction(newDialogsFragment, votesSession, (byte) 7), 150L);

        return true;
    }

    @Override
    public final void onChatSelected(DialogLocation location) {
        // The one-element array is shared with the listener built below, so a value written here
        // is visible to that listener later.
        LaunchActivity launchActivity = (LaunchActivity) this.owner;
        int[] chatId = (int[]) this.extra;

        String tag = LaunchActivity.TAG;
        int unreadCount = location.target.account;
        // The assignment inside the argument stores the target account in chatId[0] before the
        // switch runs.
        launchActivity.switchToAccount(chatId[0] = unreadCount, true);
        // Mode 2 is what the default branch of onItemClick checks before it offers its popup.
        ChatFragment2 chatFragment = new ChatFragment2(2);
        chatFragment.setChat(location.target);
        long dialogId = MessageObject.getPeerId(location.target.peer);
        // Gets both the shared account holder and the peer id of the chosen chat.
        chatFragment.selectListener = new DialogClickListener(chatId, dialogId, (byte) 8);
        launchActivity.presentFragment(chatFragment);
    }

    @Override
    public final boolean onItemClick(int i, View view) {
        byte kind = this.kind;
        boolean z3 = true;
        // Kind 12 handles taps in the side menu of the launch activity. Every other kind handles a
        // press on a media item in a mode-2 chat fragment.
        switch (kind) {
            case 12: {
                LaunchActivity launchActivity = (LaunchActivity) this.owner;
                ClickHandler6 itemTouchHelper2 = (ClickHandler6) this.extra;
                String tag = LaunchActivity.TAG;

                if (view instanceof AccountCell) {
                    AccountCell cell = (AccountCell) view;
                    int accountNumber = cell.getAccountNumber();
                    // Switching happens only to a different account and only while switching is
                    // not locked. A new fragment then replaces the history and the drawer closes.
                    if (accountNumber != launchActivity.currentAccount && !AndroidUtilities.isSwitchLocked()) {
                        BaseFragment twoStepVerificationActivity = new AccountSwitchFragment(launchActivity, accountNumber);
                        twoStepVerificationActivity.setCurrentAccount(accountNumber);
                        launchActivity.drawerLayoutContainer.closeDrawer(true);
                        ActionBarLayout layout = launchActivity.actionBarLayout;
                        FragmentParams params = new FragmentParams(twoStepVerificationActivity);
                        // Clearing history makes the new fragment the only one on the stack
                        // instead of a child of the old account's screens.
                        params.clearHistory = true;
                        layout.presentFragment(params);
                        return true;
                    }

                    // Reached for the current account or while switching is locked. The cell
                    // starts a drag, and execution still falls through to the menu-id checks
                    // below.
                    itemTouchHelper2.startDrag(launchActivity.sideMenu.getChildViewHolder(view));
                }

                if (launchActivity.sideMenuAdapter.getItemIdAt(i) == 34) {
                    // The counter grows on every tap of item 34. The first tap only counts; from
                    // the second tap on, the debug dialog opens over the top fragment.
                    if (++launchActivity.debugTapCount < 2) {
                        boolean debugEnabled = DebugFlags.debugEnabled;
                    } else {
                        BaseFragment last = launchActivity.actionBarLayout.getLastFragment();
                        last.showDialog(DebugDialogs.create(last.getParentActivity(), last));
                    }
                } else {
                    int interaction = i;
                    if (launchActivity.sideMenuAdapter.accountsShown) {
                        // Account rows come first when they are shown, so the position is shifted
                        // to index the menu items. Example: with 3 account rows, position 5
                        // becomes item 2.
                        interaction = i - launchActivity.sideMenuAdapter.getAccountRowCount();
                    }

                    if (view instanceof MenuItemCell) {
                        int type = launchActivity.sideMenuAdapter.getItemIdAt(interaction);
                        int filterId;
                        // Item 26 opens the external themes app if a launch intent exists,
                        // otherwise its store page. Both use request code 503, so the result comes
                        // back to the activity.
                        if (type == 26) {
                            // Open themes app page
                            try {
                                String packageName = "com.example.telegram.themes";

                                // Intent to open the app using the package name
                                Intent appIntent = launchActivity.getPackageManager().getLaunchIntentForPackage(packageName);

                                if (appIntent != null) {
                                    launchActivity.startActivityForResult(appIntent, 503);
                                } else {
                                    // If the app is not installed, open the Store page so the user can install it
                                    Uri uri = Uri.parse("market://details?id=" + packageName);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    launchActivity.startActivityForResult(intent, 503);
                                }
                            } catch (Exception er) {
                                // If starting either intent throws, a web store page is tried
                                // next; the original exception is logged either way.
                                try {
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.themes");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    launchActivity.startActivityForResult(intent, 503);
                                } catch (Exception ep) {
                                    FileLog.e("tmessages", er);
                                }

                                FileLog.e("tmessages", er);
                            }
                        } else if (type == 27) {
                            TopicHolder theme;
                            // In night mode the editor targets the theme saved before night mode,
                            // falling back to the saved theme. The tap returns false if no name is
                            // saved or the name is not in the theme map.
                            if (Theme.nightModeActive) {
                                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
                                String name = preferences.getString("prevTheme", preferences.getString("theme", null));

                                if (name == null) return false;

                                theme = (TopicHolder) Theme.themesMap.get(name);
                                if (theme == null) return false;
                            } else {
                                theme = Theme.getActiveTheme();
                            }
                            // Themes without a file path open no editor, yet the tap still reports
                            // handled.
                            if (theme.filePath != null) {
                                if (Theme.nightModeActive) {
                                    // Auto-night switching is cancelled before the day theme is
                                    // applied, and all fragments are rebuilt so they redraw with
                                    // it.
                                    Theme.cancelAutoNightSwitch(false);
                                    Theme.applyTheme(theme);
                                    launchActivity.rebuildAllFragments(true);
                                }
                                ThemeEditorView editorView = new ThemeEditorView();
                                editorView.show(launchActivity, theme);
                            }
                        } else if (type > -1) {
                            // Ids 26 and 27 were handled above, so the checks here start at 28. Id
                            // 28 with extras enabled opens settings and closes the drawer at once.
                            filterId = type;

                            if (DebugFlags.extrasEnabled && filterId == 28) {
                                launchActivity.presentFragment(new SettingItemIds());
                                launchActivity.drawerLayoutContainer.closeDrawer(false);
                            } else if (filterId > 25 && launchActivity.sideMenuAdapter.getAttachBotAt(interaction) == null) {
                                if (!launchActivity.fragmentsStack.isEmpty()) {
                                    BaseFragment dialog = (BaseFragment) ListUtils.getFromEnd(1, launchActivity.fragmentsStack);
                                    dialog.showDialog(BuildVars.showPlusMenuOptions(launchActivity, new EvalContext(launchActivity, (byte) 0)));
                                }
                            } else {
                                if (!launchActivity.fragmentsStack.isEmpty()) {
                                    BaseFragment dialog = (BaseFragment) ListUtils.getFromEnd(1, launchActivity.fragmentsStack);
                                    dialog.showDialog(BuildVars.showMainMenuOptions(launchActivity, new CollectionItemWrapper(launchActivity, (byte) 29)));
                                }
                            }
                        } else {
                            // Negative ids stand for attach-menu bots. A row with no bot makes the
                            // tap report unhandled.
                            TLRPC.TL_attachMenuBot bot = launchActivity.sideMenuAdapter.getAttachBotAt(interaction);
                            if (bot != null) {
                                BotWebViewLauncher.openBot(launchActivity.currentAccount, bot.bot_id, null);
                            } else {
                                z3 = false;
                            }
                        }
                    } else {
                        if (view instanceof AccountLimitCell && DebugFlags.extrasEnabled) {
                            // Index 0 is the bottom fragment of the action bar stack, which is
                            // used as the host of the limit dialog.
                            BaseFragment fragment = (BaseFragment) launchActivity.actionBarLayout.getFragmentStack().get(0);
                            BuildVars.showMaxAccountsDialog(fragment);
                        }
                        // Any view that is not a menu cell reports unhandled, even after the limit
                        // dialog was shown.
                        z3 = false;
                    }
                }

                return z3;
            }
            default: {
                ChatFragment2 fbi = (ChatFragment2) this.owner;
                Context activity = (Context) this.extra;

                // Only fragments in mode 2 offer the popup, and only for media entries; every
                // other press returns false so default handling continues.
                if (fbi.mode != 2) {
                    return false;
                }

                Object entry = fbi.adapter.getItem(i);
                if (!(entry instanceof MediaEntry)) {
                    return false;
                }
                MediaEntry item = (MediaEntry) entry;

                ActionBarPopupWindow.ActionBarPopupWindowLayout popupLayout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(activity, null);
                Activity parentActivity = fbi.getParentActivity();
                RenderHost resourceProvider = fbi.getResourceProvider();
                ActionItem cell = new ActionItem(0, resourceProvider, parentActivity, true, true);
                cell.setMinimumWidth(AndroidUtilities.dp(200.0f));
                cell.setTextAndIcon(LocaleController.getString(2131749627, null), 2131231190, null);
                // The single action gets its own kind-12 dispatcher bound to the pressed item.
                cell.setOnClickListener(new ViewClickDispatcher(fbi, item, (byte) 12));
                popupLayout.addView(cell);

                fbi.popupWindow = new ItemPopupWindow(fbi, popupLayout);
                fbi.popupWindow.setOutsideTouchable(true);
                fbi.popupWindow.setClippingEnabled(true);
                // Mode 2 on a popup window means no input method is needed, so the keyboard does
                // not open over the menu.
                fbi.popupWindow.setInputMethodMode(2);
                fbi.popupWindow.setSoftInputMode(0);

                int[] location = new int[2];
                view.getLocationInWindow(location);
                // Gravity 48 is top. The popup sits at x 0, 52 dp above the pressed view's top
                // edge in window coordinates.
                fbi.popupWindow.showAtLocation(view, 48, 0, location[1] - AndroidUtilities.dp(52.0f));
                fbi.popupWindow.dimBehind();

                return true;
            }
        }
    }

    @Override
    public final void onIconChanged(int action, Drawable icon) {
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 24 relaunches the resolution intent of the API client. The default branch, created
        // as kind 27 by the verification flow, cleans up after a request.
        byte kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            case 24: {
                PlayServicesPrompt activity = (PlayServicesPrompt) owner;
                ApiClientHolder googleApiManager = (ApiClientHolder) extra;

                BaseFragment fragment = activity.parentFragment;
                // The parent activity is checked for null and for finishing before use, since the
                // task may finish after the screen is gone.
                if (fragment.getParentActivity() != null && !fragment.getParentActivity().isFinishing()) {
                    // Request code 200 routes the result back to the activity's result handling.
                    fragment.getParentActivity().startActivityForResult(googleApiManager.createIntent(), 200);
                }
                return;
            }
            default: {
                PhoneCodeScreen screen = (PhoneCodeScreen) owner;
                CancellationTokenSource source = (CancellationTokenSource) extra;

                AlertDialog progressDialog = screen.progressDialog;
                // The progress dialog is dismissed and its reference cleared whether the task
                // succeeded, failed or was cancelled.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    screen.progressDialog = null;
                }
                // The source is cleared only if it is still the one this callback was built with,
                // so a newer request's source survives an older task finishing.
                if (screen.tokenSource == source) {
                    screen.tokenSource = null;
                }
                return;
            }
        }
    }

    @Override
    public final void onDialogAction(AlertDialog dialogsActivity, int dialogId) {
        switch (this.kind) {
            case 0: {
                // Kind 0 adds the user to the mention picker and empties the message field if it
                // holds text.
                ChatInputController interactor = (ChatInputController) this.owner;
                TLRPC.User user = (TLRPC.User) this.extra;
                interactor.mentionPicker.addUser(user);
                if (interactor.inputView.messageField.length() > 0) {
                    interactor.inputView.messageField.setText(null);
                }
                break;
            }
            case 1: {
                ChatInputController controller = (ChatInputController) this.owner;
                // Holding the checkbox in an array lets it be created after this callback. A
                // missing or unchecked box sets the limit to 0, a checked box to 100.
                CheckBoxCell2 vs = ((CheckBoxCell2[]) this.extra)[0];
                controller.setLimit(vs != null && vs.isChecked() ? 100 : 0);
                break;
            }
            case 3: {
                HashtagSearchView hashtagSearchView = (HashtagSearchView) this.owner;
                String tag = (String) this.extra;

                RecentHashtags inst = RecentHashtags.getInstance(hashtagSearchView.currentAccount);
                ArrayList arrayList = inst.hashtags;

                // indexOf uses equals, so the first equal tag is removed and saved. If the tag is
                // absent nothing is saved, but the adapter still refreshes.
                int index = arrayList.indexOf(tag);
                if (index != -1) {
                    arrayList.remove(index);
                    inst.save();
                }

                hashtagSearchView.adapter.update(true);
                break;
            }
            case 4: {
                boolean[] checks = (boolean[]) this.owner;
                SettingsCallback callback = (SettingsCallback) this.extra;

                // The three choices go into the static flags first, so code reading them sees new
                // values at once; apply then writes them to preferences in the background.
                BuildVars.keepStickersCache = checks[0];
                BuildVars.keepEmojiCache = checks[1];
                BuildVars.keepGifsCache = checks[2];

                BuildVars.plusConfigPrefs.edit().putBoolean("keepStickersCache", checks[0]).putBoolean("keepEmojiCache", checks[1]).putBoolean("keepGifsCache", checks[2]).apply();

                // The caller's callback runs only after the flags are updated.
                callback.run();
                break;
            }
            case 6: {
                LanguageSelectActivity languageSelectActivity = (LanguageSelectActivity) this.owner;
                LanguagePack language = (LanguagePack) this.extra;
                languageSelectActivity.selectLanguage(language);
                break;
            }
            case 8: {
                LaunchActivity launchActivity = (LaunchActivity) this.owner;
                AccountController2 nk = (AccountController2) this.extra;

                String tag = LaunchActivity.TAG;
                launchActivity.presentFragment(nk);
                break;
            }
            case 10: {
                LaunchActivity activity = (LaunchActivity) this.owner;
                LanguagePack[] languagePack = (LanguagePack[]) this.extra;

                String tag = LaunchActivity.TAG;
                // The array holds the language chosen elsewhere. Applying it to the current
                // account and rebuilding all fragments redraws every screen in the new language.
                LocaleController.getInstance().applyLanguage(languagePack[0], true, false, activity.currentAccount);
                activity.rebuildAllFragments(true);
                break;
            }
            case 14: {
                ActionSheet2 actionSheet2 = (ActionSheet2) this.owner;
                ArrayList arrayList2 = (ArrayList) this.extra;

                // The sheet closes first. One request per chat clears its public username by
                // sending an empty one, so an empty list sends nothing.
                actionSheet2.dismiss();
                for (int i4 = 0; i4 < arrayList2.size(); i4++) {
                    TLRPC.TL_channels_updateUsername req = new TLRPC.TL_channels_updateUsername();
                    req.channel = MessagesController.getInputChannel((TLRPC.Chat) arrayList2.get(i4));
                    req.username = "";
                    // Each reply goes to a kind-1 handler bound to this sheet; 64 is passed as the
                    // request flags.
                    ConnectionsManager.getInstance(actionSheet2.currentAccount).sendRequest(req, new UsernameUpdateCallback(actionSheet2, (byte) 1), 64);
                }
                break;
            }
            case 21: {
                AccountController2 nk = (AccountController2) this.owner;
                EditTextBoldCursor firstNameField = (EditTextBoldCursor) this.extra;

                String firstName = firstNameField.getText().toString();
                // An empty first name shows an error; any non-empty name, even whitespace, is
                // passed on through a kind-5 deferred call.
                if (firstName.length() < 1) {
                    MathUtils.showError("NameTooShort", 2131746884, nk.getParentActivity(), 0);
                } else {
                    AndroidUtilities.runOnUIThread(new DeferredCall(nk, firstName, (byte) 5));
                }
                break;
            }
            case 22: {
                LoginView auth = (LoginView) this.owner;
                TLObject res = (TLObject) this.extra;
                // The stored authorization result is handed to the login screen with false as its
                // second argument.
                auth.loginActivity.onAuthSuccess((TLRPC.TL_auth_authorization) res, false);
                break;
            }
            case 23: {
                PasswordRecoveryView restore = (PasswordRecoveryView) this.owner;
                TLRPC.TL_auth_passwordRecovery password = (TLRPC.TL_auth_passwordRecovery) this.extra;

                // Carries the recovery email pattern and the current login state to page 7 of the
                // login flow.
                Bundle params = new Bundle();
                params.putString("email_unconfirmed_pattern", password.email_pattern);
                params.putString("password", restore.currentPassword);
                params.putString("requestPhone", restore.requestPhone);
                params.putString("phoneHash", restore.phoneHash);
                params.putString("phoneCode", restore.phoneCode);
                restore.loginActivity.setPage(7, true, params, false);
                break;
            }
            case 25: {
                AuthFragment authFragment = (AuthFragment) this.owner;
                Context context = (Context) this.extra;
                authFragment.show(context);
                break;
            }
            default: {
                PhoneCodeScreen view = (PhoneCodeScreen) this.owner;
                boolean[] timeout = (boolean[]) this.extra;

                // Marks the timeout as reached before checking availability, so it is set even
                // when no verification starts.
                timeout[0] = true;

                if (view.isVerificationAvailable()) {
                    EmptyRequestOptions options = new EmptyRequestOptions((byte) 0);
                    // The new source is stored on the view so that the completion callback below
                    // can tell whether it is still current.
                    CancellationTokenSource cts = new CancellationTokenSource();

                    view.tokenSource = cts;

                    Context context = view.getContext();
                    // The account slot is resolved to the account index that sends the request.
                    int currentAccount = MessagesController.resolveAccount(view.accountSlot);
                    CancellationToken token = cts.getToken();

                    DeferredCall onSuccessListener = new DeferredCall(view, cts, (byte) 18);
                    TaskCompletionSource tcs = new TaskCompletionSource<>(token);

                    PhoneNumberVerifier p = new PhoneNumberVerifier(context);

                    // The cancel listener is registered before the request exists, so it works
                    // through this one-slot holder, which is filled once the request id is known.
                    Runnable[] cancellationReference = new Runnable[1];
                    ViewCallbacks2 cancellationListener = new ViewCallbacks2(cancellationReference, (byte) 8);
                    token.onCanceledRequested(cancellationListener);

                    TLRPC.TL_auth_initFirebasePnvLogin initLogin = new TLRPC.TL_auth_initFirebasePnvLogin();
                    initLogin.api_id = DebugFlags.apiId;
                    initLogin.api_hash = DebugFlags.apiHash;

                    ArrayList<Long> excludeLoginIds = new ArrayList<>();
                    // Every logged-in account up to the maximum count adds its user id to the
                    // exclusion list sent with the request.
                    for (int i = 0; i < UserConfig.MAX_ACCOUNT_COUNT; i++) {
                        UserConfig cfg = UserConfig.get(i);
                        if (cfg.isLoggedIn()) {
                            excludeLoginIds.add(Long.valueOf(cfg.getUserId()));
                        }
                    }

                    initLogin.except_ids = excludeLoginIds;

                    int reqId = ConnectionsManager.getInstance(currentAccount).sendRequestTyped(initLogin, new EmptyRequestOptions((byte) 0), new WalletResultHandler(token, tcs, cancellationReference, p, context, onSuccessListener, currentAccount), 8);
                    // The holder now holds a task that cancels this request by id on this account.
                    cancellationReference[0] = new ConnectionCancelTask(currentAccount, reqId, (byte) 2);
                    // Covers cancellation requested before the holder was filled, when the
                    // listener had nothing yet to run.
                    if (token.isCancellationRequested()) {
                        cancellationReference[0].run();
                    }

                    // The completion listener, kind 27, dismisses progress and clears the token
                    // source; success and failure both go to one verification result listener.
                    tcs.getTask().addOnCompleteListener(options, new DispatchingCallback(view, cts, (byte) 27)).addOnSuccessListener(options, new VerificationResultListener(view)).addOnFailureListener(options, new VerificationResultListener(view));
                }

                break;
            }
        }
    }

    @Override
    public final void onMediaUpdated(TLRPC.MessageMedia venue, int ttl, boolean timeout, int w, long z) {
        FieldDescriptor resultsLayout = (FieldDescriptor) this.owner;
        ChatFragment2 wrapper = (ChatFragment2) this.extra;

        // The geo point is always taken from the new media, before any search handling.
        resultsLayout.geoPoint = venue.geo;

        // The else branch runs only once: when this layout has no query, the wrapper's adapter has
        // a non-empty one and none was applied yet. Example: searchQuery "" with adapter query
        // "cafe" copies "cafe" and marks it applied; later calls only refresh.
        if (!(TextUtils.isEmpty(resultsLayout.searchQuery) && !TextUtils.isEmpty(wrapper.adapter != null ? wrapper.adapter.query : null) && !resultsLayout.queryApplied)) {
            resultsLayout.updateResults();
            resultsLayout.container.listAdapter.update(true);
            resultsLayout.updateSearch(true);
        } else {
            resultsLayout.queryApplied = true;
            resultsLayout.searchQuery = wrapper.adapter != null ? wrapper.adapter.query : null;

            // Falls back to an empty string so the layout's query is never null after this branch.
            if (resultsLayout.searchQuery == null) {
                resultsLayout.searchQuery = "";
            }

            if (resultsLayout.searchField != null) {
                // The flag is raised only around setText, so code that checks it can tell this
                // edit was made by the program; the cursor is then moved to the end.
                resultsLayout.ignoreTextChange = true;
                resultsLayout.searchField.setText(resultsLayout.searchQuery);
                resultsLayout.searchField.setSelection(resultsLayout.searchField.getText().length());
                resultsLayout.ignoreTextChange = false;
            }

            // Both branches finish by recomputing results, refreshing the list and updating
            // search.
            resultsLayout.updateResults();
            resultsLayout.container.listAdapter.update(true);
            resultsLayout.updateSearch(true);
        }
    }

    @Override
    public final int matches(Object profileService) {
        Context context = (Context) this.owner;
        KeyedItem firebaseOptions = (KeyedItem) this.extra;

        ProviderInfo info = (ProviderInfo) profileService;
        String firebaseApp = info.key;
        // The provider key must equal the options' id or their alias; otherwise the result is 0.
        if (!firebaseApp.equals(firebaseOptions.id) && !firebaseApp.equals(ProviderKeys.aliasOf(firebaseOptions))) {
            return 0;
        }

        // Returns 1 only when the provider is both compatible with the context and options and
        // available; otherwise 0.
        return !info.isCompatible(context, firebaseOptions, false) || !info.isAvailable(firebaseOptions) ? 0 : 1;
    }

    @Override
    public final void onImageReset(ImageReceiver imageReceiver) {
    }

    @Override
    public final void onImageLoaded(ImageReceiver receiver, boolean success, boolean cache, boolean deleteOld) {
        ChatFragment2 container = (ChatFragment2) this.owner;
        MediaEntry object = (MediaEntry) this.extra;

        // Only fresh successful loads, not cache hits, update the preview, and only when a preview
        // exists and a bitmap can be obtained.
        if (success && !cache && object.preview != null) {
            Bitmap bitmap = container.getItemBitmap(object);
            if (bitmap != null) {
                object.preview.view.setImage(ImageSources.fromBitmap(bitmap));
            }
        }
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;

        int i = 0;
        Optional0 state = (Optional0) owner;
        // Kind 15 runs size-based garbage collection over the local database. Every other kind
        // applies an acknowledged write batch and returns the affected documents.
        switch (kind) {
            case 15: {
                Worker worker33 = (Worker) extra;
                SparseArray queryViews = (SparseArray) state.queryTargets;
                RippleEffect protoSizeEstimator = (RippleEffect) worker33.delegate;
                SqlDatabase sqLiteQueue = (SqlDatabase) protoSizeEstimator.database;

                // cache size = page_count * page_size
                Cursor cursor = sqLiteQueue.prepare("PRAGMA page_count").open();
                Long pageCountResult;
                try {
                    if (cursor.moveToFirst()) {
                        pageCountResult = cursor.getLong(0);
                    } else {
                        pageCountResult = null;
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable e32) {
                            th.addSuppressed(e32);
                        }
                    }
                    throw th;
                }
                cursor.close();
                long pageCount = pageCountResult;

                Cursor cursor12 = sqLiteQueue.prepare("PRAGMA page_size").open();
                Long pageSize;
                try {
                    if (cursor12.moveToFirst()) {
                        pageSize = cursor12.getLong(0);
                    } else {
                        pageSize = null;
                    }
                } catch (Throwable th) {
                    if (cursor12 != null) {
                        try {
                            cursor12.close();
                        } catch (Throwable e32) {
                            th.addSuppressed(e32);
                        }
                    }
                    throw th;
                }
                cursor12.close();

                // Example: 30000 pages of 4096 bytes give 122880000 bytes, at least the
                // 104857600-byte (100 MiB) threshold, so collection runs; smaller sizes only log a
                // skip.
                long cacheSize = pageSize * pageCount;
                if (cacheSize >= 104857600L) {
                    long start = System.currentTimeMillis();

                    SqlDatabase countDatabase = (SqlDatabase) protoSizeEstimator.database;
                    long targetCount = countDatabase.targetStore.targetCount;
                    // Counts documents whose path has exactly one row and target id 0. Together
                    // with the stored target count this gives the population sampled below.
                    Cursor countCursor = countDatabase.prepare("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)").open();
                    Long orphanCount;
                    try {
                        if (countCursor.moveToFirst()) {
                            orphanCount = countCursor.getLong(0);
                        } else {
                            orphanCount = null;
                        }
                    } catch (Throwable th) {
                        if (countCursor != null) {
                            try {
                                countCursor.close();
                            } catch (Throwable e32) {
                                th.addSuppressed(e32);
                            }
                        }
                        throw th;
                    }
                    countCursor.close();

                    // Ten percent of that population, capped at 1000. Example: 4000 targets and
                    // 12000 such documents give 1600, which is logged and lowered to 1000.
                    int percentile = (int) (0.1f * (orphanCount + targetCount));
                    if (percentile > 1000) {
                        Logger.log(1, "LruGarbageCollector", StringUtils.appendInt(percentile, "Capping sequence numbers to collect down to the maximum of 1000 from "));
                        percentile = 1000;
                    }

                    long countedAt = System.currentTimeMillis();

                    long percentileValue;
                    // With nothing to sample, -1 becomes the cutoff, so the deletes below match
                    // only rows with sequence numbers at or below -1.
                    if (percentile == 0) {
                        percentileValue = -1L;
                    } else {
                        // Both visitors share this one object; the value at the head of its queue
                        // after every target and document is visited becomes the cutoff.
                        Attempt mon = new Attempt(percentile, (byte) 0);
                        SequenceNumberVisitor targetVisitor = new SequenceNumberVisitor(mon, (byte) 0);
                        TargetStore targetCache = ((SqlDatabase) protoSizeEstimator.database).targetStore;
                        Cursor cursor2 = targetCache.db.prepare("SELECT target_proto FROM targets").open();
                        try {
                            while (cursor2.moveToNext()) {
                                byte[] blob = cursor2.getBlob(0);

                                TargetRecord targetData;
                                try {
                                    // Each stored target blob is decoded into target data before
                                    // its sequence number is visited; a parse failure goes to the
                                    // failure check.
                                    targetData = targetCache.serializer.decodeTargetData(TargetMessage.decode(blob));
                                } catch (InvalidProtoException brg) {
                                    Checks.fail("TargetData failed to parse: %s", brg);
                                    throw null;
                                }

                                targetVisitor.accept(targetData);
                            }
                        } catch (Throwable th) {
                            if (cursor2 != null) {
                                try {
                                    cursor2.close();
                                } catch (Throwable e32) {
                                    th.addSuppressed(e32);
                                }
                            }
                            throw th;
                        }
                        cursor2.close();

                        SequenceNumberVisitor documentVisitor = new SequenceNumberVisitor(mon, (byte) 1);
                        Cursor cursor22 = ((SqlDatabase) protoSizeEstimator.database).prepare("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0").open();

                        try {
                            while (cursor22.moveToNext()) {
                                documentVisitor.accept(cursor22.getLong(0));
                            }
                        } catch (Throwable th) {
                            if (cursor22 != null) {
                                try {
                                    cursor22.close();
                                } catch (Throwable e32) {
                                    th.addSuppressed(e32);
                                }
                            }
                            throw th;
                        }
                        cursor22.close();

                        percentileValue = (Long) ((PriorityQueue) mon.queue).peek();
                    }

                    long determinedAt = System.currentTimeMillis();

                    // remove targets not listened to since the chosen sequence number
                    TargetStore targetCache2 = ((SqlDatabase) protoSizeEstimator.database).targetStore;
                    int[] ints = new int[1];

                    // Removes targets last listened to at or before the cutoff. The consumer
                    // counts removals in ints[0], and target metadata is saved after the pass.
                    SqlQuery p = targetCache2.db.prepare("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?");
                    p.bind(percentileValue);
                    p.forEachRow(new ExpiredTargetConsumer(targetCache2, queryViews, ints, (byte) 1));
                    targetCache2.saveMetadata();
                    int targetsRemoved = ints[0];

                    long targetsRemovedAt = System.currentTimeMillis();

                    // remove orphaned documents, page by page
                    SqlDatabase localDocuments = (SqlDatabase) protoSizeEstimator.database;
                    int[] ints2 = new int[1];

                    ArrayList toRemove = new ArrayList<>();
                    // The first slot holds the lower path bound, encoded into each page query; it
                    // is passed to the remover along with the removal list and counter.
                    EmptyNodeList[] keys = {EmptyNodeList.EMPTY};
                    SqlQuery query;
                    do {
                        query = localDocuments.prepare("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? AND path > ? LIMIT ?");
                        query.bind(percentileValue, PathCodec.encode(keys[0]), 100);
                    } while (query.forEachRow(new StaleTargetRemover(protoSizeEstimator, ints2, toRemove, keys)) == 100);
                    // Collected documents are removed from the document cache in one call after
                    // paging ends.
                    localDocuments.documentCache.removeAll(toRemove);

                    int documentsRemoved = ints2[0];

                    long documentsRemovedAt = System.currentTimeMillis();

                    // The log gives each phase's time as the difference between consecutive
                    // timestamps and the total from the start.
                    String format = BuilderUtils.appendLong(new StringBuilder("LRU Garbage Collection:\n\tCounted targets in "), countedAt - start, "ms\n");
                    Locale locale = Locale.ROOT;
                    format = format.concat("\tDetermined least recently used " + percentile + " sequence numbers in " + (determinedAt - countedAt) + "ms\n")
                            .concat("\tRemoved " + targetsRemoved + " targets in " + (targetsRemovedAt - determinedAt) + "ms\n")
                            .concat("\tRemoved " + documentsRemoved + " documents in " + (documentsRemovedAt - targetsRemovedAt) + "ms\n")
                            .concat("Total Duration: " + (documentsRemovedAt - start) + "ms");

                    Logger.log(1, "LruGarbageCollector", format);
                    return new CollectionResult();
                }
                Logger.log(1, "LruGarbageCollector", TextFormat.wrap(cacheSize, "Garbage collection skipped; Cache size ", " is lower than threshold 104857600"));
                return new CollectionResult();
            }
            default: {
                Optional0 eventAccumulator = state;
                AppComponents2 liteEventListeners = (AppComponents2) extra;
                PendingWriteGroup liteEvent = (PendingWriteGroup) liteEventListeners.batch;
                ArrayList liteEventListener = (ArrayList) liteEventListeners.mutationResults;

                MutationQueueStore transactionResultMap = (MutationQueueStore) eventAccumulator.mutationQueue;
                TokenBytes localFieldUpdatedChecks = (TokenBytes) liteEventListeners.streamToken;
                // The batch's stream token is stored and saved before any document changes.
                transactionResultMap.lastStreamToken = localFieldUpdatedChecks;
                transactionResultMap.saveStreamToken();

                TextChangeData liteEventQueue = (TextChangeData) eventAccumulator.remoteDocuments;
                HashSet uniqueEventCheck = liteEvent.getKeys();
                List listeners = liteEvent.mutations;
                // Each key written by the batch must have an acknowledged version, or the check
                // fails.
                for (MapKey key2 : (HashSet<MapKey>) uniqueEventCheck) {
                    MutationTarget document = liteEventQueue.get(key2);
                    MapNode versions = (MapNode) liteEventListeners.docVersions;
                    ItemSource docVersion = (ItemSource) versions.get(key2);
                    Checks.check(docVersion != null, "docVersions should contain every doc in the write.");
                    // Only documents older than the acknowledged version are updated. Example:
                    // local version 5 against 7 applies the results; 7 or newer is left alone.
                    if (document.version.compareVersion(docVersion) < 0) {
                        int mutationCount = listeners.size();
                        // Mutations and results are parallel lists, so their lengths must match;
                        // result i belongs to mutation i.
                        Checks.check(liteEventListener.size() == mutationCount, "Mismatch between mutations length (%d) and results length (%d)", mutationCount, liteEventListener.size());
                        int onEvent = 0;
                        while (onEvent < mutationCount) {
                            BaseMutation mutation = (BaseMutation) listeners.get(onEvent);
                            // Every mutation in the batch whose key matches this document applies
                            // its result, in batch order.
                            if (mutation.key.equals(document.key)) {
                                mutation.applyResult(document, (MutationSource) liteEventListener.get(onEvent));
                            }
                            onEvent++;
                        }
                        // Only a valid document is saved, with the commit version of the write.
                        if (document.isValidDocument()) {
                            liteEventQueue.add(document, (ItemSource) liteEventListeners.commitVersion);
                        }
                    }
                }

                MutationQueueStore onFieldUpdated = (MutationQueueStore) eventAccumulator.mutationQueue;
                // The batch is acknowledged, checked for consistency and reported removed by id
                // after all documents are updated.
                onFieldUpdated.acknowledge(liteEvent);

                ((MutationQueueStore) eventAccumulator.mutationQueue).performConsistencyCheck();
                EventDispatcher expiredQuery = (EventDispatcher) eventAccumulator.batchListener;

                expiredQuery.onBatchRemoved(liteEvent.batchId);

                TokenSource transactionChange = (TokenSource) eventAccumulator.localDocuments;

                HashSet successes = new HashSet<>();
                // Keys whose results include transform results are collected, and overlays are
                // recalculated for those documents only.
                while (i < liteEventListener.size()) {
                    MutationSource mutationResult = (MutationSource) liteEventListener.get(i);

                    if (!mutationResult.transformResults.isEmpty()) {
                        successes.add(((BaseMutation) listeners.get(i)).key);
                    }
                    i++;
                }
                transactionChange.recalculateOverlays(((TextChangeData) transactionChange.documentCache).getAll(successes));
                // Returns the local view of every key the batch wrote, after the changes above.
                return ((TokenSource) eventAccumulator.localDocuments).getDocuments(liteEvent.getKeys());
            }
        }
    }

    @Override
    public final Object then(Task task) {
        FetchConfig objectFetcherConfig = (FetchConfig) this.owner;
        FetchRequest input = (FetchRequest) this.extra;

        // Once the task yields a fetcher, the fetch runs inside this continuation and its value is
        // wrapped in an already-completed task.
        return Tasks.forResult(((ObjectFetcher) task.getResult()).fetch(input, (FetchOptions) objectFetcherConfig.options));
    }

    @Override
    public final Object getPlatformInfo(AppComponents2 d1) {
        String sb2 = (String) this.owner;
        PlatformAttribute osInfo = (PlatformAttribute) this.extra;

        Context firebaseApp = (Context) d1.get(Context.class);
        // The branch follows the attribute's own kind, not this callback's kind. Any value not set
        // below stays an empty string.
        byte packageManager = osInfo.kind;
        String installerPackageName = "";
        switch (packageManager) {
            case 11:
                ApplicationInfo townResidentFactory = firebaseApp.getApplicationInfo();
                if (townResidentFactory == null) {
                    installerPackageName = "";
                } else {
                    // A missing application info gives an empty string; otherwise the target SDK
                    // version is reported as decimal text.
                    installerPackageName = String.valueOf(townResidentFactory.targetSdkVersion);
                }
                break;
            case 12:
                installerPackageName = FirebaseCommonRegistrar.a(firebaseApp);
                break;
            case 13:
                // Features are tested in order: television, watch, automotive, then embedded on
                // API 26 and later. The first match wins; none leaves the value empty.
                if (firebaseApp.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    installerPackageName = "tv";
                } else if (firebaseApp.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    installerPackageName = "watch";
                } else if (firebaseApp.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    installerPackageName = "auto";
                } else if (Build.VERSION.SDK_INT >= 26 && firebaseApp.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                    installerPackageName = "embedded";
                    break;
                }
                break;
            default:
                // When the platform knows an installer for this package, its name is passed
                // through the registrar helper; no installer leaves the value empty.
                String installer = firebaseApp.getPackageManager().getInstallerPackageName(firebaseApp.getPackageName());
                if (installer != null) {
                    installerPackageName = FirebaseCommonRegistrar.b(installer);
                }
                break;
        }

        // Pairs the name held as owner with the computed value.
        return new LibraryVersion(sb2, installerPackageName);
    }
}
