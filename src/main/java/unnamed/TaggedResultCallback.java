/*
 * Handles the result of an RPC call in one of three ways chosen by kind, with owner and extra cast
 * to the types that branch expects and flag passed as a boolean. One branch applies an exported
 * QR-share token and ignores stale replies by request id. Another stores a theme list in
 * preferences and builds theme items, then posts them to the UI thread. The third applies chat
 * updates or reverts a checkbox on error.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ResultCallback;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BaseFragment;

/** Result callback whose handling of a response and error is selected by {@code kind}. */
public final class TaggedResultCallback
implements BiConsumerCallback {
    public final byte kind;
    public final Object owner;
    public final Object extra;
    public final boolean flag;

    public TaggedResultCallback(Object owner, Object extra, boolean flag, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final void accept(Object response, Object error) {
        // Default handles every kind other than 0 and 1.
        switch (this.kind) {
            default: {
                ShareThemeManager manager = (ShareThemeManager)this.owner;
                // Element 0 holds the id of the request this callback answers; it is compared with
                // the manager's pending id.
                int[] requestId = (int[])this.extra;
                boolean expiring = this.flag;
                TLRPC.TL_exportedNoPaidMessagesToken token = (TLRPC.TL_exportedNoPaidMessagesToken)response;
                TLRPC.TL_error tlError = (TLRPC.TL_error)error;
                QrShareView shareView = manager.shareView;
                // ignore responses to outdated requests
                if (manager.pendingRequestId == requestId[0] && !manager.isDestroyed) {
                    // Clearing the pending id means a second reply carrying the same id is
                    // ignored.
                    manager.pendingRequestId = 0;
                    if (token == null) {
                        String text = tlError != null ? tlError.text : null;
                        Logger2.debug("QrShare: exportNoPaidMessagesToken " + text);
                        TLRPC.TL_exportedNoPaidMessagesToken currentToken = manager.currentToken;
                        // Example: with expiring true and a current token whose expires is 0, the
                        // comparison is false, so the else branch resets the link mode and the
                        // permanent-token preference.
                        if (currentToken != null && (currentToken.expires != 0) == expiring) {
                            if (text != null) {
                                shareView.showAlert(2131232793, LocaleController.getString(2131750408, null), null);
                            }
                        } else {
                            manager.linkMode = 0;
                            manager.getPrefs().edit().putBoolean("qrNoPaidPermanent", false).apply();
                            // While the view is visible, the error is shown as a toast, with a
                            // null message if there is no error text; otherwise an alert appears
                            // only when text exists.
                            if (shareView.visible) {
                                shareView.showToast(text != null ? LocaleController.getString(2131750408, null) : null);
                            } else if (text != null) {
                                shareView.showAlert(2131232793, LocaleController.getString(2131750408, null), null);
                            }
                        }
                    } else {
                        byte linkMode = manager.linkMode;
                        // Link mode 1 accepts only expiring replies, and any other nonzero mode
                        // accepts only permanent ones. Example: mode 2 with expiring false is
                        // applied, while mode 0 drops the token.
                        if (linkMode != 0 && expiring == (linkMode == 1)) {
                            // Only a permanent token, with expires 0, is saved to preferences.
                            if (token.expires == 0) {
                                manager.getPrefs().edit().putString("qrNoPaidToken", token.token)
                                        .putString("qrNoPaidUrl", token.url).apply();
                            }
                            manager.currentToken = token;
                            // elapsedRealtime is a monotonic clock, so the export time is
                            // unaffected by changes to the wall clock.
                            manager.lastExportTime = SystemClock.elapsedRealtime();
                            shareView.setFreeLink(manager.buildLink(token));
                        }
                    }
                }
                return;
            }
            case 0: {
                ThemeCache themeCache = (ThemeCache)this.owner;
                ResultCallback callback = (ResultCallback)this.extra;
                boolean flag = this.flag;
                TL_account.Themes themes = (TL_account.Themes)response;
                TLRPC.TL_error tlError = (TLRPC.TL_error)error;
                boolean failed = true;
                ArrayList list;
                if (themes instanceof TL_account.TL_themes) {
                    TL_account.TL_themes tlThemes = (TL_account.TL_themes)themes;
                    themeCache.hash = tlThemes.hash;
                    themeCache.lastReload = System.currentTimeMillis();
                    SharedPreferences.Editor editor = themeCache.getPreferences().edit();
                    // Clearing first removes stale entries. Example: if 5 themes were stored
                    // before and 3 arrive now, the old theme_3 and theme_4 keys would otherwise
                    // remain next to count 3.
                    editor.clear();
                    editor.putLong("hash", themeCache.hash);
                    editor.putLong("lastReload", themeCache.lastReload);
                    editor.putInt("count", tlThemes.themes.size());
                    list = new ArrayList<>(tlThemes.themes.size());
                    for (int i = 0; i < tlThemes.themes.size(); ++i) {
                        TLRPC.TL_theme tlTheme = tlThemes.themes.get(i);
                        EmojiStore.preloadEmoji(tlTheme.emoticon);
                        SerializedData serializedData = new SerializedData(tlTheme.getObjectSize());
                        tlTheme.serializeToStream(serializedData);
                        // Each theme is stored as the hex of its TL serialization under theme_
                        // plus its index.
                        editor.putString("theme_" + i, Utilities.bytesToHex(serializedData.toByteArray()));
                        ThemeItem themeItem = new ThemeItem(themeCache.currentAccount, tlTheme);
                        themeItem.prepareImage(0, null);
                        themeItem.prepareImage(1, null);
                        themeItem.prepareFile(0, null);
                        themeItem.prepareFile(1, null);
                        list.add(themeItem);
                    }
                    editor.apply();
                    failed = false;
                } else if (!(themes instanceof TL_account.TL_themesNotModified)) {
                    AndroidUtilities.runOnUIThread(new CallbackErrorRunnable(callback, tlError, (byte)25));
                    list = null;
                } else {
                    // Not-modified means the stored hash still matches, so the cached list is
                    // delivered instead.
                    list = themeCache.getCachedList();
                    failed = false;
                }
                // Only success paths post the list; the failure path has already posted its error.
                if (!failed) {
                    AndroidUtilities.runOnUIThread(new ThemesLoadedRunnable(themeCache, list, callback, flag, (byte)14));
                }
                return;
            }
            case 1: {
                BaseFragment fragment = (ChatInfoFragment)this.owner;
                ButtonCell cell = (ButtonCell)this.extra;
                boolean checked = this.flag;
                TLRPC.Updates updates = (TLRPC.Updates)response;
                TLRPC.TL_error tlError = (TLRPC.TL_error)error;
                // When the response is null, the checkbox reverts to flag and the error is shown;
                // when both response and error are null, nothing happens.
                if (updates != null) {
                    fragment.getMessagesController().processUpdates(updates, false);
                } else if (tlError != null) {
                    cell.setChecked(checked);
                    ResultHelper.create(fragment).showError(tlError, false);
                }
                return;
            }
        }
    }
}
