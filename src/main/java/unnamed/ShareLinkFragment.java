/*
 * Builds a full-screen page that shows a share link and QR code for a user or chat, with themes,
 * an optional tabbed header and floating panel, a QR scan overlay, and saving or sharing of the
 * rendered QR image. onFragmentCreate reads the target ids from the arguments, then createView
 * resolves the link (username, phone number or temporary contact token) and hands it to the QR
 * view and a ShareThemeManager. The custom transition and revealRunnable drive a reveal animation,
 * and updateHeaderPanel creates the header and panel lazily before setupTabs wires their tabs and
 * grid. clearViews, onPause and onFragmentDestroy undo listeners, overlays and system-bar changes.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BuildFlags;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public class ShareLinkFragment extends BaseFragment {
    /**
     * Target chat id; used only when userId is 0, and the dialog id built from it is negated so
     * chats stay apart from users.
     */
    public long chatId;
    /**
     * Last theme hash XORed with the tab color, so updateHeaderPanel repaints the tabs only when
     * this value or the header translation changes.
     */
    public int colorHash;
    public Paint overlayPaint;
    /**
     * Set once setupTabs has wired the tabs and grid, so it runs at most once per header.
     */
    public boolean tabsAttached;
    /**
     * Navigation-bar contrast setting saved before applySystemBars turns it off; null means
     * nothing is saved and onPause has nothing to restore.
     */
    public Boolean savedNavBarContrast;
    /**
     * True only when the "immediate" argument is set and the device performance class is 2; it
     * also stops startTransitionAnimation from pausing heavy operations.
     */
    public boolean openImmediately;
    /**
     * Set while a storage permission request issued by saveQrImage is open, so a grant in
     * onRequestPermissionsResultFragment resumes the save.
     */
    public boolean storagePermissionPending;
    public QrScanOverlay scanOverlay;
    /**
     * Set when the opening transition ends; a view built later then starts fully revealed instead
     * of waiting for the reveal animation.
     */
    public boolean transitionDone;
    /**
     * Listener registered once with the launch activity's holder and removed in onFragmentDestroy.
     */
    public MultiTypeDelegate activityListener;
    public AlertDialogHost qrView;
    public ShareThemeManager themeController;
    public LinearGradient topFadeGradient;
    public FrameLayout rootLayout;
    public SheetDispatchLayout headerView;
    public LinearGradient bottomFadeGradient;
    public float revealProgress;
    public ScrollingListView gridView;
    public float fadeProgress;
    /**
     * Insets of the tab background computed in setupTabs; left is also used for the right side,
     * and bottom is one pixel smaller than top.
     */
    public int insetLeft;
    public float panelProgress;
    public int insetTop;
    public int insetBottom;
    public float lastAlpha;
    public boolean fadeActive;
    public float sheetOffset;
    public LinearGradient sideFadeGradient;
    public float dragOffset;
    public FloatingToolbarView panelView;
    /**
     * Posted on rootLayout after the opening transition; every teardown path removes it so it
     * cannot run against released views.
     */
    public final ViewHostTask revealRunnable;
    public final Paint backgroundPaint;
    public long userId;
    public float lastTargetY;
    public final int[] tabsLocation;
    public final int[] gridLocation;
    public final Paint shadowPaint;
    public final Matrix shaderMatrix;
    public final Paint borderPaint;
    public final RectF clipRect;
    public final float[] scaleValues;
    public final int[] gridOffset;
    public final int[] tabsOffset;
    /**
     * Tokens from setAnimationInProgress; -1 means no notification pause is active, which
     * removeObservers checks before finishing one.
     */
    public int accountObserverToken;
    public int globalObserverToken;
    /**
     * Account whose notification center issued accountObserverToken, kept so the token is finished
     * on the same instance even if currentAccount later changes.
     */
    public int observerAccount;
    public final Paint maskPaint;
    public final RectF tmpRect;
    public final int[] windowLocation;
    public final int[] scratchLocation;
    public final int[] screenLocation;
    public final Path clipPath;
    public final RectF revealRect;
    public final AnimationState animationState;
    public final RectF bounds;

    public ShareLinkFragment(Bundle bundle) {
        super(bundle);
        // NaN marks that no target Y has been recorded yet.
        this.lastTargetY = Float.NaN;
        this.scaleValues = new float[2];
        this.gridOffset = new int[2];
        this.tabsOffset = new int[2];
        this.revealRunnable = new ViewHostTask(this, (byte) 0);
        this.backgroundPaint = new Paint();
        this.tabsLocation = new int[2];
        this.gridLocation = new int[2];
        this.shadowPaint = new Paint();
        this.shaderMatrix = new Matrix();
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipRect = new RectF();
        this.accountObserverToken = -1;
        this.globalObserverToken = -1;
        this.observerAccount = -1;
        this.maskPaint = new Paint();
        this.tmpRect = new RectF();
        this.windowLocation = new int[2];
        this.scratchLocation = new int[2];
        this.screenLocation = new int[2];
        this.clipPath = new Path();
        this.revealRect = new RectF();
        this.animationState = new AnimationState();
        this.bounds = new RectF();
        // The fragment paints its own background instead of relying on the container's.
        this.hasOwnBackground = true;
    }

    @Override
    public final boolean canBeginSlide() {
        // Slide gestures cannot start closing this page; with isSwipeBackEnabled it is closed only
        // through back handling.
        return false;
    }

    @Override
    public final void clearViews() {
        // Teardown order: stop the pending reveal, free the scan overlay and theme manager, let
        // the base class drop its views, then free the QR view and null every reference so later
        // null checks skip them.
        View rootLayout = this.rootLayout;
        if (rootLayout != null) {
            rootLayout.removeCallbacks(this.revealRunnable);
        }
        QrScanOverlay qrScanOverlay = this.scanOverlay;
        if (qrScanOverlay != null) {
            qrScanOverlay.release();
            this.scanOverlay = null;
        }
        ShareThemeManager shareThemeManager = this.themeController;
        if (shareThemeManager != null) {
            shareThemeManager.destroy();
            this.themeController = null;
        }
        super.clearViews();
        AlertDialogHost alertDialogHost = this.qrView;
        if (alertDialogHost != null) {
            alertDialogHost.release();
            this.qrView = null;
        }
        this.rootLayout = null;
        this.headerView = null;
        this.panelView = null;
        this.gridView = null;
    }

    @Override
    public final ActionBar createActionBar(Context context) {
        // Returning null leaves the page with no action bar; the QR view fills the whole root.
        return null;
    }

    /**
     * Turns off both scrollbars on the view and, depth first, on every descendant of a ViewGroup.
     */
    public static void hideScrollBars(View view) {
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                hideScrollBars(viewGroup.getChildAt(i));
            }
        }
    }

    @Override
    public final View createView(Context context) {
        // QrBackdropCache keeps one lazily created instance per account index, so each account
        // shares one backdrop list and one pending request.
        int i = this.currentAccount;
        QrBackdropCache[] qrBackdropCacheArr = QrBackdropCache.instances;
        if (qrBackdropCacheArr[i] == null) {
            qrBackdropCacheArr[i] = new QrBackdropCache(i);
        }
        QrBackdropCache qrBackdropCache = qrBackdropCacheArr[i];
        TLRPC.TL_shareThemeBackdrops tL_shareThemeBackdrops = qrBackdropCache.cachedBackdrops;
        // Backdrop options are fed from whatever is cached now, which may be null before the first
        // response.
        ThemeColorPalette.loadBackdropOptions(tL_shareThemeBackdrops != null ? tL_shareThemeBackdrops.backdrops : null);
        TLRPC.TL_shareThemeBackdrops tL_shareThemeBackdrops2 = qrBackdropCache.cachedBackdrops;
        ArrayList backdropList = tL_shareThemeBackdrops2 != null ? tL_shareThemeBackdrops2.backdrops : null;
        BackdropsReadyTask backdropsReadyTask = new BackdropsReadyTask(this, qrBackdropCache, backdropList, (byte) 20);
        // When the cache is already loaded the task runs at once; otherwise it is queued and at
        // most one request is sent, since the loading flag blocks repeats.
        if (qrBackdropCache.loaded) {
            backdropsReadyTask.run();
        } else {
            qrBackdropCache.pendingCallbacks.add(backdropsReadyTask);
            if (!qrBackdropCache.loading) {
                qrBackdropCache.loading = true;
                TLRPC.TL_messages_getShareThemeBackdrops request = new TLRPC.TL_messages_getShareThemeBackdrops();
                TLRPC.TL_shareThemeBackdrops tL_shareThemeBackdrops3 = qrBackdropCache.cachedBackdrops;
                // The cached list's hash goes with the request, or 0 when nothing is cached.
                request.hash = tL_shareThemeBackdrops3 != null ? tL_shareThemeBackdrops3.hash : 0;
                ConnectionsManager.getInstance(qrBackdropCache.account)
                        .sendRequestTyped(request, new RequestExecutor((byte) 0), new BackdropsResponseHandler(qrBackdropCache, (byte) 7));
            }
        }
        Activity parentActivity = getParentActivity();
        ActivityListHolder activityListHolder = parentActivity instanceof LaunchActivity ? ((LaunchActivity) parentActivity).activityListHolder : null;
        // Registers only when hosted by LaunchActivity and not yet registered, so recreating the
        // view does not add a second listener.
        if (activityListHolder != null && this.activityListener == null) {
            MultiTypeDelegate multiTypeDelegate = new MultiTypeDelegate(activityListHolder, (byte) 0);
            activityListHolder.listeners.add(multiTypeDelegate);
            activityListHolder.notifyChanged();
            this.activityListener = multiTypeDelegate;
        }
        int i2 = this.currentAccount;
        long j = this.userId;
        long j2 = this.chatId;
        MessagesController controller = MessagesController.getInstance(i2);
        // Every link is built on this prefix, for example username "abc" gives prefix + "abc".
        String linkPrefix = "https://" + controller.linkDomain + "/";
        ShareLinkInfo shareLinkInfo;
        // Chat branch, taken only when no user id is set; a public username gives a full link,
        // otherwise the link is the bare prefix with the chat title.
        if (j == 0 && j2 != 0) {
            TLRPC.Chat chat = controller.getChat(j2);
            String username = ChatObject.getPublicUsername(chat, false);
            if (username != null) {
                // Theme editing for a public chat depends on ChatObject.canDoAction with action 1
                // on that chat.
                boolean editable = ChatObject.canDoAction(1, chat);
                shareLinkInfo = new ShareLinkInfo(linkPrefix.concat(username), username, true, false, false, -j2, editable);
            } else {
                String title = chat != null ? chat.title : "";
                shareLinkInfo = new ShareLinkInfo(linkPrefix, title, false, false, false, -j2, false);
            }
        } else {
            // User branch: a public username wins; another user without one gets the bare prefix
            // and their name; the account's own user falls through to a phone or contact-token
            // link.
            boolean isSelf = j == AccountUserConfig.getInstance(i2).getClientUserId();
            TLRPC.User user = controller.getUser(j);
            String username = user != null ? UserObject.getPublicUsername(user) : null;
            if (username != null) {
                shareLinkInfo = new ShareLinkInfo(linkPrefix.concat(username), username, true, false, isSelf, j, isSelf);
            } else if (!isSelf) {
                String name = user != null ? UserObject.getUserName(user) : "";
                shareLinkInfo = new ShareLinkInfo(linkPrefix, name, false, false, false, j, false);
            } else {
                // The phone number is offered as the link when it is visible to others,
                // or when it is hidden but anyone may still find the account by number.
                boolean phoneLinkAvailable = false;
                if (user != null && user.phone != null) {
                    ArrayList phoneRules = PrivacyController.getInstance(i2).getPrivacyRules(6);
                    if (phoneRules != null) {
                        // 0 - everybody, 1 - contacts, 2 - nobody
                        int visibility = 2;
                        for (int k = 0; k < phoneRules.size(); k++) {
                            TLRPC.PrivacyRule rule = (TLRPC.PrivacyRule) phoneRules.get(k);
                            if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                                visibility = 0;
                                break;
                            } else if (rule instanceof TLRPC.TL_privacyValueDisallowAll) {
                                visibility = 2;
                                break;
                            } else if (rule instanceof TLRPC.TL_privacyValueAllowContacts) {
                                visibility = 1;
                                break;
                            }
                        }
                        // Visibility to everybody or to contacts allows the phone link; when
                        // hidden, the second rule list decides, and an absent or empty list also
                        // allows it.
                        if (visibility != 2) {
                            phoneLinkAvailable = true;
                        } else {
                            ArrayList findRules = PrivacyController.getInstance(i2).getPrivacyRules(7);
                            if (findRules == null || findRules.isEmpty()) {
                                phoneLinkAvailable = true;
                            } else {
                                // Only an allow-all rule before any disallow-all or allow-contacts
                                // rule allows the link; reaching the end without one leaves it
                                // unavailable.
                                for (int k = 0; k < findRules.size(); k++) {
                                    TLRPC.PrivacyRule rule = (TLRPC.PrivacyRule) findRules.get(k);
                                    if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                                        phoneLinkAvailable = true;
                                        break;
                                    }
                                    if (rule instanceof TLRPC.TL_privacyValueDisallowAll
                                            || rule instanceof TLRPC.TL_privacyValueAllowContacts) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (phoneLinkAvailable) {
                    // A leading plus is added when missing, so "123" becomes "+123" and the link
                    // prefix + "+123".
                    String phone = user.phone.startsWith("+") ? user.phone : "+" + user.phone;
                    shareLinkInfo = new ShareLinkInfo(linkPrefix + phone, phone, false, false, true, j, true);
                } else {
                    TLRPC.TL_exportedContactToken token = controller.exportedContactToken;
                    // An exported token counts only while its expiry, in epoch seconds, is later
                    // than now; an expired token is dropped and the URL may then be null.
                    if (token == null || token.expires <= System.currentTimeMillis() / 1000) {
                        token = null;
                    }
                    String url = token != null ? token.url : null;
                    String name = user != null ? UserObject.getUserName(user) : "";
                    // This is the only case built as a temporary link, which later switches the QR
                    // view to timer mode and may request a fresh token.
                    shareLinkInfo = new ShareLinkInfo(url, name, false, true, true, j, true);
                }
            }
        }
        this.rootLayout = new FrameLayout(context);
        AlertDialogHost alertDialogHost = new AlertDialogHost(context, this.currentAccount, shareLinkInfo.url, shareLinkInfo.title, shareLinkInfo.hasUsername, new MultiTypeDelegate(this, (byte) 6));
        this.qrView = alertDialogHost;
        this.rootLayout.addView(alertDialogHost, LayoutHelper.createFrame(-1.0f, -1));
        this.qrView.setImmediateOnOpen(this.openImmediately);
        this.qrView.setRevealOpening(true);
        // Three starting states: after a finished transition the view starts revealed and the
        // reveal task is posted; with reduced animations it is revealed with no animation;
        // otherwise it starts hidden so the custom transition can reveal it.
        if (this.transitionDone) {
            this.qrView.setReveal(1.0f);
            this.rootLayout.postDelayed(this.revealRunnable, 680L);
        } else if (AndroidUtilities.areAnimationsReduced()) {
            this.qrView.setReveal(1.0f);
            this.qrView.animateReveal = false;
        } else {
            this.qrView.setReveal(0.0f);
        }
        this.fragmentView = this.rootLayout;
        // A manager left from an earlier view is destroyed before being replaced, so two managers
        // do not drive the same account.
        ShareThemeManager shareThemeManager = this.themeController;
        if (shareThemeManager != null) {
            shareThemeManager.destroy();
        }
        ShareThemeManager themeManager = new ShareThemeManager(i2, this.qrView, shareLinkInfo);
        this.themeController = themeManager;
        this.qrView.setTimerOnly(shareLinkInfo.temporary);
        this.qrView.setTemporaryLink(shareLinkInfo.temporary);
        LongSparseArray longSparseArray = ShareThemeManager.getThemeCache(i2);
        long j3 = shareLinkInfo.dialogId;
        // Theme lookup order: the per-account cache keyed by dialog id, then the share theme on
        // loaded full user or chat info; a positive id means a user and a negative one a chat.
        CachedShareTheme cachedShareTheme = (CachedShareTheme) longSparseArray.get(j3);
        TLRPC.ShareTheme shareTheme;
        if (cachedShareTheme != null) {
            shareTheme = cachedShareTheme.theme;
        } else {
            MessagesController accountController = MessagesController.getInstance(i2);
            if (j3 > 0) {
                TLRPC.UserFull userFull = accountController.getUserFull(j3);
                if (userFull != null) {
                    TLRPC.ShareTheme shareTheme2 = userFull.share_theme;
                    // Loaded full info without a share theme falls back to the default theme;
                    // unloaded full info leaves the theme null and nothing is applied here.
                    shareTheme = shareTheme2 != null ? shareTheme2 : new TLRPC.TL_shareThemeDefault();
                } else {
                    shareTheme = null;
                }
            } else {
                TLRPC.ChatFull chatFull = accountController.getChatFull(-j3);
                if (chatFull != null) {
                    TLRPC.ShareTheme shareTheme3 = chatFull.share_theme;
                    shareTheme = shareTheme3 != null ? shareTheme3 : new TLRPC.TL_shareThemeDefault();
                } else {
                    shareTheme = null;
                }
            }
        }
        if (shareTheme != null) {
            // The instant flag is on only around this first apply and is switched off right after.
            this.qrView.setInstantTheme(true);
            themeManager.applyTheme(shareTheme);
            this.qrView.setInstantTheme(false);
        }
        this.qrView.setThemeEditable(shareLinkInfo.themeEditable);
        if (shareLinkInfo.themeEditable) {
            this.qrView.setGiftsOwner(j3);
        }
        // Other users' pages set a zero star fee and refresh once; the own page listens for loaded
        // link data, checks or requests a contact token, then loads settings and stars.
        if (!shareLinkInfo.isSelf) {
            this.qrView.setFeeStars(0L);
            themeManager.updateState();
        } else {
            NotificationCenter.getInstance(i2).addObserver(themeManager, NotificationCenter.shareLinkDataLoaded);
            if (shareLinkInfo.temporary) {
                MessagesController accountController2 = MessagesController.getInstance(i2);
                TLRPC.TL_exportedContactToken tL_exportedContactToken = accountController2.exportedContactToken;
                // Same expiry rule as above: a token at or past its expiry second is treated as
                // absent, which triggers requestContactToken.
                if (tL_exportedContactToken == null || tL_exportedContactToken.expires <= System.currentTimeMillis() / 1000) {
                    tL_exportedContactToken = null;
                }
                themeManager.contactToken = tL_exportedContactToken;
                if (tL_exportedContactToken == null) {
                    themeManager.requestContactToken();
                } else {
                    this.qrView.setLinkExpires(tL_exportedContactToken.expires);
                }
            }
            themeManager.loadSettings();
            themeManager.updateState();
            themeManager.loadStars();
        }
        return this.rootLayout;
    }

    @Override
    public final boolean drawEdgeNavigationBar() {
        return false;
    }

    @Override
    public final int getNavigationBarColor() {
        return -16777216;
    }

    @Override
    public final boolean isLightStatusBar() {
        return false;
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public final boolean isSwipeBackEnabled(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onBackPressed(boolean z) {
        // Returning false keeps the page open; the flag only decides whether to actually close the
        // overlay or collapse the sheet on this call.
        QrScanOverlay qrScanOverlay = this.scanOverlay;
        if (qrScanOverlay != null) {
            if (z) {
                qrScanOverlay.close();
            }
            return false;
        }
        AlertDialogHost alertDialogHost = this.qrView;
        // The expanded state is collapsed before the sheet, so one back press undoes one level;
        // above 0.5 counts as open.
        if (alertDialogHost != null && (alertDialogHost.expandProgress > 0.5f || alertDialogHost.sheetProgress > 0.5f)) {
            if (z) {
                if (alertDialogHost.expandProgress > 0.5f) {
                    alertDialogHost.expandTarget = 0.0f;
                } else if (alertDialogHost.sheetProgress > 0.5f) {
                    alertDialogHost.sheetTarget = 0.0f;
                }
            }
            return false;
        }
        return super.onBackPressed(z);
    }

    @Override
    public final AnimatorSet onCustomTransitionAnimation(boolean z, Runnable runnable) {
        // Returning null falls back to the default transition, both before a view exists and when
        // animations are reduced.
        if (this.qrView == null || AndroidUtilities.areAnimationsReduced()) {
            return null;
        }
        this.qrView.setRevealOpening(z);
        AlertDialogHost alertDialogHost = this.qrView;
        // Opening animates the reveal from 0 to 1 over 860 ms; closing runs from 1 to 0 over 200
        // ms; both are linear.
        alertDialogHost.setReveal(z ? 0.0f : 1.0f);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(z ? 0.0f : 1.0f, z ? 1.0f : 0.0f);
        ofFloat.addUpdateListener(new AnimationUpdateListener2(this, (byte) 26));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat);
        animatorSet.setDuration(z ? 860L : 200L);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimationEndListener5(this, z, runnable, (byte) 9));
        // The set is started from a posted UI-thread action rather than here, and it is also
        // returned to the caller.
        AndroidUtilities.runOnUIThread(new DelayedAction(this, animatorSet, (byte) 21));
        return animatorSet;
    }

    @Override
    public final boolean onFragmentCreate() {
        Bundle bundle = this.arguments;
        this.userId = bundle != null ? bundle.getLong("user_id") : 0L;
        Bundle bundle2 = this.arguments;
        this.chatId = bundle2 != null ? bundle2.getLong("chat_id") : 0L;
        Bundle bundle3 = this.arguments;
        // Without arguments both ids stay 0, which then selects the account's own user.
        this.openImmediately = bundle3 != null && bundle3.getBoolean("immediate") && SharedConfig.getDevicePerformanceClass() == 2;
        if (this.userId == 0 && this.chatId == 0) {
            this.userId = getUserConfig().getClientUserId();
        }
        return super.onFragmentCreate();
    }

    @Override
    public final void onFragmentDestroy() {
        // Ends any notification pause left by startTransitionAnimation before releasing listeners,
        // overlay, theme manager and QR view.
        super.onFragmentDestroy();
        removeObservers();
        MultiTypeDelegate multiTypeDelegate = this.activityListener;
        if (multiTypeDelegate != null) {
            ActivityListHolder activityListHolder = (ActivityListHolder) multiTypeDelegate.delegate;
            // Listeners are notified only if this listener was actually still registered.
            if (activityListHolder.listeners.remove(multiTypeDelegate)) {
                activityListHolder.notifyChanged();
            }
            this.activityListener = null;
        }
        View rootLayout = this.rootLayout;
        if (rootLayout != null) {
            rootLayout.removeCallbacks(this.revealRunnable);
        }
        QrScanOverlay qrScanOverlay = this.scanOverlay;
        if (qrScanOverlay != null) {
            qrScanOverlay.release();
            this.scanOverlay = null;
        }
        ShareThemeManager shareThemeManager = this.themeController;
        if (shareThemeManager != null) {
            shareThemeManager.destroy();
            this.themeController = null;
        }
        AlertDialogHost alertDialogHost = this.qrView;
        if (alertDialogHost != null) {
            alertDialogHost.release();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        QrScanOverlay qrScanOverlay = this.scanOverlay;
        if (qrScanOverlay != null) {
            qrScanOverlay.release();
            QrScanOverlay qrScanOverlay2 = this.scanOverlay;
            ViewGroup viewGroup = this.rootLayout;
            if (viewGroup != null) {
                viewGroup.removeView(qrScanOverlay2);
            }
            // The field is cleared only if it still holds the overlay just released, so a
            // replacement set meanwhile is kept.
            if (this.scanOverlay == qrScanOverlay2) {
                this.scanOverlay = null;
            }
            AlertDialogHost alertDialogHost = this.qrView;
            if (alertDialogHost != null) {
                alertDialogHost.setScanHidden(false);
            }
        }
        Activity parentActivity = getParentActivity();
        // Restores the contrast value saved by applySystemBars and clears it, so onResume saves a
        // fresh value next time.
        if (parentActivity != null && Build.VERSION.SDK_INT >= 29 && this.savedNavBarContrast != null) {
            parentActivity.getWindow().setNavigationBarContrastEnforced(this.savedNavBarContrast.booleanValue());
            this.savedNavBarContrast = null;
        }
    }

    @Override
    public final void onRequestPermissionsResultFragment(int i, String[] strArr, int[] iArr) {
        if (i == 4) {
            // A grant means at least one result whose first entry is 0; the pending flag is
            // cleared on every result for code 4, granted or not.
            boolean z = iArr.length > 0 && iArr[0] == 0;
            if (this.storagePermissionPending && z) {
                this.storagePermissionPending = false;
                saveQrImage();
            }
            this.storagePermissionPending = false;
            return;
        }
        // For request code 34 a grant opens the scan overlay; a refusal shows a dialog with a
        // positive action and a plain cancel.
        if (getParentActivity() != null && i == 34) {
            if (iArr.length > 0 && iArr[0] == 0) {
                showScanOverlay();
                return;
            }
            AlertDialog.Builder alertDialog$Builder = new AlertDialog.Builder(getParentActivity());
            SpannableStringBuilder message = AndroidUtilities.replaceTags(LocaleController.getString(2131744786, null));
            alertDialog$Builder.dialog.message = message;
            alertDialog$Builder.setPositiveButton(LocaleController.getString(2131745699, null), new DismissListener3(this));
            alertDialog$Builder.setNegativeButton(LocaleController.getString(2131751299, null), null);
            int i2 = Theme.dialogTopBackground;
            alertDialog$Builder.setTopAnimation(2131820725, 72, Theme.getColor(null, i2, false), null);
            alertDialog$Builder.setTopBackgroundKey(i2, null);
            alertDialog$Builder.show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplied on each resume because onPause restores the window's navigation-bar contrast.
        applySystemBars();
        if (getParentActivity() != null) {
            AndroidUtilities.setLightStatusBar(getParentActivity(), false);
        }
    }

    @Override
    public final void onTransitionAnimationEnd(boolean z, boolean z2) {
        super.onTransitionAnimationEnd(z, z2);
        // Marks the open transition done and forces full reveal even if the animation was skipped
        // or cut short.
        if (z) {
            this.transitionDone = true;
            AlertDialogHost alertDialogHost = this.qrView;
            if (alertDialogHost != null) {
                alertDialogHost.setReveal(1.0f);
            }
        }
        if (z && !z2 && this.rootLayout != null) {
            // On API 29+ with performance class 2 the delay is extended by any timing over 860 ms,
            // for example a timing of 1000 gives 140 + 680 = 820 ms; otherwise it is 680 ms.
            long max = (Build.VERSION.SDK_INT < 29 || SharedConfig.getDevicePerformanceClass() != 2) ? 0L : Math.max(0L, Math.round(ConfigTable.timings[51]) - 860);
            View view = this.rootLayout;
            ViewHostTask viewHostTask = this.revealRunnable;
            // Removing the runnable first keeps a repeated transition end from posting it twice.
            view.removeCallbacks(viewHostTask);
            this.rootLayout.postDelayed(viewHostTask, max + 680);
        }
    }

    public final void applySystemBars() {
        Activity parentActivity = getParentActivity();
        if (parentActivity != null) {
            Window window = parentActivity.getWindow();
            AndroidUtilities.setLightStatusBar(parentActivity, false);
            AndroidUtilities.setLightNavigationBar(window, false);
            if (Build.VERSION.SDK_INT >= 29) {
                // The original value is read from the window only when nothing is saved yet, so
                // repeated resumes do not overwrite it with the false set below.
                Boolean bool = this.savedNavBarContrast;
                if (bool == null) {
                    bool = Boolean.valueOf(window.isNavigationBarContrastEnforced());
                }
                this.savedNavBarContrast = Boolean.valueOf(bool.booleanValue());
                window.setNavigationBarContrastEnforced(false);
            }
        }
    }

    public final void startTransitionAnimation(AnimatorSet animatorSet) {
        // Any earlier pause is finished first so tokens never leak when the transition restarts.
        removeObservers();
        boolean stopHeavyOperations = !this.openImmediately;
        this.observerAccount = this.currentAccount;
        // Both the account and the global notification centers are paused; heavy operations stop
        // unless the page opens immediately.
        this.accountObserverToken = NotificationCenter.getInstance(this.observerAccount).setAnimationInProgress(null, -1, stopHeavyOperations);
        this.globalObserverToken = NotificationCenter.getGlobalInstance().setAnimationInProgress(null, -1, stopHeavyOperations);
        animatorSet.start();
    }

    public final void removeObservers() {
        int i = this.accountObserverToken;
        if (i >= 0) {
            NotificationCenter.getInstance(this.observerAccount).onAnimationFinish(i);
        }
        int i2 = this.globalObserverToken;
        if (i2 >= 0) {
            NotificationCenter.getGlobalInstance().onAnimationFinish(i2);
        }
        // Tokens go back to -1 in all cases so a second call finishes nothing.
        this.globalObserverToken = -1;
        this.accountObserverToken = -1;
    }

    public final void setupTabs() {
        // Needs panelView already set, since it is dereferenced below; updateHeaderPanel creates
        // it before calling here.
        if (!this.tabsAttached && this.headerView != null) {
            TabsView tabs = this.headerView.getTabs();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(872415231);
            gradientDrawable.setCornerRadius(AndroidUtilities.dp(20.0f));
            float[] metrics = ConfigTable.metrics[0];
            // Insets derive from shared metrics, for example a rounded value of 11 gives left and
            // top 8 and bottom 7; negative results are clamped to 0.
            int ceil = (int) Math.ceil(AndroidUtilities.dpf(Math.max(0.0f, -metrics[8]) + metrics[4]));
            int i = ceil - 3;
            this.insetLeft = Math.max(0, i);
            this.insetTop = Math.max(0, i);
            this.insetBottom = Math.max(0, ceil - 4);
            tabs.touchListener = new TabsTouchListener(this, tabs, (byte) 25);
            tabs.clickListener = new DismissListener3(this);
            // Padding is saved and restored because an InsetDrawable background supplies its
            // insets as view padding.
            int paddingLeft = tabs.getPaddingLeft();
            int paddingTop = tabs.getPaddingTop();
            int paddingRight = tabs.getPaddingRight();
            int paddingBottom = tabs.getPaddingBottom();
            tabs.setBackground(new InsetDrawable(gradientDrawable, this.insetLeft, this.insetTop, this.insetLeft, this.insetBottom));
            tabs.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            tabs.setOutlineProvider(new RoundOutlineProvider2(this, (byte) 1));
            tabs.setClipToOutline(true);
            if (tabs.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tabs.getLayoutParams();
                int M = AndroidUtilities.dp(10.0f);
                int M2 = AndroidUtilities.dp(2.0f);
                // Margins are rewritten only when they differ, avoiding a needless layout pass.
                if (marginLayoutParams.leftMargin != M || marginLayoutParams.rightMargin != M || marginLayoutParams.topMargin != M2) {
                    marginLayoutParams.leftMargin = M;
                    marginLayoutParams.rightMargin = M;
                    marginLayoutParams.topMargin = M2;
                    tabs.setLayoutParams(marginLayoutParams);
                }
            }
            ScrollingListView grid = this.headerView.getGrid();
            this.tabsAttached = true;
            grid.gridTouchListener = new GridTouchListener(this, grid, tabs);
            grid.gridClickListener = new GridClickListener(this, grid, (byte) 2);
            FloatingToolbarView floatingToolbarView = this.panelView;
            // The grid is attached to the panel, with a scroll listener, only when the panel is
            // not already tracking it.
            if (floatingToolbarView.scrollList != grid) {
                floatingToolbarView.scrollList = grid;
                grid.setVerticalScrollBarEnabled(false);
                grid.addOnScrollListener(new OnScrollListener(floatingToolbarView, (byte) 11));
            }
            this.gridView = grid;
            // Adds 44 dp above the list and 5 dp on the right; this runs once because tabsAttached
            // is set above.
            this.gridView.setPadding(this.gridView.getPaddingLeft(), AndroidUtilities.dp(44.0f), this.gridView.getPaddingRight() + AndroidUtilities.dp(5.0f), this.gridView.getPaddingBottom());
            updateGridPadding();
            // With padding not clipped, items scroll into the top area under the tabs, which
            // bringToFront keeps drawn above the grid.
            this.gridView.setClipToPadding(false);
            this.gridView.addOnScrollListener(new ScrollHandler(this, tabs, (byte) 9));
            tabs.bringToFront();
        }
    }

    public final void shareQrLink(String str) {
        Uri uri;
        if (getParentActivity() != null) {
            AlertDialogHost alertDialogHost = this.qrView;
            if (alertDialogHost != null && alertDialogHost.getCurrentLink() != null) {
                // The rendered QR image is preferred; plain text is the fallback, and with neither
                // an image nor text nothing is shared.
                Bitmap bitmap = this.qrView.renderBitmap();
                if (bitmap != null) {
                    uri = AndroidUtilities.getBitmapShareUri(bitmap, "qr_tmp.jpg", Bitmap.CompressFormat.JPEG);
                } else {
                    uri = null;
                }
                Intent intent = new Intent("android.intent.action.SEND");
                if (uri != null) {
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app
                    // read the shared image URI.
                    intent.addFlags(1);
                } else if (TextUtils.isEmpty(str)) {
                    return;
                } else {
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", str);
                }
                try {
                    getParentActivity().startActivity(Intent.createChooser(intent, LocaleController.getString(2131747978, null)));
                } catch (ActivityNotFoundException e) {
                    Logger2.error(e);
                }
            }
        }
    }

    public final void updateGridPadding() {
        ScrollingListView scrollingListView = this.gridView;
        if (scrollingListView != null && this.qrView != null) {
            // Bottom padding is 12 dp with no picks and 73 dp otherwise, changed only when it
            // differs.
            int M = AndroidUtilities.dp(this.qrView.picks.isEmpty() ? 12.0f : 73.0f);
            if (this.gridView.getPaddingBottom() != M) {
                ScrollingListView scrollingListView2 = this.gridView;
                scrollingListView2.setPadding(scrollingListView2.getPaddingLeft(), this.gridView.getPaddingTop(), this.gridView.getPaddingRight(), M);
            }
        }
    }

    public final void updateHeaderLayout() {
        if (this.headerView != null) {
            View qrView = this.qrView;
            // Skipped until the QR view has been laid out, since a zero width would give a wrong
            // right margin.
            if (qrView != null && qrView.getWidth() != 0) {
                int top = (int) this.qrView.getQrTop();
                // Height spans the QR area and is at least 1 px; the right margin is root width
                // minus QR width plus 10 dp, for example 1080 - (1080 - 30) = 30 px when 10 dp is
                // 30 px.
                int max = Math.max(1, (int) (this.qrView.getQrBottom() - top));
                int M = AndroidUtilities.dp(10.0f);
                int width = (int) ((float) this.rootLayout.getWidth() - (this.qrView.getWidth() - AndroidUtilities.dp(10.0f)));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.headerView.getLayoutParams();
                if (layoutParams.height != max || layoutParams.leftMargin != M || layoutParams.rightMargin != width) {
                    layoutParams.height = max;
                    layoutParams.leftMargin = M;
                    layoutParams.rightMargin = width;
                    this.headerView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public final void showQrSheet() {
        if (getParentActivity() == null) {
            return;
        }
        ShareQrSheet sheet = new ShareQrSheet(getParentActivity(), this.currentAccount, getUserConfig().getClientUserId(), null, null);
        // Compact changes are made once per sheet: the header image is swapped in place, the
        // description replaced, the hint hidden (8 is GONE) and the action button hidden.
        if (!sheet.compactMode) {
            sheet.compactMode = true;
            View view = sheet.headerImageView;
            if (view != null && view.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) sheet.headerImageView.getParent();
                // The new icon view is inserted at the old view's index so sibling order stays the
                // same.
                int index = parent.indexOfChild(sheet.headerImageView);
                parent.removeView(sheet.headerImageView);
                Context context = sheet.getContext();
                parent.addView(sheet.headerImageView = new AnimatedIconView(context, 250, 2), index, LayoutHelper.createFrame(-1.0f, -1));
            }
            View hintView = sheet.hintView;
            if (hintView != null) {
                String text = LocaleController.getString(2131749436, null);
                TextView descriptionView = sheet.descriptionView;
                descriptionView.setText(text);
                descriptionView.setBreakStrategy(2);
                hintView.setVisibility(8);
            }
            sheet.actionButton.setShown(false);
        }
        sheet.show();
    }

    public final void showScanOverlay() {
        // Only one overlay at a time, and only while the QR view, root and activity exist.
        if (this.scanOverlay != null || this.qrView == null || this.rootLayout == null || getParentActivity() == null) {
            return;
        }
        RectF rectF = new RectF();
        RectF rectF2 = new RectF();
        rectF.set(this.qrView.scanTargetRect);
        rectF2.set(this.qrView.scanFrameRect);
        // With no target rect yet, a 40 dp square centered in the root is used, for example (480,
        // 900, 600, 1020) for a 1080 x 1920 root at 60 px per 20 dp.
        if (rectF.isEmpty()) {
            rectF.set((this.rootLayout.getWidth() / 2.0f) - AndroidUtilities.dp(20.0f), (this.rootLayout.getHeight() / 2.0f) - AndroidUtilities.dp(20.0f), (this.rootLayout.getWidth() / 2.0f) + AndroidUtilities.dp(20.0f), (this.rootLayout.getHeight() / 2.0f) + AndroidUtilities.dp(20.0f));
        }
        // The QR view's scan element is hidden while the overlay shows; onPause reverses this.
        this.qrView.setScanHidden(true);
        AttentionRequestSource attentionRequestSource = new AttentionRequestSource(this, (byte) 10);
        Activity parentActivity = getParentActivity();
        QrScanOverlay qrScanOverlay = new QrScanOverlay(parentActivity, rectF, rectF2, attentionRequestSource);
        this.scanOverlay = qrScanOverlay;
        qrScanOverlay.setButtonLabel(LocaleController.getString(2131744751, null));
        QrScanOverlay qrScanOverlay2 = this.scanOverlay;
        qrScanOverlay2.setOnGallery(new DelayedAction(this, qrScanOverlay2, (byte) 23));
        this.rootLayout.addView(this.scanOverlay, LayoutHelper.createFrame(-1.0f, -1));
    }

    public final void updateHeaderPanel(float f, float f2, boolean z) {
        View view = this.headerView;
        // Hiding uses INVISIBLE (4) so both views keep their layout and can reappear without
        // remeasuring.
        if (!z) {
            if (view != null && view.getVisibility() == 0) {
                this.headerView.setVisibility(4);
            }
            FloatingToolbarView floatingToolbarView = this.panelView;
            if (floatingToolbarView != null && floatingToolbarView.getVisibility() == 0) {
                this.panelView.setVisibility(4);
                return;
            }
            return;
        }
        // Header and panel are created lazily on the first visible call; the panel copies the
        // header's outline and wraps it as its list container.
        if (view == null) {
            if (getParentActivity() == null) {
                return;
            }
            SheetDispatchLayout sheetDispatchLayout = new SheetDispatchLayout(this, getParentActivity(), this.currentAccount, new TabSelectListener(this));
            this.headerView = sheetDispatchLayout;
            sheetDispatchLayout.setOutlineProvider(new RoundOutlineProvider2(this, (byte) 0));
            this.headerView.setClipToOutline(true);
            FloatingToolbarView floatingToolbarView2 = new FloatingToolbarView(getParentActivity(), new NotificationParams(this, (byte) 8));
            this.panelView = floatingToolbarView2;
            floatingToolbarView2.listContainer = this.headerView;
            this.qrView.setOnPicksChanged(new ViewHostTask(this, (byte) 1));
            this.panelView.setOutlineProvider(this.headerView.getOutlineProvider());
            this.panelView.setClipToOutline(true);
            this.rootLayout.addView(this.headerView, LayoutHelper.createFrameWithGravity(-1, -1, 48));
            updateHeaderLayout();
            this.rootLayout.post(new ViewHostTask(this, (byte) 2));
        }
        updateHeaderLayout();
        // The panel is sized and placed like the header so the two overlap exactly.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.headerView.getLayoutParams();
        int i = layoutParams.height;
        int i2 = layoutParams.leftMargin;
        int i3 = layoutParams.rightMargin;
        if (this.panelView.getParent() == null) {
            this.rootLayout.addView(this.panelView, LayoutHelper.createFrameWithGravity(-1, -1, 48));
        }
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.panelView.getLayoutParams();
        if (layoutParams2.height != i || layoutParams2.leftMargin != i2 || layoutParams2.rightMargin != i3) {
            layoutParams2.height = i;
            layoutParams2.leftMargin = i2;
            layoutParams2.rightMargin = i3;
            this.panelView.setLayoutParams(layoutParams2);
        }
        // The translation and alpha arguments are applied to both panel and header.
        this.panelView.setTranslationY(f);
        this.panelView.setAlpha(f2);
        this.panelView.invalidateOutline();
        this.panelView.invalidate();
        if (this.panelView.getVisibility() != 0) {
            this.panelView.setVisibility(0);
        }
        int themeHash = this.qrView.getThemeHash();
        ColorScheme colorScheme = this.qrView.colorScheme;
        // XOR of the theme hash with the tab color, or the fixed fallback when no scheme is set,
        // detects a theme change.
        int i4 = themeHash ^ (colorScheme != null ? colorScheme.tabColor : 872415231);
        if (this.headerView.getTranslationY() != f || i4 != this.colorHash) {
            this.headerView.setTranslationY(f);
            this.colorHash = i4;
            this.headerView.getTabs().invalidate();
        }
        this.headerView.invalidateOutline();
        this.headerView.setAlpha(f2);
        TabbedGridLayout header = this.headerView;
        AlertDialogHost alertDialogHost = this.qrView;
        ColorScheme scheme = alertDialogHost.colorScheme;
        int baseColor = scheme != null ? scheme.backgroundColor : -16777216;
        // The header color is derived from the scheme background and cached until it changes.
        if (baseColor != alertDialogHost.headerBaseColor) {
            alertDialogHost.headerBaseColor = baseColor;
            // Blends the adjusted background with white, then keeps only RGB and sets alpha 0x99,
            // so the header is always partly transparent.
            alertDialogHost.headerColor = ColorUtils2.blend(0.13f, -1, AlertDialogHost.adjustColor(0.75f, 1.3f, 0.16f, baseColor)) & 0xffffff | 0x99000000;
        }
        header.setHeaderColor(alertDialogHost.headerColor);
        if (this.headerView.getVisibility() != 0) {
            TabbedGridLayout tabbedGridLayout = this.headerView;
            // A pending reset is done just before the header becomes visible again.
            if (tabbedGridLayout.needsReset) {
                tabbedGridLayout.needsReset = false;
                tabbedGridLayout.reset();
            }
            this.headerView.setVisibility(0);
        }
        // Tabs are wired only after the header exists and is shown, since setupTabs needs
        // headerView and panelView.
        if (!this.tabsAttached) {
            setupTabs();
        }
    }

    public final void saveQrImage() {
        Activity parentActivity = getParentActivity();
        if (parentActivity != null) {
            AlertDialogHost alertDialogHost = this.qrView;
            if (alertDialogHost != null && alertDialogHost.getCurrentLink() != null) {
                // Storage permission is needed only up to API 28 or when scoped storage is off;
                // request code 4 with the pending flag lets the result handler retry this method.
                if ((Build.VERSION.SDK_INT <= 28 || BuildFlags.noScopedStorage) && parentActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    this.storagePermissionPending = true;
                    parentActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 4);
                    return;
                }
                // Rendering happens on this thread; only writing the bitmap is moved to the
                // background queue.
                Bitmap bitmap = this.qrView.renderBitmap();
                if (bitmap != null) {
                    Utilities.backgroundQueue.postRunnable(new DelayedAction(this, bitmap, (byte) 22));
                }
            }
        }
    }

    public static void showAccessPrompt(BaseFragment actionBarDialog) {
        int currentAccount = actionBarDialog.getCurrentAccount();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(currentAccount, actionBarDialog, (byte) 13);
        // Requests permission code 1 through the helper, with a builder tied to the fragment's
        // account as the follow-up.
        PermissionHelper.requestPermission(actionBarDialog.getParentActivity(), 1, alertDialogBuilder);
    }

    /**
     * Makes a vertical alpha-only black gradient of 9 evenly spaced stops at i / 8; false reverses
     * the alpha curve so the fade runs the other way.
     */
    public static LinearGradient createFadeGradient(boolean z) {
        int[] iArr = new int[9];
        float[] fArr = new float[9];
        for (int i = 0; i < 9; i++) {
            float f = i / 8.0f;
            // f2 is the stop's opacity from 0 to 1; alpha is rounded, for example f2 = 0.5 gives
            // (127.5 + 0.5) = 128.
            float f2 = MiscUtils.scaleReverseOffset(f, 2.0f, 3.0f, f * f);
            if (!z) {
                f2 = 1.0f - f2;
            }
            iArr[i] = (((int) ((f2 * 255.0f) + 0.5f)) << 24) | 0;
            fArr[i] = f;
        }
        // The gradient spans only y 0 to 1, so drawing it over a taller area without scaling it
        // clamps to the last stop.
        return new LinearGradient(0.0f, 0.0f, 0.0f, 1.0f, iArr, fArr, Shader.TileMode.CLAMP);
    }
}
