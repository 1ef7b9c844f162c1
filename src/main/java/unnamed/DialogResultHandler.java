/*
 * Routes one integer result, delivered through onResult, to one of many screens or dialogs,
 * choosing the behaviour by the kind byte fixed at construction. The target object is cast to the
 * type that kind expects, so whoever creates the handler must pair kind and target correctly or
 * the cast throws at runtime. Most kinds only react to the value -1 by closing their target. A few
 * map other values to secondary actions or confirmation dialogs. For the proxy editor, a result
 * saves the settings into shared preferences and pushes them to the connection layer.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.PopupNotificationActivity;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.PrivacyControlActivity;
import org.telegram.ui.PrivacySettingsActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.ProxyListActivity;
import org.telegram.ui.SaveToGallerySettingsActivity;
import org.telegram.ui.SecretMediaViewer;
import org.telegram.ui.SessionsActivity;
import org.telegram.ui.StickersActivity;

public final class DialogResultHandler extends ResultCallback4 {
    /**
     * Selects the branch in onResult; any value not matched by cases 0 to 28, negative bytes
     * included, falls to the default branch and is treated as a BaseAlertFragment target.
     */
    public final byte kind;
    /**
     * Held untyped; its real type is implied by kind and is only checked by the cast inside each
     * branch.
     */
    public final Object target;

    public DialogResultHandler(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(int which) {
        Object obj = this.target;
        switch (this.kind) {
            // Kinds 0, 2, 7, 9, 10, 14, 17 to 21, 23, 26 and 28 share this shape: only -1 closes
            // the target and every other value is ignored.
            case 0:
                if (which == -1) {
                    ((ClosableFragment) obj).finishFragment();
                }
                break;
            case 1: {
                SettingsFragment fragment2 = (SettingsFragment) obj;
                if (which == -1) {
                    fragment2.finishFragment();
                    return;
                }

                // Value 100 does not act directly; it asks for confirmation first. The Yes button
                // hands the fragment to a ConfirmCallback with kind 3, while Cancel passes a null
                // listener so the dialog just closes.
                if (which == 100) {
                    Activity context = fragment2.getParentActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.dialog.title = fragment2.getDialogTitle();
                    builder.dialog.message = LocaleController.getString(2131753968, "AreYouSure");
                    builder.setPositiveButton(LocaleController.getString(2131740179, "Yes"), new ConfirmCallback(fragment2, (byte) 3));
                    builder.setNegativeButton(LocaleController.getString(2131752282, "Cancel"), null);
                    fragment2.showDialog(builder.dialog);
                    break;
                }
                break;
            }
            case 2:
                if (which == -1) {
                    ((DetailsFragment) obj).finishFragment();
                }
                break;
            case 3: {
                if (which != -1) {
                    return;
                }
                // The cast happens only after the -1 check, so any other value returns without
                // touching the target.
                BottomSheetDialog dialog = (BottomSheetDialog) obj;
                dialog.dismiss();
                break;
            }
            case 4: {
                PopupNotificationActivity popupNotificationActivity = (PopupNotificationActivity) obj;
                // On -1, i() runs before finish(), so its work happens while the activity is still
                // alive.
                if (which == -1) {
                    popupNotificationActivity.i();
                    popupNotificationActivity.finish();
                    return;
                }

                // Values 1 and 2 map to k() and p(); any other value returns with no effect.
                if (which == 1) {
                    int res = PopupNotificationActivity.s0;
                    popupNotificationActivity.k();
                    break;
                }
                if (which != 2) {
                    return;
                }

                int res = PopupNotificationActivity.s0;
                popupNotificationActivity.p();
                break;
            }
            case 5: {
                BackPressFragment fragment3 = (BackPressFragment) obj;
                if ( which == -1 ) {
                    // onBackPressed(true) acts as a gate: the fragment closes only when it returns
                    // true, and a false return leaves it open.
                    if( fragment3.onBackPressed(true) ) {
                        fragment3.finishFragment();
                    }
                }
                else if ( which == 1 ) {
                    // Value 1 triggers the secondary action; values other than -1 and 1 do
                    // nothing.
                    fragment3.onSecondaryAction();
                }
                break;
            }
            case 6:
                if (which == -1) {
                    DialogFragment fragment = (DialogFragment) obj;
                    fragment.dismiss();
                    break;
                }
                break;
            case 7:
                if (which == -1) {
                    ((PremiumPreviewFragment) obj).finishFragment();
                }
                break;
            case 8: {
                PrivacyControlActivity activity = (PrivacyControlActivity) obj;
                if (which == -1) {
                    // Same gate as kind 5: A0(true) must return true before the activity finishes,
                    // and the method returns either way.
                    if (activity.A0(true)) {
                        activity.finishFragment();
                        return;
                    }
                    return;
                }

                // Value 1 calls K0(); other values fall through with no effect.
                if (which == 1) {
                    activity.K0();
                    break;
                }
                break;
            }
            case 9:
                if (which == -1) {
                    ((PrivacySettingsActivity) obj).finishFragment();
                }
                break;
            case 10:
                if (which == -1) {
                    ((OptionsFragment) obj).finishFragment();
                }
                break;
            case 11:
                if (which == -1) {
                    ((SelectionSheet) obj).close(false, false);
                }
                break;
            case 12:
                if (which == -1) {
                    ListSelectorDialog dialog2 = (ListSelectorDialog) obj;
                    dialog2.finishSelection(false, false);
                    break;
                }
                break;
            case 13: {
                ProfileActivity environment = (ProfileActivity) obj;
                // This fixed value clears transient profile UI instead of navigating: an active
                // media holder is hidden and a pending state is cleared, each only if present.
                // When e0 is null, nothing happens.
                if (which == 1592593678) {
                    ProfileDelegate df = environment.e0;
                    if (df != null) {
                        ProfileMediaHolder mediaHolder = df.mediaHolder;
                        if (mediaHolder != null && mediaHolder.isActive()) {
                            mediaHolder.hide();
                        }

                        ProfileStateHolder state = df.stateHolder;
                        if (state != null && state.pending) {
                            df.clearState(true);
                        }
                        break;
                    }
                    return;
                }

                // Every value other than -1 is forwarded unchanged to the action bar menu's click
                // callback. That callback is looked up only when r1 returns non-null, and without
                // it the value is dropped.
                if (which != -1) {
                    int result = which;
                    ResultCallback4 back = null;
                    if (environment.actionBar != null) {
                        back = environment.actionBar.getActionBarMenuOnItemClick();
                    }
                    if (back != null) {
                        back.onResult(result);
                        break;
                    }
                    return;
                }

                // For -1 the checks run in order. First the delegate may consume the back action
                // itself. Then, when Z0 is false, a delegate that can go back receives
                // onBackPressed(true). Only if both decline does the screen navigate.
                ProfileDelegate df = environment.e0;
                if (df != null && df.handleBack(true)) {
                    return;
                }

                if (!environment.Z0) {
                    ProfileDelegate df2 = environment.e0;
                    if (df2 != null && df2.canGoBack()) {
                        environment.onBackPressed(true);
                        return;
                    }
                }

                // With Z0 set, a chat screen is opened carrying D1 as chat_id and C1 as user_id
                // instead of closing the profile.
                if (environment.Z0) {
                    Bundle args = new Bundle();
                    args.putLong("chat_id", environment.D1);
                    args.putLong("user_id", environment.C1);
                    environment.presentFragment(new ChatFragment(args));
                    break;
                } else {
                    environment.finishFragment();
                    break;
                }
            }
            case 14:
                if (which == -1) {
                    ((ProxyListActivity) obj).finishFragment();
                }
                break;
            case 15: {
                ProxyEditFragment proxy = (ProxyEditFragment) obj;
                // The enabled flag and the item are read before any branch, so both reflect the
                // editor state at the moment the result arrives.
                boolean enabled = proxy.enableProxy;
                ProxyItem proxyItem = proxy.proxyItem;
                if (which == -1) {
                    proxy.finishFragment();
                    return;
                }

                // Value 1 saves the edited proxy; it needs a parent activity and returns silently
                // without one.
                if (which == 1) {
                    Activity context = proxy.getParentActivity();
                    if (context == null) {
                        return;
                    }

                    ProxyInfoBuilder builder = ProxyInfoFactory.newBuilder();
                    builder.setType(proxy.mode);
                    String text = proxy.inputs[0].getText().toString();
                    String server = "";
                    if (text == null) {
                        text = server;
                    }
                    builder.server = text;
                    // The port is parsed from the second input, except in mode 3 where it is
                    // forced to 0 and that input is not read.
                    builder.port = proxy.mode == 3 ? 0 : Utilities.N(proxy.inputs[1].getText().toString()).intValue();

                    // Username and password come from inputs 2 and 3 only in mode 1 and otherwise
                    // stay empty. The secret is the reverse: it is read from input 4 in every mode
                    // except 1, so mode 1 never carries a secret.
                    String username = server;
                    if (proxy.mode == 1) {
                        username = proxy.inputs[2].getText().toString();
                    }
                    if (username == null) {
                        username = server;
                    }
                    builder.username = username;

                    String password = server;
                    if (proxy.mode == 1) {
                        password = proxy.inputs[3].getText().toString();
                    }
                    if (password == null) {
                        password = server;
                    }
                    builder.password = password;

                    String secret = server;
                    if (proxy.mode != 1) {
                        secret = proxy.inputs[4].getText().toString();
                    }
                    if (secret == null) {
                        secret = server;
                    }
                    builder.secret = secret;
                    // The new info replaces the item's previous info before any persistence, so
                    // the in-memory item is updated even when it is not the active proxy.
                    proxyItem.info = builder.build();

                    SharedPreferences globalPrefs = MessagesController.getGlobalPrefs();
                    SharedPreferences.Editor editor = globalPrefs.edit();
                    boolean proxyEnabled = true;

                    // An enabled proxy becomes current and the enabled flag is written as true.
                    // When disabled, the stored flag is read before clearProxy and reused below,
                    // so the previous on or off setting is kept.
                    if (enabled) {
                        ProxyManager.applyProxy(proxyItem);
                        ProxyManager.currentProxy = proxyItem;
                        editor.putBoolean("proxy_enabled", true);
                    } else {
                        proxyEnabled = globalPrefs.getBoolean("proxy_enabled", false);
                        ProxyManager.clearProxy();
                    }

                    // Settings are written and pushed to the connection only when enabled, or when
                    // this item is still the current proxy after the branch above. Otherwise the
                    // commit below carries no changes.
                    if (enabled || ProxyManager.currentProxy == proxyItem) {
                        proxyItem.info.i(editor);
                        ConnectionsManager.setProxySettings(proxyEnabled, proxyItem.info);
                    }
                    // commit writes synchronously, so the preferences are stored before listeners
                    // are notified and the editor closes.
                    editor.commit();

                    NotificationCenter center = NotificationCenter.getGlobalInstance();
                    int notification = NotificationCenter.proxySettingsChanged;
                    center.k(283);

                    proxy.finishFragment();
                    break;
                }
                break;
            }
            case 16: {
                BusinessRepliesFragment fragment4 = (BusinessRepliesFragment) obj;
                // The selected ids are read once and drive all three values handled below.
                ArrayList selectedIds = fragment4.selectedIds;

                if (which == -1) {
                    // With nothing selected, -1 closes the screen; with a selection, it deletes
                    // the selected entries and the screen stays open.
                    if (selectedIds.isEmpty()) {
                        fragment4.finishFragment();
                        return;
                    }

                    fragment4.deleteSelected();
                    return;
                }

                if (which == 1) {
                    // Value 1 needs exactly one selection. Its id, unboxed from the list, looks up
                    // the reply in the account's repository, and a missing reply ends the handler.
                    // The callback given to showReplyMenu keeps this handler and that id.
                    if (selectedIds.size() == 1) {
                        int id = ((Integer) selectedIds.get(0)).intValue();
                        BusinessReply reply = BusinessRepliesRepository.forAccount(BusinessRepliesFragment.getAccountId(fragment4)).getReply(id);
                        if (reply == null) {
                            return;
                        }

                        BusinessRepliesFragment.showReplyMenu(
                                fragment4.getParentActivity(),
                                BusinessRepliesFragment.getDialogId(fragment4),
                                null,
                                reply,
                                BusinessRepliesFragment.getSource(fragment4),
                                new ClickCallback(this, id, (byte) 4)
                        );
                        break;
                    }
                    return;
                }

                if (which == 2) {
                    Activity context = fragment4.getParentActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(0, fragment4.getResourceProvider(), context);
                    // Title and message are both looked up through H using the selection count and
                    // a key. The confirm button's DeleteCallback receives this handler with kind
                    // 17, and Cancel has no listener.
                    builder.dialog.title = LocaleController.formatPluralString(selectedIds.size(), "BusinessRepliesDeleteTitle");
                    builder.dialog.message = LocaleController.formatPluralString(selectedIds.size(), "BusinessRepliesDeleteMessage");
                    builder.setPositiveButton(LocaleController.getString(2131744517, null), new DeleteCallback(this, (byte) 17));
                    builder.setNegativeButton(LocaleController.getString(2131752282, null), null);
                    fragment4.showDialog(builder.dialog);
                    return;
                }
                break;
            }
            case 17:
                if (which == -1) {
                    ((EntriesFragment) obj).finishFragment();
                }
                break;
            case 18:
                if (which == -1) {
                    ((ManageFragment) obj).finishFragment();
                }
                break;
            case 19:
                if (which == -1) {
                    ((OverviewFragment) obj).finishFragment();
                }
                break;
            case 20:
                if (which == -1) {
                    ((InfoFragment) obj).finishFragment();
                }
                break;
            case 21:
                if (which == -1) {
                    ((SaveToGallerySettingsActivity) obj).finishFragment();
                }
                break;
            case 22:
                if ( which == -1 ) {
                    ((SecretMediaViewer) obj).c(true, false);
                }
                break;
            case 23:
                if (which == -1) {
                    ((SessionsActivity) obj).finishFragment();
                }
                break;
            case 24: {
                UserConfigFragment fragment5 = (UserConfigFragment) obj;
                if (which == -1) {
                    // On -1, openChat decides the outcome. If it is set, a chat opens with the
                    // configured user id and the immediate flag; if not, the fragment closes.
                    if (fragment5.openChat) {
                        Bundle args = new Bundle();
                        args.putLong("user_id", fragment5.getUserConfig().e());
                        args.putBoolean("immediate", true);
                        fragment5.presentFragment(new ChatFragment(args));
                    } else {
                        fragment5.finishFragment();
                    }
                    break;
                } else if (which == 2) {
                    // Value 2 applies fresh PresenterArgs built from null.
                    fragment5.applyArgs(new PresenterArgs(null));
                    break;
                }
                break;
            }
            case 25:
                ((ActionBarFragment) obj).onBackPressed();
                break;
            case 26:
                if (which == -1) {
                    ((SummaryFragment) obj).finishFragment();
                }
                break;
            case 27: {
                StickersActivity activity2 = (StickersActivity) obj;
                if (which == -1) {
                    // Only -1 goes through the back gate; every other value is passed to p0
                    // unchanged.
                    if (activity2.onBackPressed(true)) {
                        activity2.finishFragment();
                    }
                } else {
                    activity2.p0(which);
                }
                break;
            }
            case 28:
                if (which == -1) {
                    ((EditorFragment) obj).finishFragment();
                }
                break;
            default: {
                // Covers every kind outside 0 to 28: -1 finishes, 1 calls onConfirm, and other
                // values are ignored.
                BaseAlertFragment fragment6 = (BaseAlertFragment) obj;
                if (which == -1) {
                    fragment6.finishFragment();
                    return;
                }

                if (which == 1) {
                    fragment6.onConfirm();
                }
                break;
            }
        }
    }
}
