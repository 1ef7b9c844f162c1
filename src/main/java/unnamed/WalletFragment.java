/*
 * Drives a wallet screen on a settings-style list fragment: a header card whose balance moves into
 * the action bar as the list scrolls, receive and send buttons, promo rows, and a pager of lists
 * under a tabbed sheet. Static helpers build bottom sheets for one transaction, wallet info, the
 * card with its address and an item's details, and they also parse incoming links.
 * onFragmentCreate registers observers and a counted controller subscription; createView tears
 * down earlier views and rebuilds them; onFragmentDestroy releases both. Scrolling feeds
 * updateScrollAnimation, whose cardFraction drives tilt, colors, the overlay transform and the
 * title fade, while setWalletVisible and applyCardProgress drive the pager sheet and list
 * paddings.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.TransactionManager;
import org.telegram.ui.Wallet.WalletController;

/**
 * Screen state lives in public fields that helper objects, built with a reference to this
 * fragment, can reach; several view fields are null until createView runs, and createView clears
 * them again at its start.
 */
public final class WalletFragment extends DevSettingsFragment implements NotificationObserver {
    /**
     * Process-wide cache that getMonoTypeface fills on first use; every instance shares it.
     */
    public static Typeface monoTypeface;
    public QrScanOverlay glassMenu;
    /**
     * Visibility of the pager sheet from 0 to 1, set through applyCardProgress; collapseAnimator
     * animates it toward 0 or 1 and updateHeaderLayout reads it.
     */
    public float cardProgress;
    public ValueAnimator collapseAnimator;
    public ContainerLayout listContainer;
    /**
     * Extra top padding for the pager lists, recomputed in applyCardProgress as round(dp(46) ×
     * cardProgress).
     */
    public int listPadding;
    /**
     * Last result of isHeaderBelowTop; listContainer is invalidated only when this flips.
     */
    public boolean pillVisible;
    /**
     * Records which item layout buildSettingsItems last produced, so refreshListScroll and
     * setWalletVisible rebuild only when isNoWalletState no longer agrees with it.
     */
    public boolean showingNoWallet;
    public CardPager cardPager;
    public ScrollSync scrollSync;
    public LinearLayout balanceContainer;
    public BalanceTextView balanceTextView;
    public View anchorView;
    public BalanceTextView usdBalanceTextView;
    public TonSpan tonSpan;
    public TonSpanStyle tonSpanStyle;
    /**
     * scrollFraction after a running expand or scroll animation has damped it; tilt, text colors,
     * the overlay transform and the title fade all follow this value.
     */
    public float cardFraction;
    /**
     * Share of the card row hidden under the list's top padding, clamped to 0..1; isHeaderAtTop
     * compares it with 0.5.
     */
    public float scrollFraction;
    public ActionRowView actionRow;
    public float cardOffset;
    public ActionButton receiveButton;
    public ContentLayout cardLayer;
    public ActionButton sendButton;
    /**
     * True while balanceContainer is reparented into cardLayer instead of sitting inside the card.
     */
    public boolean cardInOverlay;
    public TransactionManager walletTransactions;
    public WalletState walletState;
    /**
     * When this is set and createView runs with a visible wallet, the pager opens on page 1
     * instead of 0; resetCardState clears it.
     */
    public boolean pendingScroll;
    public View statusSpacer;
    /**
     * heightAnimator moves this from its current value toward expandProgress;
     * updateScrollAnimation uses it to float the card between the action bar and its list row.
     */
    public float scrollProgress;
    /**
     * Target of the current card animation, 0 or 1; animateCardExpand does no animation work when
     * asked for the value it already holds.
     */
    public float expandProgress;
    public ValueAnimator heightAnimator;
    public WalletCardView cardView;
    public BlurView headerView;
    public ScanMenuItem scanMenuItem;
    public NfcOverlay permissionScanner;
    /**
     * Adapter index of the header card item. buildSettingsItems records it just before adding that
     * item, and the scroll code finds the card row by this index.
     */
    public int cardPosition;
    /**
     * Last button color applied by applyStickerTint, so that an unchanged color skips the setColor
     * calls.
     */
    public int lastColor;
    public ContainerLayout headerContainer;
    public WalletHeaderView cardInset;
    public FrameLayout balanceCardFrame;
    public SpannableString balance;
    public TextView balanceLabelView;
    /**
     * Set from a Password notification or reply. buildSettingsItems shows the contentFrame promo
     * only when the password state is loaded, no password is set and the balance is above
     * 500,000,000.
     */
    public boolean passwordLoaded;
    public FrameLayout tonCardFrame;
    public boolean hasPassword;
    public CardHostLayout cardHost;
    public TextView tonLabelView;
    /**
     * Running it releases the controller subscription taken in onFragmentCreate. It runs before a
     * new subscription is taken and again in onFragmentDestroy.
     */
    public StateCallback walletTask;
    public FrameLayout starsCardFrame;
    public TextView starsLabelView;
    public BaseTextView hintView;
    public int scrollState;
    public BlurView cardFrame;
    public boolean walletReady;
    public boolean hintPending;
    public FrameLayout contentFrame;
    public FrameLayout balanceLayout;
    /**
     * Whether the wallet state has items. While this is false, isNoWalletState can choose the
     * no-wallet layout and the pager goes back to page 0.
     */
    public boolean walletVisible;
    public TabView cardSlider;
    public FrameLayout quickSwapContainer;
    public FrameLayout sheetFrame;
    public SearchToggleView bottomSheetView;
    public final FragmentAction hideRunnable = new FragmentAction(this, (byte) 23);
    public final ScrollTiltListener scrollListener = new ScrollTiltListener(this, (byte) 3);
    /**
     * Size and position of balanceContainer inside the card, captured when it moves into
     * cardLayer; while the rect is empty, updateCardTransform does nothing.
     */
    public final Rect cardBounds = new Rect();
    /**
     * This matrix and the ones and point arrays below are scratch buffers that updateCardTransform
     * reuses on every scroll frame; each point array holds four corners as x,y pairs.
     */
    public final Matrix cardMatrix = new Matrix();
    public final Matrix cardMatrix2 = new Matrix();
    public final Matrix polyMatrix = new Matrix();
    public final float[] srcPoints = new float[8];
    public final float[] dstSourcePoints = new float[8];
    public final float[] dstPoints = new float[8];
    /**
     * Scratch buffers for getLocationInWindow, reused by updateCardTransform and
     * updateScrollAnimation.
     */
    public final int[] windowPos = new int[2];
    public final int[] viewPos = new int[2];
    public final int[] parentPos = new int[2];
    public final int[] actionBarPos = new int[2];
    /**
     * Pager page that createView selects; it is cleared to 0 whenever the wallet is hidden.
     */
    public int pendingPosition = 0;
    public String walletAddress = "";
    /**
     * Slots for the pager's two list pages; updateListPadding gives index 1 extra padding on every
     * side.
     */
    public final RecyclerListView[] listViews = new RecyclerListView[2];
    public final ChatActionRunnable2 cardRunnable = new ChatActionRunnable2(this, (byte) 0);
    public final ChatActionRunnable2 scrollRunnable = new ChatActionRunnable2(this, (byte) 1);
    /**
     * Skeleton placeholders built on first use, index 0 for the balance and index 1 for the fiat
     * value.
     */
    public final CharSequence[] placeholderTexts = new CharSequence[2];
    /**
     * Runnables run after each walletUpdated notification once the balance view exists;
     * showMoreMenu adds one to refresh its currency row.
     */
    public final HashSet listeners = new HashSet<>();

    /**
     * Opens one transaction. A gift transaction whose item wraps a unique gift gets the gift
     * dialog. Otherwise the transaction is looked up in the account's sorted list; in plain
     * viewing mode it is shown inside a pager over that list so neighbors can be swiped to, and
     * any other case gets a single view from buildTransactionView. The bottom sheet has
     * swipe-to-dismiss turned off and starts expanded only when a delegate is given.
     */
    public static void showTransactionDialog(Context context, int currentAccount, TL_wallet.walletTransaction tx, Delegate delegate,
            BiConsumerCallback callback, byte[] leaseKey, LinkHandler linkHandler, RenderHost resourceProvider) {
        // With no context nothing is shown and callback is never invoked.
        if (context == null) {
            return;
        }
        TL_wallet.WalletTransactionPeer peer = tx.peer;
        // Only gift peers whose item holds a unique gift take this short path; other gift
        // transactions fall through to the generic sheet.
        if (peer instanceof TL_wallet.walletTransactionPeerTelegramGift
                || peer instanceof TL_wallet.walletTransactionPeerOnchainGift) {
            TL_wallet.nftItem nft = tx.nft;
            if (nft != null) {
                TL_stars.StarGift gift = nft.gift;
                if (gift instanceof TL_stars.TL_starGiftUnique) {
                    TL_stars.TL_starGiftUnique unique = (TL_stars.TL_starGiftUnique) gift;
                    GiftDepositHost dialog = new GiftDepositHost(context, currentAccount, 0L, resourceProvider, null);
                    dialog.transaction = tx;
                    StatusPill pill = StatusPill.fromTransaction(tx);
                    String label = pill != null ? pill.getLabel() : null;
                    dialog.giftView.setStatusPill(label);
                    dialog.setGift(unique.slug, unique, null);
                    dialog.show();
                    return;
                }
            }
        }

        // One-element holders let listeners created inside the views reach the sheet, which is
        // only created after the views.
        final ShadowBottomSheet[] sheetRef = new ShadowBottomSheet[1];
        final View[] viewList = new View[1];

        final TransactionManager manager = WalletController.forAccount(currentAccount).getTransactionManager();

        // Copies the list so the pager and its adapter keep a fixed order even if the manager's
        // list changes while the sheet is open.
        final ArrayList snapshot = new ArrayList<>(manager.sortedTransactions);
        int startIdx = -1;
        // Matches by identity first, then by sameTransaction, so a separately fetched copy of the
        // same transaction is still found; startIdx stays -1 when it is absent.
        for (int i = 0; i < snapshot.size(); i++) {
            if (snapshot.get(i) == tx || WalletController.sameTransaction(tx, (TL_wallet.walletTransaction) snapshot.get(i))) {
                startIdx = i;
                break;
            }
        }

        final ViewGroup viewObj;
        // The pager is used only when there is no delegate and no link handler and the transaction
        // is in the snapshot; a transaction missing from the snapshot, for example, gets the
        // single view.
        if (delegate == null && linkHandler == null && startIdx >= 0) {
            Rect padding = new Rect();
            // The padding of this background drawable is measured once and handed to the pager and
            // to every page the adapter builds.
            context.getResources().getDrawable(2131233134).getPadding(padding);
            PagerController pager = new PagedWalletLayout(context, resourceProvider, snapshot, manager, currentAccount, padding, viewList);
            pager.setPosition(startIdx);
            pager.setAdapter(new WalletPagerAdapter(snapshot, context, resourceProvider, padding, currentAccount, sheetRef));
            viewObj = pager;
        } else {
            viewObj = buildTransactionView(context, currentAccount, tx, delegate, callback, leaseKey, linkHandler, resourceProvider, sheetRef, false);
        }

        final WalletSheet sheet = new WalletSheet(context, viewObj, resourceProvider, viewObj, viewList, context);
        sheetRef[0] = sheet;
        // The hide callback is wired here only in pager mode; in single-view mode callback is
        // handed to buildTransactionView instead.
        if (viewObj instanceof PagerController && callback != null) {
            sheet.setOnHide(new TaskRunnable3(callback, tx, (byte) 17));
        }
        // Expanded only when a delegate is given, which is the editable mode with a comment input.
        sheetRef[0].setExpanded(delegate != null);
        ShadowBottomSheet shown = sheetRef[0];
        shown.swipeToDismiss = false;
        shown.show();
    }

    /**
     * Builds a fixed bottom sheet: coin animation, title, description, three feature rows, an OK
     * button that dismisses it and a gray line whose marked part is a link.
     */
    public static void showWalletInfoSheet(Context context, RenderHost resourceProvider) {
        BottomSheet sheet = StringBuilderUtils.createBottomSheet(1, resourceProvider, context, false);
        FrameLayout root = new FrameLayout(context);
        int radius = AndroidUtilities.dp(16.0F);
        int backgroundKey = Theme.keySheetBackground;
        ShapeDrawable sheetBg = Theme.createRoundRectDrawable(radius, Theme.getColor(backgroundKey, resourceProvider));
        ColorSpec sheetBgSpec = ThemeUtils3.colorsFor(backgroundKey);
        root.setBackground(sheetBg);
        ThemeUtils3.bindBackground(root, sheetBg, sheetBgSpec, null, resourceProvider);
        root.setPadding(AndroidUtilities.dp(36.0F), 0, AndroidUtilities.dp(36.0F), AndroidUtilities.dp(14.0F));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(1);
        content.setGravity(1);
        root.addView(content, LayoutHelper.createFrame(-2.0F, -1));
        content.addView(new WalletCoinView(160, context, false), LayoutHelper.linearFull(160, 160, 1, 0, -12, 0, -8));

        TextView title = new TextView(context);
        title.setText(LocaleController.getString(2131740704, null));
        ThemeUtils3.bindTextColor(title, Theme.keySheetTitle, resourceProvider);
        title.setTextSize(1, 17.0F);
        title.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        title.setGravity(17);
        // adds the title and hands back a fresh TextView for the description
        TextView desc = ViewUtils.addViewAndCreateTextView(content, title, LayoutHelper.linearFull(-1, -2, 1, 0, 0, 0, 6), context);
        desc.setText(LocaleController.getString(2131740703, null));
        int grayKey = Theme.keyTextGray;
        ThemeUtils3.bindTextColor(desc, grayKey, resourceProvider);
        desc.setTextSize(1, 14.0F);
        desc.setGravity(17);
        desc.setLineSpacing(AndroidUtilities.dp(1.0F), 1.0F);
        content.addView(desc, LayoutHelper.linearFull(-1, -2, 1, 0, 0, 0, 24));

        // These three rows use the same icons and texts as the no-wallet rows in
        // buildSettingsItems.
        FeatureRow seedRow = new FeatureRow(context, resourceProvider);
        seedRow.setPadding(AndroidUtilities.dp(0.0F), AndroidUtilities.dp(8.0F), AndroidUtilities.dp(0.0F), AndroidUtilities.dp(8.0F));
        seedRow.setContent(2131233294, LocaleController.getString(2131740569, null), LocaleController.getString(2131740568, null));
        content.addView(seedRow, LayoutHelper.createLinear(0.0F, 0.0F, 0.0F, 0.0F, -1, -2));

        FeatureRow nodeRow = new FeatureRow(context, resourceProvider);
        nodeRow.setPadding(AndroidUtilities.dp(0.0F), AndroidUtilities.dp(8.0F), AndroidUtilities.dp(0.0F), AndroidUtilities.dp(8.0F));
        nodeRow.setContent(2131233292, LocaleController.getString(2131740667, null), LocaleController.getString(2131740666, null));
        content.addView(nodeRow, LayoutHelper.createLinear(0.0F, 0.0F, 0.0F, 0.0F, -1, -2));

        FeatureRow approveRow = new FeatureRow(context, resourceProvider);
        approveRow.setPadding(AndroidUtilities.dp(0.0F), AndroidUtilities.dp(8.0F), AndroidUtilities.dp(0.0F), AndroidUtilities.dp(8.0F));
        approveRow.setContent(2131233296, LocaleController.getString(2131740816, null), LocaleController.getString(2131740815, null));
        content.addView(approveRow, LayoutHelper.createLinear(0.0F, 0.0F, 0.0F, 14.0F, -1, -2));

        ActionButton okBtn = MiscUtils.createButton(24, resourceProvider, context, true);
        okBtn.setText(LocaleController.getString(2131740708, null));
        content.addView(okBtn, LayoutHelper.linearFull(-1, 48, 1, 0, 0, 0, 0));
        TouchFeedback.addPressScale(okBtn, 0.02F, 1.1F);

        TextView learnMore = new BaseTextView(context, null);
        ThemeUtils3.bindTextColor(learnMore, grayKey, resourceProvider);
        learnMore.setTextSize(1, 13.0F);
        learnMore.setGravity(17);
        // The localized text marks its link with a "**" pair, which linkifyBold strips.
        learnMore.setText(linkifyBold(LocaleController.getString(2131740528, null), Theme.keyLink, resourceProvider, new ClickAction(context, (byte) 1)));
        content.addView(learnMore, LayoutHelper.createLinear(0.0F, 12.0F, 0.0F, 6.0F, -1, -2));

        sheet.customView = root;
        // Held in an array so the OK button's dismiss action can reach the dialog.
        BottomSheet[] dialogRef = {sheet};
        dialogRef[0].setExpandable(true);
        dialogRef[0].applyInsets();
        okBtn.setOnClickListener(new DismissAction(dialogRef, (byte) 9));
        dialogRef[0].show();
    }

    /**
     * Shows the card sheet in its activated form, and only when the account has a wallet with a
     * non-empty address; otherwise it does nothing.
     */
    public static void showWalletNotice(int currentAccount, RenderHost resourceProvider, Context context) {
        WalletController controller = WalletController.forAccount(currentAccount);
        if (controller.hasWallet()) {
            String address = controller.getAddress();
            if (!TextUtils.isEmpty(address)) {
                showCardSheet(context, currentAccount, address, true, null, resourceProvider);
            }
        }
    }

    /**
     * Builds a full-width sheet in one fixed color showing the card, a title and one button.
     * activated switches the status text, the button's icon and label, and whether the title
     * shows; the button's click handler also receives activated, onBackup, the dialog and the
     * account.
     */
    public static void showCardSheet(Context context, int currentAccount, String walletAddress, boolean activated, UserCallback onBackup, RenderHost resourceProvider) {
        BottomSheet dialog = new BottomSheet(1, resourceProvider, context, false);
        dialog.setSheetColor(-12207881);
        dialog.setBarsColor(-12207881);

        FrameLayout root = new FrameLayout(context);
        root.setBackground(new WalletCardBackground());

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(1);
        content.setGravity(1);
        // These margins are in pixels; the bottom one adds the navigation bar height because the
        // sheet does not draw its own navigation bar.
        root.addView(content, LayoutHelper.frameWithPixelMargins(-2.0F, -1, 55, AndroidUtilities.dp(12.0F), AndroidUtilities.dp(30.0F),
                AndroidUtilities.dp(12.0F), AndroidUtilities.dp(12.0F) + AndroidUtilities.navigationBarHeight));

        TransferCardView card = new TransferCardView(context, walletAddress);
        // The status line is overwritten only for inactive cards; activated cards keep the card
        // view's own status text.
        if (!activated) {
            String status = LocaleController.getString(2131744781, null);
            card.statusView.setText(status);
        }
        content.addView(card, LayoutHelper.createLinear(288, 302, 1));

        TextView title = new TextView(context);
        title.setText(LocaleController.getString(2131740612, null));
        title.setTextColor(-1);
        title.setTextSize(1, 14.0F);
        title.setGravity(17);
        title.setLineSpacing(AndroidUtilities.dp(1.0F), 1.0F);
        content.addView(title, LayoutHelper.linearFull(-1, -2, 1, 24, 0, 24, 20));

        ActionButton backupBtn = new ActionButton(null, context, true);
        backupBtn.setRoundRadius(24);
        backupBtn.setColor(-1);
        backupBtn.setTextColor(-15556886);
        SpannableStringBuilder buttonText = new SpannableStringBuilder();
        // The single "$" or "G" character is only a placeholder that the IconSpan draws over; flag
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the label appended afterwards is not covered by the
        // icon.
        if (activated) {
            buttonText.append("$");
            buttonText.setSpan(new IconSpan(2131233272, 0), 0, buttonText.length(), 33);
            buttonText.append(" ").append(LocaleController.getString(2131740814, null));
        } else {
            IconSpan icon = new IconSpan(2131232180, 0);
            icon.setSize(AndroidUtilities.dp(20.0F));
            buttonText.append("G");
            buttonText.setSpan(icon, 0, buttonText.length(), 33);
            buttonText.append("  ").append(LocaleController.getString(2131740567, null));
        }
        backupBtn.setText(buttonText);
        content.addView(backupBtn, LayoutHelper.linearFull(-1, 48, 1, 0, 0, 0, 0));
        // Inactive cards hide the title and show the button only when there is a backup callback
        // for it to run.
        if (!activated) {
            title.setVisibility(8);
            backupBtn.setVisibility(onBackup != null ? 0 : 8);
        }

        View close = ViewHelper.createImageButton(context, 2131231411);
        close.setPadding(AndroidUtilities.dp(12.0F), AndroidUtilities.dp(12.0F), AndroidUtilities.dp(12.0F), AndroidUtilities.dp(12.0F));
        close.setContentDescription(LocaleController.getString(2131751601, null));
        TouchFeedback.addPressEffect(close);
        root.addView(close, LayoutHelper.frameWithMargins(48, 48.0F, 51, 4.0F, 2.0F, 0.0F, 0.0F));

        dialog.customView = root;
        dialog.fullWidth = true;
        dialog.drawNavigationBar = false;
        dialog.drawStatusBar = false;
        dialog.setBarsColor(-12207881);
        close.setOnClickListener(new CloseClickListener(dialog, (byte) 7));

        // Tapping the address on the card passes the address to this listener.
        card.onAddressClick = new RecoveryClickListener(walletAddress, (byte) 10);
        dialog.show();
        dialog.setNavigationBarColor(-12207881);
        AndroidUtilities.setNavigationBarColor(dialog, -12207881, false, null);
        AndroidUtilities.setLightNavigationBar(dialog, false);
        // From API 29 the system may enforce navigation bar contrast; turning that off keeps the
        // bar in the same fixed color as the sheet.
        if (Build.VERSION.SDK_INT >= 29 && dialog.getWindow() != null) {
            dialog.getWindow().setNavigationBarContrastEnforced(false);
        }
        backupBtn.setOnClickListener(new CardActionClickListener(activated, dialog, onBackup, backupBtn, currentAccount, resourceProvider));
    }

    // Strips the "**" markers and turns the enclosed part into a clickable span.
    public static SpannableStringBuilder linkifyBold(String text, int colorKey, RenderHost resourceProvider, Runnable onClick) {
        // Only the first "**" pair becomes a link, but every "**" in the text is removed. Example:
        // "Read **more** here" gives start 5, end 11, distance 6 and length 4, so the plain text
        // "Read more here" gets the span on indices 5 to 9, "more". With no marker, a single
        // marker, or an empty pair such as "a****b", no span is set.
        int start = text.indexOf("**");
        int end = text.indexOf("**", start + 1);
        String plain = text.replace("**", "");
        int distance;
        int length;
        if (start >= 0 && end >= 0 && (distance = end - start) > 2) {
            length = distance - 2;
        } else {
            start = -1;
            length = 0;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(plain);
        if (start >= 0) {
            spannableStringBuilder.setSpan(new LinkClickSpan(colorKey, resourceProvider, onClick), start, length + start, 0);
        }
        return spannableStringBuilder;
    }

    /**
     * Refreshes one page. Whether the list could scroll up is read before the update; if it was at
     * the top, it is pinned back to position 0 afterwards so rows inserted at the start stay in
     * view.
     */
    public static void updateListScroll(RecyclerListView list, boolean restoreScroll) {
        boolean canRestore = list.canScrollVertically(-1);
        list.adapter.update(restoreScroll);
        list.invalidateItemDecorations();
        if (!canRestore) {
            list.layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Static accessors for inherited fields; accountOf and currentAccountOf return the same value.
     */
    public static int accountOf(WalletFragment fragment) {
        return fragment.currentAccount;
    }

    public static int classGuidOf(WalletFragment fragment) {
        return fragment.classGuid;
    }

    public static RenderHost resourceProviderOf(WalletFragment fragment) {
        return fragment.resourceProvider;
    }

    public static GlassEngine glassEngineOf(WalletFragment fragment) {
        return fragment.glassEngine;
    }

    public static int currentAccountOf(WalletFragment fragment) {
        return fragment.currentAccount;
    }

    public static Uri parseWalletUri(String text) {
        Uri parsed = Uri.parse(text.trim());
        if (parsed.getScheme() == null) {
            Uri withScheme = Uri.parse("https://" + text.trim());
            if (isTelegramHost(withScheme.getHost())) {
                return withScheme;
            }
        }
        return parsed;
    }

    /**
     * Returns the single path segment when it looks like a username: a letter followed by 3 to 31
     * letters, digits or underscores, so 4 to 32 characters in all. Other hosts, paths with zero
     * or several segments, and the segment "sendgrams" in any letter case give null.
     * handleWalletLink resolves the result as a username.
     */
    public static String walletAddressFromUri(Uri uri) {
        final String host;
        host = uri.getHost();
        if (!isTelegramHost(host)) return null;
        List<String> segs = uri.getPathSegments();
        if (segs.size() != 1) return null;
        String seg = segs.get(0);
        if ("sendgrams".equalsIgnoreCase(seg)) return null;
        if (seg.matches("[a-zA-Z][a-zA-Z0-9_]{3,31}")) return seg;
        return null;
    }

    /**
     * Builds the content for one transaction sheet. A delegate switches on editable mode: the QR
     * button is hidden and a comment input and a confirm button routed to the delegate appear. A
     * linkHandler without a delegate turns the bottom button into a link action, and with neither
     * the button closes the sheet. The binder fills amount, date and attributes and can rebind
     * when a preview is resolved. The sheet is reached through sheetRef because it is created only
     * after this returns.
     */
    public static LinearLayout buildTransactionView(Context context, int currentAccount, TL_wallet.walletTransaction tx, Delegate delegate,
            BiConsumerCallback callback, byte[] leaseKey, LinkHandler linkHandler, RenderHost resourceProvider, ShadowBottomSheet[] sheetRef,
            boolean skipIconAnimation) {
        // Editable mode also shapes the initial encryption flag below: in that mode encryption
        // needs a leaseKey.
        final boolean allowsMultiple = delegate != null;
        LinearLayout root = StringBuilderUtils.createLinearLayout(context, 1);

        ViewGroup topBar = new FrameLayout(context);
        root.addView(topBar, LayoutHelper.createLinear(-1, 56));
        int textKey = Theme.keyText;
        Theme.getColor(textKey, resourceProvider);
        int rippleKey = Theme.keyRipple;
        int rippleColor = Theme.getColor(rippleKey, resourceProvider);
        ImageView closeBtn = new ImageView(context);
        ImageView.ScaleType center = ImageView.ScaleType.CENTER;
        closeBtn.setScaleType(center);
        closeBtn.setImageResource(2131231369);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        ThemeUtils3.bindImageTint(closeBtn, textKey, resourceProvider, mode);
        SafeRippleDrawable closeBg = Theme.createSelectorDrawable(rippleColor, 1, -1);
        ColorSpec bgSpec = ThemeUtils3.colorsFor(rippleKey);
        closeBtn.setBackground(closeBg);
        ThemeUtils3.bindBackground(closeBtn, closeBg, null, bgSpec, resourceProvider);
        closeBtn.setContentDescription(LocaleController.getString(2131751601, null));
        topBar.addView(closeBtn, LayoutHelper.frameWithMargins(48, 48.0F, 19, 4.0F, -2.0F, 0.0F, 0.0F));

        ImageView qrBtn = new ImageView(context);
        qrBtn.setScaleType(center);
        qrBtn.setImageResource(2131231373);
        ThemeUtils3.bindImageTint(qrBtn, textKey, resourceProvider, mode);
        SafeRippleDrawable qrBg = Theme.createSelectorDrawable(rippleColor, 1, -1);
        ColorSpec qrBgSpec = ThemeUtils3.colorsFor(rippleKey);
        qrBtn.setBackground(qrBg);
        ThemeUtils3.bindBackground(qrBtn, qrBg, null, qrBgSpec, resourceProvider);
        qrBtn.setContentDescription(LocaleController.getString(2131754831, null));
        // 8 is GONE and 0 is VISIBLE, so the QR button is hidden in editable mode.
        qrBtn.setVisibility(delegate != null ? 8 : 0);
        topBar.addView(qrBtn, LayoutHelper.frameWithMargins(44, 48.0F, 21, 0.0F, 2.0F, 4.0F, 0.0F));

        LinearLayout centerCol = new LinearLayout(context);
        centerCol.setOrientation(1);
        centerCol.setGravity(1);
        // The second margin is -20 for key-change transactions and -40 otherwise; the key-change
        // branch below replaces the coin with a 76dp badge.
        root.addView(centerCol, LayoutHelper.createLinear(14.0F, tx.key_change ? -20.0F : -40.0F, 14.0F, 24.0F, -1, -2));

        View stickerView = new WalletCoinView(120, context, skipIconAnimation);
        // Tagged with its own class so code holding this tree can find the coin view with
        // findViewWithTag.
        stickerView.setTag(WalletCoinView.class);
        centerCol.addView(stickerView, LayoutHelper.linearFull(120, 120, 1, 0, 0, 0, -8));

        TransactionAmountText amountView = new TransactionAmountText(context);
        amountView.setSingleLine(true);
        amountView.setGravity(17);
        amountView.setIncludeFontPadding(false);
        amountView.setTextSize(1, 40.0F);
        amountView.setTypeface(AndroidUtilities.getBoldTypeface());
        centerCol.addView(amountView, LayoutHelper.createLinear(-1, 50, 1));

        TextView dateText = new TextView(context);
        dateText.setGravity(17);
        dateText.setIncludeFontPadding(false);
        dateText.setTextSize(1, 14.0F);
        int grayKey = Theme.keyTextGray;
        ThemeUtils3.bindTextColor(dateText, grayKey, resourceProvider);
        centerCol.addView(dateText, LayoutHelper.linearFull(-1, 20, 1, 0, 3, 0, 0));

        // The column is rebuilt for two kinds. A key change drops amount and date for a gradient
        // badge and a label; an item transfer drops them for the item image and its name, with a
        // fallback string when the name is empty. Other transactions keep the coin, amount and
        // date.
        if (tx.key_change) {
            centerCol.removeAllViews();
            FrameLayout badge = new FrameLayout(context);
            badge.setBackground(Theme.createGradientCircle(AndroidUtilities.dp(76.0F), -7956054, -9534569));
            ImageView badgeIcon = new ImageView(context);
            badgeIcon.setImageResource(2131233307);
            badgeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            badge.addView(badgeIcon, LayoutHelper.frameWithGravity(44, 44, 17));
            centerCol.addView(badge, LayoutHelper.createLinear(76, 76, 1));
            TextView badgeLabel = new TextView(context);
            badgeLabel.setText(LocaleController.getString(2131740681, null));
            Interpolation2.applyTextStyle(badgeLabel, textKey, resourceProvider, 1, 18.0F);
            badgeLabel.setGravity(17);
            badgeLabel.setIncludeFontPadding(false);
            centerCol.addView(badgeLabel, LayoutHelper.linearFull(-1, 24, 1, 12, 12, 12, 0));
        } else if (tx.nft != null) {
            centerCol.removeAllViews();
            final TL_wallet.nftItem nft = tx.nft;
            BackupImageView avatar = new BackupImageView(context);
            avatar.setRoundRadius(AndroidUtilities.dp(12.0F));
            avatar.setContentDescription(nft.name);
            Drawable ph = context.getResources().getDrawable(2131233300).mutate();
            ThemeUtils3.bindDrawableTint(avatar, ph, grayKey, resourceProvider, mode);
            ImageLocation location = ImageLocations.locationFor(nft, false);
            if (location != null) {
                avatar.setImage(location, "120_120", ph, nft);
            } else {
                avatar.setImageDrawable(ph);
            }
            centerCol.addView(avatar, LayoutHelper.createLinear(120, 120, 1));
            TextView nftName = new TextView(context);
            nftName.setText(TextUtils.isEmpty(nft.name) ? LocaleController.getString(2131740808, null) : nft.name);
            Interpolation2.applyTextStyle(nftName, textKey, resourceProvider, 1, 17.0F);
            nftName.setGravity(17);
            centerCol.addView(nftName, LayoutHelper.createLinear(12.0F, 16.0F, 12.0F, 0.0F, -1, -2));
        }

        // Address handed to the encrypted-comment handler: the peer's address for incoming
        // transactions, null when there is no peer, and this account's wallet address for outgoing
        // ones.
        final String txAddress = tx.incoming ? (tx.peer != null ? tx.peer.address : null) : WalletController.forAccount(currentAccount).getAddress();

        // Comment bubbles appear only in viewing mode; editable mode shows the comment in the
        // input panel instead.
        if (delegate == null) {
            if (!tx.comment_encrypted && !tx.comment_encrypted_preparing) {
                if (!TextUtils.isEmpty(tx.comment)) {
                    EmojiTextView commentView = new EmojiTextView(context);
                    commentView.setTextSize(1, 15.0F);
                    ThemeUtils3.bindTextColor(commentView, textKey, resourceProvider);
                    commentView.setText(CommentFormatter.format(tx.comment, commentView.getPaint().getFontMetricsInt(), false, null, 0));
                    commentView.setTextIsSelectable(true);
                    ThemeSource commentBg = new ThemeSource(0, false, false, (RenderHost) null);
                    commentBg.drawTail = false;
                    commentBg.color = Theme.getColor(Theme.keyCommentBackground, resourceProvider);
                    commentView.setBackground(commentBg);
                    commentView.setPadding(AndroidUtilities.dp(19.0F), AndroidUtilities.dp(9.0F), AndroidUtilities.dp(15.0F), AndroidUtilities.dp(8.0F));
                    centerCol.addView(commentView, LayoutHelper.linearFull(-2, -2, 1, 32, 16, 32, 0));
                }
            } else if (tx.comment_encrypted_preparing || !TextUtils.isEmpty(txAddress)) {
                EmojiTextView encryptedComment = new EmojiTextView(resourceProvider, context, false);
                encryptedComment.animateChanges = false;
                encryptedComment.setTextSize(1, 15.0F);
                ThemeUtils3.bindTextColor(encryptedComment, textKey, resourceProvider);
                // placeholder text that is hidden behind a spoiler-like span until decrypted
                StringBuilder placeholder = new StringBuilder(25);
                for (int ci = 0; ci < 25; ci++) {
                    placeholder.append("a");
                }
                // The placeholder is 25 copies of "a", so the bubble has the same width whatever
                // the real comment length.
                SpannableString spannable = new SpannableString(placeholder.toString());
                SpanStyler spanStyle = new SpanStyler();
                spanStyle.flags |= 0x100;
                spannable.setSpan(new StyledSpan(spanStyle, 0), 0, spannable.length(), 33);
                encryptedComment.setText(spannable);
                ThemeSource blurBg = new ThemeSource(0, false, false, (RenderHost) null);
                blurBg.drawTail = false;
                blurBg.color = Theme.getColor(Theme.keyCommentBackground, resourceProvider);
                encryptedComment.setBackground(blurBg);
                encryptedComment.setPadding(AndroidUtilities.dp(19.0F), AndroidUtilities.dp(6.0F), AndroidUtilities.dp(15.0F), AndroidUtilities.dp(11.0F));
                centerCol.addView(encryptedComment, LayoutHelper.linearFull(-2, -2, 1, 32, 15, 32, 0));
                TouchFeedback.addPressEffect(encryptedComment);
                final boolean[] revealed = {false};
                // revealed starts false and is shared with the click handler, which also gets
                // sheetRef, the transaction, the account and txAddress.
                encryptedComment.setOnClickListener(new KeyPressListener(revealed, sheetRef, resourceProvider, encryptedComment, tx, currentAccount, txAddress));
            }
        }

        // Filled later by the binder and the comment actions; one-element arrays let those objects
        // set them after this method returns.
        final SpannableString[] commentText = new SpannableString[1];
        final TextView[] commentView = new TextView[1];
        AttributeList attrList = new AttributeList(context, resourceProvider);
        root.addView(attrList, LayoutHelper.createLinear(14.0F, 0.0F, 14.0F, 0.0F, -1, -2));
        final String[] commentValue = new String[] {tx.comment};
        // Initial encryption choice: on for an encrypted comment in viewing mode, and in editable
        // mode only when a leaseKey is also present. Example: delegate given, comment_encrypted
        // true and leaseKey null give false.
        final boolean[] isEncrypted = new boolean[] {tx.comment_encrypted && (!allowsMultiple || leaseKey != null)};
        CommentInput commentInput;
        // The comment panel exists only in editable mode. Each text change goes through
        // RefreshTextWatcher, which is given commentValue, the update action, the decrypt holder
        // and the decrypt task.
        if (delegate != null) {
            FrameLayout commentPanel = new FrameLayout(context);
            int corner = AndroidUtilities.dp(22.0F);
            int panelRadius = AndroidUtilities.dp(22.0F);
            int panelKey = Theme.keyBackground;
            ShapeDrawable panelBg = Theme.createCornersDrawable(corner, panelRadius, Theme.getColor(panelKey, resourceProvider));
            ColorSpec panelSpec = ThemeUtils3.colorsFor(panelKey);
            commentPanel.setBackground(panelBg);
            ThemeUtils3.bindBackground(commentPanel, panelBg, panelSpec, null, resourceProvider);
            TaskRunnable3 updateCommentAction = new TaskRunnable3(commentView, commentText, (byte) 18);
            final Runnable[] decryptAction = new Runnable[1];
            TaskRunnable decryptTask = new TaskRunnable(decryptAction, commentView, currentAccount, resourceProvider, tx, commentValue, isEncrypted, leaseKey);
            commentInput = new CommentInput(context, resourceProvider);
            commentInput.setHint(LocaleController.getString(2131740639, null));
            commentInput.setText(commentValue[0]);
            commentInput.setPadding(AndroidUtilities.dp(16.0F), AndroidUtilities.dp(11.0F), AndroidUtilities.dp(64.0F), AndroidUtilities.dp(12.0F));
            int inputTextKey = Theme.keyText;
            ThemeUtils3.bindTextColor(commentInput, inputTextKey, resourceProvider);
            // Hint color is the theme text color at 65% alpha.
            ColorSpec hintSpec = ThemeUtils3.alphaColor(0.65F, inputTextKey);
            ThemeUtils3.bindTextColors(commentInput, 1, hintSpec.key, -1, 2, hintSpec.alpha, resourceProvider);
            commentInput.setMaxLines(4);
            commentPanel.addView(commentInput,
                    LayoutHelper.frameWithMargins(-1, -2.0F, 119, 0.0F, 0.0F, tx.nft == null && leaseKey != null ? 44.0F : 0.0F, 0.0F));
            commentInput.addTextChangedListener(new RefreshTextWatcher(commentValue, updateCommentAction, decryptAction, decryptTask));
            // The encryption toggle appears only for transfers without an item and with a
            // leaseKey; the input's 44dp end margin above leaves room for it. Its icon and tint
            // reflect isEncrypted as it stands at build time.
            if (tx.nft == null && leaseKey != null) {
                FrameLayout toggleFrame = new FrameLayout(context);
                TouchFeedback.addPressEffect(toggleFrame);
                ImageView toggleIcon = new ImageView(context);
                toggleFrame.addView(toggleIcon, LayoutHelper.createFrame(-1.0F, -1));
                toggleIcon.setScaleType(ImageView.ScaleType.CENTER);
                ThemeUtils3.bindImageTint(toggleIcon, isEncrypted[0] ? Theme.keyAccent : Theme.keyTextGray, resourceProvider, PorterDuff.Mode.SRC_IN);
                toggleIcon.setImageResource(isEncrypted[0] ? 2131233276 : 2131233277);
                int toggleRippleKey = Theme.keyRipple;
                SafeRippleDrawable toggleBg = Theme.createSelectorDrawable(Theme.getColor(toggleRippleKey, resourceProvider), 1, -1);
                ColorSpec toggleSpec = ThemeUtils3.colorsFor(toggleRippleKey);
                toggleIcon.setBackground(toggleBg);
                ThemeUtils3.bindBackground(toggleIcon, toggleBg, null, toggleSpec, resourceProvider);
                final BaseBubbleDrawable[] toggleBubble = new BaseBubbleDrawable[1];
                toggleFrame.setOnClickListener(new CommentToggle(isEncrypted, toggleIcon, resourceProvider, toggleBubble, root, context, commentPanel,
                        commentValue, updateCommentAction, decryptAction, decryptTask));
                commentPanel.addView(toggleFrame, LayoutHelper.frameWithGravity(44, 44, 85));
            }
            root.addView(commentPanel, LayoutHelper.createLinear(14.0F, 12.0F, 14.0F, 8.0F, -1, -2));
        } else {
            commentInput = null;
        }

        ActionButton detailBtn = MiscUtils.createButton(24, resourceProvider, context, true);
        detailBtn.setText(LocaleController.getString(2131746318, null));
        root.addView(detailBtn, LayoutHelper.createLinear(14.0F, 14.0F, 14.0F, 14.0F, -1, 48));

        // The shown transaction can be replaced, for example by the full copy of a preview, so
        // every holder reads it through this array.
        final TL_wallet.walletTransaction[] txRef = {tx};
        TransactionBinder binder = new TransactionBinder(root, amountView, resourceProvider, currentAccount, dateText, sheetRef, attrList, delegate,
                context, commentView, commentText);
        // The root's tag carries an action built from the binder and txRef, so code that finds the
        // root can reach them.
        root.setTag(new TaskRunnable3(binder, txRef, (byte) 19));
        binder.bind(tx);

        final PreviewLoader checkBeginRunnable;
        // In viewing mode a preview transaction is replaced by its full version. It is looked up
        // first in the active manager's list by id, then in the controller cache, and only then
        // requested over the network; the first hit stops the search and feeds the resolved
        // callback.
        if (!allowsMultiple) {
            checkBeginRunnable = new PreviewLoader(currentAccount, txRef, binder);
            if (tx.preview) {
                final WalletController controller = WalletController.forAccount(currentAccount);
                final String transactionId = tx.id;
                TransactionResolvedCallback resolved = new TransactionResolvedCallback(tx, binder, txRef, (byte) 12);
                HashMap cache = controller.transactionCache;
                TransactionManager tManager = controller.activeManager;
                boolean cacheHit = false;

                if (tManager != null) {
                    ArrayList managerTxs = tManager.sortedTransactions;
                    int count = managerTxs.size();
                    for (int i = 0; i < count; i++) {
                        TL_wallet.walletTransaction managerTx = (TL_wallet.walletTransaction) managerTxs.get(i);
                        if (TextUtils.equals(managerTx.id, transactionId)) {
                            resolved.onResult(managerTx);
                            cacheHit = true;
                            break;
                        }
                    }
                }
                if (!cacheHit) {
                    if (cache.get(transactionId) != null) {
                        resolved.onResult((TL_wallet.walletTransaction) cache.get(transactionId));
                    } else {
                        TL_wallet.getTransactionsByIDs req = new TL_wallet.getTransactionsByIDs();
                        req.id.add(transactionId);
                        ConnectionsManager.getInstance(controller.account)
                                .sendRequestTyped(req, new RequestCallback((byte) 0), new ResponseHandler(controller, resolved, transactionId, (byte) 15));
                    }
                }
            }
        } else {
            checkBeginRunnable = null;
        }
        // The attach listener receives the loader, the callback, sheetRef and the comment state,
        // so work tied to attachment has everything it needs.
        root.addOnAttachStateChangeListener(new TransactionAttachListener(binder, txRef, checkBeginRunnable,
                currentAccount, callback, sheetRef, commentValue, isEncrypted));
        // In editable mode the button label is formatted with the item name, its fallback when the
        // name is empty, or the transaction amount with its sign dropped by Math.abs.
        if (delegate != null) {
            TL_wallet.nftItem nft = tx.nft;
            detailBtn.setText(LocaleController.formatString(2131740575, null, null,
                    nft != null ? TextUtils.isEmpty(nft.name) ? LocaleController.getString(2131740808, null) : tx.nft.name
                    : WalletController.formatAmount(Math.abs(tx.amount), false)));
            View button = detailBtn;
            button.setOnClickListener(new CommentClick(button, commentInput, delegate, commentValue, isEncrypted, sheetRef, resourceProvider, (byte) 2));
        } else if (linkHandler != null) {
            detailBtn.setText(LocaleController.getString(2131740640, null));
            detailBtn.setOnClickListener(new LinkClick(linkHandler, sheetRef, (byte) 26));
        } else {
            detailBtn.setOnClickListener(new CancelClick(sheetRef, (byte) 0));
        }
        // The close button cancels through sheetRef; the QR button receives txRef rather than tx,
        // so it sees any replacement made after the first bind.
        closeBtn.setOnClickListener(new CancelClick(sheetRef, (byte) 1));
        qrBtn.setOnClickListener(new ClickHandler(sheetRef, currentAccount, resourceProvider, qrBtn, txRef, context, (byte) 6));
        return root;
    }

    /**
     * Inserts a space before every fourth character. Example: "ABCDEFGHIJ" gives "ABCD EFGH IJ",
     * and the capacity length + length / 4, here 10 + 2, fits that exactly. An empty string gives
     * an empty string.
     */
    public static String formatAddressGroups(String value) {
        int capacity = value.length() + value.length() / 4;
        StringBuilder builder = new StringBuilder(capacity);
        for (int i = 0; i < value.length(); i++) {
            if (i > 0 && i % 4 == 0) builder.append(' ');
            builder.append(value.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Groups the address in fours with a line break every sixteen characters, then covers the
     * whole text with one LinkSpan carrying the address and copyAction. An empty or null address
     * returns a localized string instead.
     */
    public static CharSequence formatAddressSpan(final String address, Runnable copyAction) {
        if (TextUtils.isEmpty(address)) return LocaleController.getString(2131740473, null);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < address.length(); i++) {
            // Example with 20 characters: a space goes before indices 4, 8 and 12 and a newline,
            // char 10, before index 16, so four groups fill the first line and the last group sits
            // on the second.
            if (i > 0 && i % 4 == 0) {
                // groups of four, with a line break after every sixteen characters
                int sep = 10;
                if (i % 16 != 0) {
                    sep = 32;
                }
                builder.append((char) sep);
                builder.length();
            }
            builder.append(address.charAt(i));
            if (i % 4 == 3) builder.length();
        }
        builder.setSpan(new LinkSpan(address, copyAction, (byte) 10), 0, builder.length(), 33);
        return builder;
    }

    /**
     * Builds "icon amount  ~ fiat". nanos is shifted nine decimal places and trailing zeros are
     * dropped: 1,500,000,000 gives "1.5" and 1,000,000,000 gives "1". The "G" is only a
     * placeholder under the untinted icon span. Fiat text, when the controller returns any,
     * follows two spaces, a tilde and a thin space, in gray.
     */
    public static SpannableStringBuilder formatTonAmount(int account, long nanos, RenderHost resourceProvider) {
        SpannableStringBuilder text = new SpannableStringBuilder("G ");
        IconSpan icon = new IconSpan(2131233283, 2);
        icon.useTint = false;
        icon.setSize(AndroidUtilities.dp(16.0F));
        text.setSpan(icon, 0, 1, 33);
        BigDecimal tons = new BigDecimal(nanos).movePointLeft(9);
        // Zero is replaced by an unscaled zero so it prints "0" instead of the nine-place form
        // that movePointLeft produces.
        text.append((tons.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : tons.stripTrailingZeros()).toPlainString());
        CharSequence fiat = WalletController.forAccount(account).formatFiat(nanos, true);
        if (!TextUtils.isEmpty(fiat)) {
            int start = text.length();
            text.append("  ~\u2009").append(fiat);
            text.setSpan(new ThemedTextStyle(Theme.keyTextGray, resourceProvider), start, text.length(), 33);
        }
        return text;
    }

    /**
     * Returns the cached face when present. On API 26 and later it builds the variable mono font
     * at weight 500 after FontLoader.init; earlier versions load a separate static font file.
     * Either result is stored in monoTypeface.
     */
    public static Typeface getMonoTypeface(Context context) {
        Typeface cached = monoTypeface;
        if (cached == null) {
            if (Build.VERSION.SDK_INT >= 26) {
                FontLoader.init();
                AssetManager assetManager = context.getAssets();
                return monoTypeface = new Typeface.Builder(assetManager, "fonts/rmono_var.ttf")
                        .setFontVariationSettings("'wght' 500").setWeight(500).build();
            }
            return monoTypeface = AndroidUtilities.getTypeface("fonts/rmono.ttf");
        }
        return cached;
    }

    /**
     * Case-insensitive match against three fixed host names; a null host is false.
     */
    public static boolean isTelegramHost(String host) {
        if (host == null) return false;
        return "t.me".equalsIgnoreCase(host) ||
               "telegram.me".equalsIgnoreCase(host) ||
               "telegram.dog".equalsIgnoreCase(host);
    }

    /**
     * Two custom schemes qualify on their own. http and https links qualify only for a recognized
     * host with exactly one path segment that is either "sendgrams", in any letter case, or
     * username-shaped. Every other scheme, including none, is rejected.
     */
    public static boolean isWalletLink(Uri uri) {
        final String scheme;
        scheme = uri.getScheme();
        boolean ton = "ton".equalsIgnoreCase(scheme) || "tc".equalsIgnoreCase(scheme);
        if (ton) return true;
        boolean http = "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
        if (http) {
            if (!isTelegramHost(uri.getHost())) return false;
            List<String> segs = uri.getPathSegments();
            if (segs.size() != 1) return false;
            if ("sendgrams".equalsIgnoreCase(segs.get(0))) return true;
            return walletAddressFromUri(uri) != null;
        }
        return false;
    }

    /**
     * Opens the controller's linkUrl through BrowserLauncher with the host activity.
     */
    public final void openWalletMenu() {
        BrowserLauncher.open(getParentActivity(), WalletController.forAccount(currentAccount).linkUrl);
    }

    /**
     * openBackupSheet and openRecoverySheet both make the same call: the activated card sheet
     * through showWalletNotice.
     */
    public final void openBackupSheet() {
        Activity parentActivity = getParentActivity();
        showWalletNotice(currentAccount, getResourceProvider(), parentActivity);
    }

    public final void openRecoverySheet() {
        Activity parent = getParentActivity();
        showWalletNotice(currentAccount, getResourceProvider(), parent);
    }

    /**
     * The send button's loading flag works as a re-entrancy guard: once it is set, further calls
     * return at once until something clears it. The result goes to a ResultDispatcher built with
     * this fragment and the controller.
     */
    public final void refreshWalletBalance() {
        final WalletController controller = WalletController.forAccount(currentAccount);
        ActionButton button = sendButton;
        if (button.loading) {
            return;
        }
        button.setLoading(true);
        ResultDispatcher callback = new ResultDispatcher(this, controller, (byte) 20);
        controller.performRequest(new WalletRequest(controller, callback, false, false, (byte) 4));
    }

    /**
     * A null rate adds nothing. The subtitle prefers translatedTitle over title. The row for
     * selectedCurrency is checked and its title gets 42dp of end padding; clicking any row hands
     * the controller, the rate and the menu to ActionHandler.
     */
    public final void addCurrencyRow(String selectedCurrency, WalletController controller, ItemOptions sheet, LinearLayout layout,
            TL_wallet.currencyRate rate) {
        if (rate == null) return;
        Activity parentActivity = getParentActivity();
        RenderHost resourceProvider = this.resourceProvider;
        CurrencyRow row = new CurrencyRow(2, resourceProvider, parentActivity, false, false);
        row.setPadding(AndroidUtilities.dp(18.0F), 0, AndroidUtilities.dp(18.0F), 0);
        row.setText(rate.currency);
        row.setSubtext(!TextUtils.isEmpty(rate.translatedTitle) ? rate.translatedTitle : rate.title);
        boolean isSelected = TextUtils.equals(selectedCurrency, rate.currency);
        row.titleView.setPadding(0, 0, AndroidUtilities.dp(isSelected ? 42.0F : 0.0F), 0);
        row.setChecked(isSelected);
        row.setOnClickListener(new ActionHandler(controller, rate, sheet, (byte) 6));
        layout.addView(row, LayoutHelper.createLinear(200, -2));
    }

    /**
     * Rebuilds the list from scratch. Without rates it shows three skeleton rows and stops.
     * Otherwise a preferred block comes first: USD (or CurrencyCache.defaultRate when it is
     * absent), EUR if present, then rates for codes gathered from the selected currency, keyboard
     * subtypes, the phone number and the locale's two currencies. After a divider, every rate not
     * yet shown follows in list order. Example: rates EUR, GBP, USD, JPY with GBP selected and no
     * other hints give USD, EUR, GBP, divider, JPY.
     */
    public final void fillCurrencyList(LinearLayout layout, WalletController controller, ItemOptions sheet) {
        layout.removeAllViews();
        String selectedCurrency = controller.currencyCache.getSelectedCurrency();
        TL_wallet.currencyRates rates = controller.currencyCache.getRates();
        if (rates == null) {
            for (int i = 0; i < 3; i++) {
                LoadingRow loadingCell = new LoadingRow(getParentActivity(), getResourceProvider());
                loadingCell.setIsSingleCell(true);
                loadingCell.setViewType(31);
                layout.addView(loadingCell, LayoutHelper.createLinear(200, -2));
            }
            return;
        }
        CurrencyCache rateCache = controller.currencyCache;
        rateCache.getClass();
        ArrayList displayed = new ArrayList<>();
        TL_wallet.currencyRates storedRates = rateCache.getRates();
        TL_wallet.currencyRate usdRate = null;
        TL_wallet.currencyRate eurRate = null;
        ArrayList<TL_wallet.currencyRate> apiRates = storedRates != null ? storedRates.rates : null;
        if (apiRates != null) {
            int count = apiRates.size();
            // One pass picks out USD and EUR; if either code appears more than once, the later
            // entry wins.
            int i = 0;
            while (i < count) {
                TL_wallet.currencyRate rate = apiRates.get(i);
                i++;
                if (rate != null) {
                    if (TextUtils.equals(rate.currency, "USD")) {
                        usdRate = rate;
                        continue;
                    }
                    if (TextUtils.equals(rate.currency, "EUR")) {
                        eurRate = rate;
                    }
                }
            }
        }
        displayed.add(usdRate == null ? CurrencyCache.defaultRate() : usdRate);
        if (eurRate != null) displayed.add(eurRate);
        if (storedRates != null && storedRates.rates != null) {
            // Insertion order sets the order of the extra currencies, and duplicate codes collapse
            // into one.
            LinkedHashSet<String> keys = new LinkedHashSet<>();
            keys.add(rateCache.getSelectedCurrency());
            // A failure in the keyboard lookup is logged and skipped, so the other sources still
            // apply.
            try {
                InputMethodManager imm = (InputMethodManager) ApplicationLoader.applicationContext.getSystemService("input_method");
                if (imm != null) {
                    CurrencyCache.addFromSubtype(keys, imm.getCurrentInputMethodSubtype());
                    for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
                        for (InputMethodSubtype subtype : imm.getEnabledInputMethodSubtypeList(info, true)) {
                            CurrencyCache.addFromSubtype(keys, subtype);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error(e);
            }
            CurrencyCache.addFromPhone(keys, MessagesController.getInstance(rateCache.account).config.user.phone);
            CurrencyCache.addCode(keys, LocaleController.getCurrentLocaleInfo().defaultCurrency);
            CurrencyCache.addCode(keys, LocaleController.getCurrentLocaleInfo().secondaryCurrency);
            // Each gathered code adds its first matching rate; USD and EUR are skipped here
            // because they were placed first.
            for (String code : keys) {
                if (!TextUtils.equals(code, "USD") && !TextUtils.equals(code, "EUR")) {
                    ArrayList<TL_wallet.currencyRate> available = storedRates.rates;
                    int count = available.size();
                    int i = 0;
                    while (i < count) {
                        TL_wallet.currencyRate rate = available.get(i);
                        i++;
                        if (rate != null && TextUtils.equals(rate.currency, code)) {
                            displayed.add(rate);
                            break;
                        }
                    }
                }
            }
        }
        // seen keeps one row per currency code across both blocks, even when a code appears twice
        // in displayed.
        HashSet seen = new HashSet<>();
        for (int i = 0; i < displayed.size(); i++) {
            TL_wallet.currencyRate rate = (TL_wallet.currencyRate) displayed.get(i);
            if (rate != null && seen.add(rate.currency)) {
                addCurrencyRow(selectedCurrency, controller, sheet, layout, rate);
            }
        }
        // The divider is added only when the preferred block produced rows and the rate list is
        // not empty.
        if (!seen.isEmpty() && !rates.rates.isEmpty()) {
            layout.addView(new TintedIconFrame(getParentActivity(), resourceProvider), LayoutHelper.createLinear(-1, 8));
        }
        for (int i = 0; i < rates.rates.size(); i++) {
            TL_wallet.currencyRate rate = rates.rates.get(i);
            if (rate != null && !seen.contains(rate.currency)) {
                addCurrencyRow(selectedCurrency, controller, sheet, layout, rate);
            }
        }
    }

    /**
     * Username-shaped links are resolved asynchronously, and the result goes to a
     * WalletLinkHandler built with 4. Other links go to WalletLinkResolver when the host is a
     * LaunchActivity; whatever it does not accept falls through to a runnable posted on the UI
     * thread.
     */
    public final void handleWalletLink(String url) {
        Uri uri = parseWalletUri(url);
        String username = walletAddressFromUri(uri);
        if (username != null) {
            int account = this.currentAccount;
            WalletLinkHandler handler = new WalletLinkHandler(this, (byte) 4);
            MessagesController.getInstance(account).getUsernameResolver().resolve(username, null, new WalletRequestCallback(account, handler, (byte) 7));
            return;
        }
        if (getParentActivity() instanceof LaunchActivity
                && new WalletLinkResolver((LaunchActivity) getParentActivity(), this.currentAccount, null, false).resolve(uri)) {
            return;
        }
        AndroidUtilities.runOnUIThread(new ChatActionRunnable2(this, (byte) 9));
    }

    /**
     * Loads more transactions when the first page is attached, nothing is loading, the end is not
     * reached and the last visible row is within three of the end. Example: with 20 items, last
     * visible position 17 triggers a load, since 17 ≥ 20 − 3.
     */
    public final void loadMoreTransactions() {
        RecyclerListView list = listViews[0];
        if (list != null && list.isAttachedToWindow()) {
            TransactionManager manager = walletTransactions;
            if (manager != null && !manager.loading && !manager.endReached
                    && list.layoutManager.findLastVisibleItemPosition() >= list.adapter.items.size() - 3) {
                walletTransactions.loadMore();
            }
        }
    }

    /**
     * Each placeholder is one character under a SkeletonSpan, 100dp wide for the balance or 50dp
     * for the fiat view, drawn in white at 45% and 20% alpha. It is built once per index and
     * reused afterwards; index must be 0 or 1.
     */
    public final CharSequence getPlaceholderText(int index) {
        CharSequence[] texts = this.placeholderTexts;
        if (texts[index] == null) {
            texts[index] = new SpannableString("l");
            BalanceTextView target;
            float width;
            if (index == 0) {
                target = balanceTextView;
                width = 100.0F;
            } else {
                target = usdBalanceTextView;
                width = 50.0F;
            }
            SkeletonSpan skeletonSpan = new SkeletonSpan(AndroidUtilities.dp(width), target);
            skeletonSpan.setColors(Theme.multAlpha(0.45F, -1), Theme.multAlpha(0.2F, -1));
            ((SpannableString) texts[index]).setSpan(skeletonSpan, 0, texts[index].length(), 33);
        }
        return texts[index];
    }

    /**
     * Unique gifts open the gift dialog, whose two actions are attached only when glassMenu
     * exists, which createView sets. Anything else gets a generic sheet: preview image, name with
     * a fallback, a description hidden when empty, two action buttons, attribute rows if there are
     * any, and a close button.
     */
    public final void showNftSheet(TL_wallet.nftItem item) {
        TL_stars.StarGift starGift = item.gift;
        if (starGift instanceof TL_stars.TL_starGiftUnique) {
            TL_stars.TL_starGiftUnique gift = (TL_stars.TL_starGiftUnique) starGift;
            GiftDepositHost dialog = new GiftDepositHost(getParentActivity(), currentAccount, 0L, getResourceProvider(), null);
            dialog.nftItem = item;
            if (glassMenu != null) {
                dialog.primaryAction = new GiftAction(this, gift, item);
                dialog.secondaryAction = new GiftAction2(this, item);
            }
            dialog.setGift(gift.slug, gift, null);
            showDialog(dialog);
            return;
        }
        Activity context = getParentActivity();
        RenderHost resourceProvider = getResourceProvider();
        if (context == null) return;

        int backgroundKey = Theme.keyBackground;
        int windowBg = Theme.getColor(backgroundKey, resourceProvider);
        int textKey = Theme.keyText;
        Theme.getColor(textKey, resourceProvider);

        BottomSheet sheet = new WalletDialog(1, resourceProvider, context, false);
        sheet.backgroundColorKey = backgroundKey;
        sheet.setSheetColor(windowBg);
        sheet.setBarsColor(windowBg);

        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(false);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(1);
        content.setGravity(1);
        content.setPadding(AndroidUtilities.dp(12.0F), AndroidUtilities.dp(28.0F), AndroidUtilities.dp(12.0F), AndroidUtilities.dp(12.0F));
        scroll.addView(content, new FrameLayout.LayoutParams(-1, -2));

        BackupImageView preview = new BackupImageView(context);
        preview.setRoundRadius(AndroidUtilities.dp(12.0F));
        preview.setContentDescription(item.name);
        Drawable ph = context.getResources().getDrawable(2131233300).mutate();
        int grayKey = Theme.keyTextGray;
        ThemeUtils3.bindDrawableTint(preview, ph, grayKey, resourceProvider, PorterDuff.Mode.SRC_IN);
        ImageLocation location = ImageLocations.locationFor(item, false);
        if (location != null) {
            preview.setImage(location, "120_120", ph, item);
        } else {
            preview.setImageDrawable(ph);
        }
        content.addView(preview, LayoutHelper.createLinear(120, 120, 1));

        TextView titleView = new TextView(context);
        titleView.setText(TextUtils.isEmpty(item.name) ? LocaleController.getString(2131740808, null) : item.name);
        Interpolation2.applyTextStyle(titleView, textKey, resourceProvider, 1, 17.0F);
        titleView.setGravity(17);
        content.addView(titleView, LayoutHelper.createLinear(12.0F, 16.0F, 12.0F, 0.0F, -1, -2));

        TextView descView = new TextView(context);
        descView.setText(item.description);
        ThemeUtils3.bindTextColor(descView, grayKey, resourceProvider);
        descView.setTextSize(1, 14.0F);
        descView.setGravity(17);
        // 8 is GONE, so an empty description takes no space.
        descView.setVisibility(TextUtils.isEmpty(item.description) ? 8 : 0);
        content.addView(descView, LayoutHelper.createLinear(12.0F, 4.0F, 12.0F, 0.0F, -1, -2));

        LinearLayout links = new LinearLayout(context);
        links.setOrientation(0);
        content.addView(links, LayoutHelper.createLinear(0.0F, 20.0F, 0.0F, 16.0F, -1, 54));
        for (int i = 0; i < 2; i++) {
            LinearLayout button = new LinearLayout(context);
            button.setOrientation(1);
            button.setGravity(17);
            int radius = AndroidUtilities.dp(16.0F);
            int cardKey = Theme.keyCardBackground;
            int bg = Theme.getColor(cardKey, resourceProvider);
            int rippleKey = Theme.keyRipple;
            int ripple = Theme.getColor(rippleKey, resourceProvider);
            SafeRippleDrawable pressed = Theme.createRoundRectSelector(radius, radius, radius, radius, bg, ripple, ripple);
            ColorSpec bgSpec = ThemeUtils3.colorsFor(cardKey);
            ColorSpec rippleSpec = ThemeUtils3.colorsFor(rippleKey);
            button.setBackground(pressed);
            ThemeUtils3.bindBackground(button, pressed, bgSpec, rippleSpec, resourceProvider);
            button.setClickable(true);
            button.setFocusable(true);
            String label = LocaleController.getString(i == 0 ? 2131740481 : 2131740577, null);
            button.setContentDescription(label);
            ImageView icon = new ImageView(context);
            icon.setImageResource(i == 0 ? 2131233313 : 2131233304);
            icon.setImportantForAccessibility(2);
            int iconColor = Theme.keyText;
            ThemeUtils3.bindImageTint(icon, iconColor, resourceProvider, PorterDuff.Mode.SRC_IN);
            button.addView(icon, LayoutHelper.createLinear(24, 24));
            TextView labelText = new TextView(context);
            labelText.setText(label);
            Interpolation2.applyTextStyle(labelText, iconColor, resourceProvider, 1, 12.0F);
            labelText.setGravity(17);
            button.addView(labelText, LayoutHelper.createLinear(0.0F, 2.0F, 0.0F, 0.0F, -2, -2));
            links.addView(button, LayoutHelper.createLinear(1.0F, 0, -1, i == 0 ? 0 : 4, i == 0 ? 4 : 0, 0));
        }

        ArrayList<TL_wallet.nftAttribute> attributes = item.attributes;
        if (attributes != null && !attributes.isEmpty()) {
            AttributeList attrList = new AttributeList(context, resourceProvider);
            int radius = AndroidUtilities.dp(10.0F);
            int cardKey = Theme.keyCardBackground;
            ShapeDrawable bgDrawable = Theme.createRoundRectDrawable(radius, Theme.getColor(cardKey, resourceProvider));
            ColorSpec bgSpec = ThemeUtils3.colorsFor(cardKey);
            attrList.setBackground(bgDrawable);
            ThemeUtils3.bindBackground(attrList, bgDrawable, bgSpec, null, resourceProvider);
            for (TL_wallet.nftAttribute attr : item.attributes) {
                attrList.addRow(attr.trait_type, attr.value, null, null);
            }
            content.addView(attrList, LayoutHelper.createLinear(0.0F, 0.0F, 0.0F, 14.0F, -1, -2));
        }

        ActionButton closeButton = new ActionButton(resourceProvider, context, true);
        closeButton.setRoundRadius(24);
        closeButton.setText(LocaleController.getString(2131740662, null));
        content.addView(closeButton, LayoutHelper.createLinear(-1, 48));
        sheet.customView = scroll;
        // Swipe-to-dismiss is off, so the close button is what dismisses the sheet.
        sheet.swipeToDismiss = false;
        // The first button's listener gets the sheet and the item; the second gets only the
        // activity.
        links.getChildAt(0).setOnClickListener(new LinkClick(sheet, item, (byte) 25));
        links.getChildAt(1).setOnClickListener(new ActivityClickListener(context, (byte) 1));
        closeButton.setOnClickListener(new DismissClick(sheet, (byte) 1));
        sheet.show();
        sheet.setBarsColor(windowBg);
        AndroidUtilities.setNavigationBarColor(sheet, windowBg, false, null);
    }

    /**
     * Runs only with an activity, with no scanner already open and with the scan item present.
     * Without camera permission (checkSelfPermission not 0, which is PERMISSION_GRANTED) it
     * requests it with code 44 and returns, and onRequestPermissionsResultFragment calls back here
     * once it is granted. With permission it opens the scanner anchored at the scan menu item and
     * keeps it in permissionScanner.
     */
    public final void requestCameraPermission() {
        if (getParentActivity() != null && permissionScanner == null && scanMenuItem != null) {
            if (getParentActivity().checkSelfPermission("android.permission.CAMERA") != 0) {
                getParentActivity().requestPermissions(new String[]{"android.permission.CAMERA"}, 44);
                return;
            }
            permissionScanner = NfcOverlay.show(this, scanMenuItem, new ScannerCallback((byte) 14), new WalletLinkHandler(this, (byte) 3),
                    new ChatActionRunnable2(this, (byte) 7));
        }
    }

    /**
     * Shows or hides the pager sheet. Hiding resets the saved page, collapses the bottom sheet
     * view and returns the pager to page 0. A running collapse animation is cancelled before a new
     * one starts so two never write cardProgress at once. The change animates over 250ms only when
     * listContainer is attached and laid out and the progress actually moves; otherwise it applies
     * at once. Afterwards the list is rebuilt if the no-wallet decision has changed.
     */
    public final void setWalletVisible(boolean visible) {
        this.walletVisible = visible;
        if (!visible) {
            pendingPosition = 0;
        }
        // The view work needs createView to have run; before that only the flags change.
        if (cardPager != null && sheetFrame != null) {
            if (!visible) {
                bottomSheetView.setExpanded(false);
                cardPager.setPosition(0);
            }
            hideCardSheet();
            ValueAnimator animator = collapseAnimator;
            if (animator != null) {
                collapseAnimator = null;
                animator.cancel();
            }

            final float target = visible ? 1.0F : 0.0F;
            boolean animate = listContainer.isAttachedToWindow() && listContainer.isLaidOut();
            if (visible) {
                cardPager.updatePages(false);
            }
            if (animate && cardProgress != target) {
                // The sheet is made visible before animating so the fade can be seen from its
                // first frame.
                sheetFrame.setVisibility(0);
                (collapseAnimator = ValueAnimator.ofFloat(cardProgress, target)).setDuration(250L);
                collapseAnimator.setInterpolator(Interpolators2.DEFAULT);
                collapseAnimator.addUpdateListener(new AnimatorUpdateHandler5(this, (byte) 0));
                collapseAnimator.addListener(new AnimatorListener2(this, target, (byte) 8));
                collapseAnimator.start();
            } else {
                applyCardProgress(target);
                cardPager.updatePages(false);
            }
            // Rebuilds only when the layout chosen by buildSettingsItems no longer matches.
            if (listView != null && showingNoWallet != isNoWalletState()) {
                refreshListScroll(false);
            }
        }
    }

    /**
     * Applies progress at once to the sheet alpha, the header layout and the list padding.
     * Example: at progress 0.5 with dp(46) equal to 92 pixels, the padding becomes 46; both pages
     * are re-padded only when that number changes.
     */
    public final void applyCardProgress(float progress) {
        cardProgress = progress;
        sheetFrame.setAlpha(progress);
        updateHeaderLayout();
        int expandedPadding = Math.round(AndroidUtilities.dp(46.0F) * progress);
        if (listPadding != expandedPadding) {
            listPadding = expandedPadding;
            updateListPadding(0);
            updateListPadding(1);
        }
    }

    /**
     * The no-wallet layout is chosen only when the wallet is not visible and the transaction
     * manager exists, holds no transactions, is not loading and has reached the end; while a first
     * page is still loading, the normal layout stays.
     */
    public final boolean isNoWalletState() {
        if (!walletVisible) {
            TransactionManager manager = walletTransactions;
            if (manager != null && manager.sortedTransactions.isEmpty()) {
                TransactionManager current = walletTransactions;
                if (!current.loading && current.endReached) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing before the list exists, and first collapses the bottom sheet view. If no expand
     * animation is set and the card is near the top, a card row partly scrolled off is scrolled
     * back down to the list's top padding. Otherwise the card expand animation runs and
     * scrollRunnable is rescheduled for delay + 260ms, 260 being the expand duration in
     * animateCardExpand; when delay is not positive it is only cancelled.
     */
    public final void scrollToTransactions(long delay) {
        if (listView != null) {
            SearchToggleView toggle = this.bottomSheetView;
            if (toggle != null) {
                toggle.collapse();
            }
            if (expandProgress <= 0.0F && isHeaderAtTop()) {
                // isHeaderAtTop has already checked that this row is laid out, so
                // findViewByPosition is not null here.
                int offset = listView.layoutManager.findViewByPosition(cardPosition).getTop() - listView.getPaddingTop();
                listView.stopScroll();
                if (offset < 0) {
                    listView.smoothScrollBy(0, offset, Interpolators2.DEFAULT);
                    return;
                }
            } else {
                listView.stopScroll();
                animateCardExpand(true);
                ChatActionRunnable2 runnable = this.scrollRunnable;
                AndroidUtilities.cancelRunOnUIThread(runnable);
                if (delay > 0L) {
                    AndroidUtilities.runOnUIThread(runnable, delay + 260L);
                }
            }
        }
    }

    /**
     * Drops any pending scroll request, collapses the bottom sheet view and puts the pager back on
     * page 0.
     */
    public final void resetCardState() {
        pendingScroll = false;
        SearchToggleView toggle = this.bottomSheetView;
        if (toggle != null) {
            toggle.setExpanded(false);
        }
        pendingPosition = 0;
        PagerController pager = cardPager;
        if (pager != null) {
            pager.setPosition(0);
        }
    }

    /**
     * Detaches the overscroll listener and the pending hide runnable from the list and zeroes the
     * card's extra tilt; createView calls this first so the listener is not added twice.
     */
    public final void clearScrollListener() {
        walletReady = false;
        RecyclerListView list = this.listView;
        if (list != null) {
            list.overscrollEffect.listeners.remove(scrollListener);
            this.listView.removeCallbacks(hideRunnable);
        }
        WalletCard card = cardView;
        if (card != null) {
            card.setAdditionalTilt(0.0F);
        }
    }

    /**
     * Refreshes the header cards, the send button's enabled state and the balance texts. Without a
     * wallet both texts show skeletons and nothing else changes. With one, the balance reads icon,
     * formatted amount, then a unit label styled by tonSpanStyle, and the fiat line falls back to
     * a skeleton when empty. Colors are reapplied for the current cardFraction, the wallet state
     * is loaded if idle and never loaded, and the card number shows the uppercased address in
     * groups of four.
     */
    public final void refreshBalanceViews() {
        final WalletController controller = WalletController.forAccount(currentAccount);
        refreshWalletState();
        sendButton.setEnabled(controller.hasWallet() && controller.canSend());
        if (!controller.hasWallet()) {
            balanceTextView.setText(getPlaceholderText(0));
            usdBalanceTextView.setText(getPlaceholderText(1));
            return;
        }
        long nanos = controller.getBalance();
        SpannableStringBuilder balanceText = new SpannableStringBuilder();
        // The icon span is created once and kept in tonSpan so updateTextColors can retint it
        // later.
        if (this.balance == null) {
            this.balance = new SpannableString("G");
            WalletCardView styleHost = cardView;
            styleHost.getClass();
            TonSpan span = tonSpan = new TonSpan(styleHost);
            SpannableString icon = this.balance;
            icon.setSpan(span, 0, icon.length(), 33);
        }
        balanceText.append(this.balance);
        balanceText.append(" ");
        balanceText.append(WalletCard.formatBalance(nanos));
        balanceText.append(" ");
        // unitStart marks where the unit label begins, so only the label gets the unit style.
        int unitStart = balanceText.length();
        balanceText.append(LocaleController.getString(2131748467, null));
        TonSpanStyle unitStyle = tonSpanStyle;
        if (unitStyle == null) {
            unitStyle = new TonSpanStyle();
            unitStyle.color = -9577217;
            tonSpanStyle = unitStyle;
        }
        balanceText.setSpan(unitStyle, unitStart, balanceText.length(), 33);
        balanceTextView.setText(balanceText);
        CharSequence fiat = WalletController.forAccount(currentAccount).formatFiat(nanos, false);
        if (TextUtils.isEmpty(fiat)) {
            usdBalanceTextView.setText(getPlaceholderText(1));
        } else {
            usdBalanceTextView.setText(fiat);
        }
        updateTextColors(cardFraction);
        WalletState state = walletState;
        // Loads only when nothing is loading, nothing has loaded and no request is pending, so
        // repeated refreshes do not stack requests.
        if (state != null && !state.loading && !state.loaded && state.pendingRequest == null) {
            state.load();
        }
        String address = controller.getAddress();
        if (!TextUtils.isEmpty(address)) {
            cardView.setCardNumber(formatAddressGroups(address.toUpperCase()));
        }
    }

    // Projects the balance layout from the card onto the action bar anchor while the card scrolls away.
    public final void updateCardTransform() {
        // Works only once cardBounds is captured and the anchor is attached. It maps the balance
        // area's corners through the card's current transform to find where they sit now, computes
        // where the same corners would sit, scaled by 0.7826087, beside the anchor in the action
        // bar, blends each corner by cardFraction, and turns the four pairs into one perspective
        // matrix with setPolyToPoly. At cardFraction 0 the balance stays on the card; at 1 it sits
        // in the bar.
        Rect bounds = cardBounds;
        if (!bounds.isEmpty() && anchorView.isAttachedToWindow()) {
            WalletCard card = cardView;
            ContentLayout layer = cardLayer;
            Matrix matrix = cardMatrix;
            // getTransform fills matrix with the card's mapping into cardLayer and returns false
            // when there is none, in which case nothing moves.
            if (card.getTransform(layer, matrix)) {
                float w = bounds.width();
                float h = bounds.height();
                // Corner order is (0,0), (w,0), (w,h), (0,h): indices 1 and 2 take x = w, indices
                // 2 and 3 take y = h. srcPoints are local corners and dstSourcePoints the same
                // corners offset by the bounds' top-left.
                for (int index = 0; index < 4; index++) {
                    float x = (index == 1 || index == 2) ? w : 0.0F;
                    float y = index >= 2 ? h : 0.0F;
                    int xIndex = index << 1;
                    srcPoints[xIndex] = x;
                    srcPoints[xIndex + 1] = y;
                    dstSourcePoints[xIndex] = bounds.left + x;
                    dstSourcePoints[xIndex + 1] = bounds.top + y;
                }
                matrix.mapPoints(dstSourcePoints);
                View layerView = cardLayer;
                layerView.getLocationInWindow(viewPos);
                View anchor = anchorView;
                anchor.getLocationInWindow(windowPos);
                cardView.setOverlayProgress(cardFraction, this.quickSwapContainer.getWidth() / 0.7826087F);
                // Offsets from cardLayer to the anchor in window coordinates; the vertical one
                // goes through scaleOffset with the same 0.7826087 scale and a 0.5 factor.
                float dx = windowPos[0] - viewPos[0];
                float dy = ViewHelper.scaleOffset(h, 0.7826087F, 0.5F, windowPos[1] - viewPos[1]);
                for (int index = 0; index < 4; index++) {
                    int xIndex = index << 1;
                    // Linear blend per coordinate: at cardFraction 0.25 a corner sits a quarter of
                    // the way from its spot on the card to its spot in the bar.
                    dstPoints[xIndex] = AndroidUtilities.lerp(dstSourcePoints[xIndex], srcPoints[xIndex] * 0.7826087F + dx, cardFraction);
                    int yIndex = xIndex + 1;
                    dstPoints[yIndex] = AndroidUtilities.lerp(dstSourcePoints[yIndex], srcPoints[yIndex] * 0.7826087F + dy, cardFraction);
                }
                // cardLayer is invalidated only when a valid matrix differs from the one last
                // stored in cardMatrix2, so redraws happen only on real changes.
                boolean changed = polyMatrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4);
                Matrix target = cardMatrix2;
                if (changed && !target.equals(polyMatrix)) {
                    target.set(polyMatrix);
                    cardLayer.invalidate();
                }
                WalletCard walletCard = cardView;
                Matrix contentMatrix = walletCard.contentMatrix;
                Matrix concatTransform = walletCard.concatMatrix;
                Matrix inverseTransform = walletCard.inverseMatrix;
                // When the card matrix can be inverted, the content matrix combines that inverse
                // with the target matrix; the content view is invalidated only when the result
                // changes or was never set.
                if (matrix.invert(inverseTransform)) {
                    concatTransform.setConcat(inverseTransform, target);
                    if (!walletCard.hasContentMatrix || !contentMatrix.equals(concatTransform)) {
                        contentMatrix.set(concatTransform);
                        walletCard.hasContentMatrix = true;
                        walletCard.contentView.invalidate();
                    }
                }
                // The fiat text grows from 1 to 1.0952381 times, pivoted at its top-left corner,
                // as cardFraction goes from 0 to 1.
                float scale = AndroidUtilities.lerp(1.0F, 1.0952381F, cardFraction);
                usdBalanceTextView.setPivotX(0.0F);
                usdBalanceTextView.setPivotY(0.0F);
                usdBalanceTextView.setScaleX(scale);
                usdBalanceTextView.setScaleY(scale);
            }
        }
    }

    /**
     * Runs on scroll frames and animation ticks once the header views exist. It derives
     * scrollFraction from the card row's position, damps it into cardFraction while an expand or
     * scroll animation runs, then positions, scales, fades and hides the floating card, moves the
     * balance block between card and action-bar overlay, and fades the bar titles. cardPosition
     * must point at the header card item.
     */
    public final void updateScrollAnimation() {
        if (this.listView != null && cardView != null && balanceContainer != null && anchorView != null) {
            View layer = cardLayer;
            if (layer != null && simpleActionBar != null) {
                layer.bringToFront();
                View cardRow = this.listView.layoutManager.findViewByPosition(cardPosition);
                RecyclerListView list = this.listView;
                float fraction;
                // When the card row is not laid out, the list has either scrolled past it, giving
                // fraction 1, or not yet reached it, giving fraction 0.
                if (cardRow == null) {
                    if (list.layoutManager.findFirstVisibleItemPosition() > cardPosition) {
                        fraction = 1.0F;
                    } else {
                        fraction = 0.0F;
                    }
                } else {
                    // Share of the row hidden above the top padding. Example: padding top 100, row
                    // top 40 and row height 240 give 60 / 240 = 0.25.
                    fraction = Utilities.clamp((float) (list.getPaddingTop() - cardRow.getTop()) / cardRow.getHeight(), 1.0F, 0.0F);
                }
                scrollFraction = fraction;
                float expand = this.expandProgress;
                // During the expand animation the fraction is forced to 0; during a pure scroll
                // animation it is scaled by 1 − scrollProgress, so at scrollProgress 0.5 a raw 0.4
                // becomes 0.2.
                boolean animating = expand > 0.0F || this.scrollProgress > 0.0F;
                if (animating) {
                    if (expand > 0.0F) {
                        fraction = 0.0F;
                    } else {
                        fraction = (1.0F - this.scrollProgress) * fraction;
                    }
                }
                cardFraction = fraction;
                updateCardTilt();
                // As the card collapses it is pushed down by up to half its height plus 24dp,
                // scaled by cardFraction.
                float shadowOffset = cardRow != null
                        ? Math.max(0.0F, cardRow.getHeight() / 2.0F + AndroidUtilities.dp(24.0F)) * cardFraction : 0.0F;
                // The card shrinks from 1 to 0.8, pivoted at its top center, and fades out over
                // the last quarter of fraction: at 0.875 inverseLerp gives 0.5, so alpha is 0.5.
                float cardScale = AndroidUtilities.lerp(1.0F, 0.8F, cardFraction);
                View card = cardView;
                card.setPivotX(card.getWidth() * 0.5F);
                cardView.setPivotY(0.0F);
                cardView.setScaleX(cardScale);
                cardView.setScaleY(cardScale);
                cardView.setAlpha(1.0F - Utilities.clamp01(AndroidUtilities.inverseLerp(fraction, 0.75F, 1.0F)));
                // 4 is INVISIBLE and 0 is VISIBLE. Outside animations the floating card is hidden
                // when its row is missing, fully collapsed, or outside the list's padded viewport;
                // during animations it stays visible.
                cardView.setVisibility(!animating && (cardRow == null || !(fraction < 1.0F) || cardRow.getBottom() <= this.listView.getPaddingTop()
                        || cardRow.getTop() >= this.listView.getHeight() - this.listView.getPaddingBottom()) ? 4 : 0);
                int[] hostPos = this.actionBarPos;
                int[] listPos = this.parentPos;
                // Translation is computed in cardHost coordinates: list offset plus row position
                // plus headerView position, centered horizontally on the header.
                if (cardRow != null) {
                    this.listView.getLocationInWindow(listPos);
                    this.cardHost.getLocationInWindow(hostPos);
                    View cardRef = cardView;
                    float offsetX = listPos[0] - hostPos[0];
                    float rowX = cardRow.getX() + offsetX;
                    float headerX = this.headerView.getX() + rowX;
                    cardRef.setTranslationX((this.headerView.getWidth() - cardView.getWidth()) / 2.0F + headerX);
                    View cardRef2 = cardView;
                    float offsetY = listPos[1] - hostPos[1];
                    float rowY = cardRow.getY() + offsetY;
                    cardRef2.setTranslationY(this.headerView.getY() + rowY + shadowOffset);
                }
                // During animations the card floats just under the action bar. Collapsing starts
                // at scale 0.6 and grows by 0.3 × progress; expanding starts at 0.84 and grows by
                // up to 0.06, which it reaches once progress hits 1/1.8. Expanding also starts 35%
                // of the card height higher and slides down as progress rises.
                if (animating) {
                    boolean collapsing = this.expandProgress == 0.0F;
                    float progress = this.scrollProgress;
                    float scaleGrowth;
                    float scaleStart;
                    if (collapsing) {
                        scaleGrowth = 0.3F * progress;
                        scaleStart = 0.6F;
                    } else {
                        scaleGrowth = Math.min(1.0F, 1.8F * progress) * 0.06F;
                        scaleStart = 0.84F;
                    }
                    float scale = scaleGrowth + scaleStart;
                    simpleActionBar.getLocationInWindow(listPos);
                    this.cardHost.getLocationInWindow(hostPos);
                    int barTop = listPos[1] - hostPos[1];
                    int barBottom = simpleActionBar.getHeight() + barTop;
                    float y = AndroidUtilities.dp(4.0F) + barBottom - (1.0F - progress) * (collapsing ? 0.0F : cardView.getHeight() * 0.35F);
                    if (collapsing) {
                        y = ViewHelper.centerOffset(0.9F - scale, cardView.getHeight(), 2.0F, y);
                    }
                    float x = (this.cardHost.getWidth() - cardView.getWidth()) / 2.0F;
                    // When expanding, alpha runs twice as fast as progress and reaches 1 at half
                    // progress.
                    if (!collapsing) {
                        progress = Math.min(1.0F, progress * 2.0F);
                    }
                    if (cardRow != null) {
                        this.listView.getLocationInWindow(listPos);
                        float offsetX = listPos[0] - hostPos[0];
                        float rowX = cardRow.getX() + offsetX;
                        float headerX = this.headerView.getX() + rowX;
                        float targetX = (this.headerView.getWidth() - cardView.getWidth()) / 2.0F + headerX;
                        float offsetY = listPos[1] - hostPos[1];
                        float rowY = cardRow.getY() + offsetY;
                        float targetY = this.headerView.getY() + rowY;
                        // settle measures how close the floating position is to the row's resting
                        // spot: 1 once the gap is zero or negative, 0 for gaps of half the card
                        // height or more. Example: a gap of a quarter card height gives 0.5.
                        float settle = Utilities.clamp01(1.0F - (y - targetY) / (cardView.getHeight() * 0.5F));
                        // Once settled, the animation ends: runnable and animator are cancelled,
                        // both progresses are zeroed, and the method reruns once for the static
                        // layout; that rerun cannot recurse again because animating is then false.
                        if (settle >= 1.0F) {
                            AndroidUtilities.cancelRunOnUIThread(this.scrollRunnable);
                            ValueAnimator animator = this.heightAnimator;
                            if (animator != null) {
                                this.heightAnimator = null;
                                animator.cancel();
                            }
                            this.scrollProgress = 0.0F;
                            this.expandProgress = 0.0F;
                            updateScrollAnimation();
                            return;
                        }
                        // A partly settled card blends its floating pose toward the row pose by
                        // settle.
                        x = AndroidUtilities.lerp(x, targetX, settle);
                        y = AndroidUtilities.lerp(y, targetY, settle);
                        scale = AndroidUtilities.lerp(scale, 1.0F, settle);
                        progress = AndroidUtilities.lerp(progress, 1.0F, settle);
                    }
                    View cardRef = cardView;
                    cardRef.setPivotX(cardRef.getWidth() * 0.5F);
                    cardView.setPivotY(0.0F);
                    cardView.setScaleX(scale);
                    cardView.setScaleY(scale);
                    cardView.setTranslationX(x);
                    cardView.setTranslationY(y);
                    cardView.setAlpha(progress);
                }
                // The balance block sits inside the card while fraction is 0 and in the action-bar
                // overlay while it is above 0; the move happens only when that changes. Entering
                // the overlay needs measured bounds, so a block of zero size skips the move and a
                // later frame retries it.
                boolean stickyActive = fraction > 0.0F;
                updateOverlay: {
                    if (cardInOverlay != stickyActive) {
                        View container = balanceContainer;
                        if (container != null) {
                            Rect rect = cardBounds;
                            if (stickyActive) {
                                if (container.getWidth() == 0 || balanceContainer.getHeight() == 0) {
                                    break updateOverlay;
                                }
                                rect.set(balanceContainer.getLeft(), balanceContainer.getTop(), balanceContainer.getRight(), balanceContainer.getBottom());
                            }
                            // The card's front-content callback is cleared before any reparenting.
                            cardView.setOnFrontContentPresented(null);
                            AndroidUtilities.removeFromParent(balanceContainer);
                            cardInOverlay = stickyActive;
                            if (stickyActive) {
                                cardLayer.addView(balanceContainer, new FrameLayout.LayoutParams(rect.width(), rect.height(), 51));
                                balanceContainer.layout(0, 0, rect.width(), rect.height());
                                updateCardTransform();
                            } else {
                                // Leaving the overlay puts the card's front view back in its
                                // container with every transform reset, and lays the balance block
                                // out at its recorded bounds.
                                WalletCard walletCard = cardView;
                                walletCard.setOverlayProgress(0.0F, 0.0F);
                                View frontView = walletCard.frontView;
                                AndroidUtilities.removeFromParent(frontView);
                                frontView.setScaleX(1.0F);
                                frontView.setScaleY(1.0F);
                                frontView.setRotationX(0.0F);
                                frontView.setRotationY(0.0F);
                                frontView.setTranslationX(0.0F);
                                frontView.setTranslationY(0.0F);
                                View backView = walletCard.backView;
                                backView.setScaleX(1.0F);
                                backView.setScaleY(1.0F);
                                walletCard.frontContainer.addView(frontView, walletCard.frontLayoutParams);
                                balanceContainer.layout(rect.left, rect.top, rect.right, rect.bottom);
                                cardView.getClass();
                                updateCardTransform();
                            }
                            cardLayer.invalidate();
                        }
                    }
                }
                updateTextColors(fraction);
                if (cardInOverlay) {
                    updateCardTransform();
                }
                // The titles fade out as fraction rises and slide up by up to 8dp.
                float titlesAlpha = 1.0F - fraction;
                simpleActionBar.setTitlesAlpha(titlesAlpha);
                if (simpleActionBar.getTitleTextView() != null) {
                    simpleActionBar.getTitleTextView().setTranslationY((1.0F - titlesAlpha) * -AndroidUtilities.dp(8.0F));
                }
            }
        }
    }

    /**
     * Blends every balance color by fraction, 0 meaning on the card and 1 in the bar. The balance
     * text goes from white to theme text. The fiat text starts from a color sampled from the
     * card's colorStops, or a fixed fallback, and ends at theme text with alpha 143. The icon tint
     * goes from white to accent, and the unit label fades out entirely.
     */
    public final void updateTextColors(float fraction) {
        int textColor = getThemedColor(Theme.keyText);
        balanceTextView.setTextColor(AndroidUtilities.blendColor(fraction, -1, textColor));
        BalanceTextView fiatView = usdBalanceTextView;
        float[] stops = cardView.colorStops;
        int fiatFallback = -7868417;
        // With colorStops, samples at indices 0 and 3 are blended by stops[8], so colorStops must
        // hold at least nine values.
        if (stops != null) {
            int first = MathUtils3.sampleColor(-7868417, 0, stops);
            int second = MathUtils3.sampleColor(-7868417, 3, stops);
            fiatFallback = ColorUtils2.blend(stops[8], first, second);
        }
        fiatView.setTextColor(AndroidUtilities.blendColor(fraction, fiatFallback, ColorUtils2.setAlpha(textColor, 143)));
        IconSpan icon = tonSpan;
        if (icon != null) {
            icon.tintColor = AndroidUtilities.blendColor(fraction, -1, getThemedColor(Theme.keyAccent));
        }
        TonSpanStyle unitStyle = tonSpanStyle;
        if (unitStyle != null) {
            float[] stops2 = cardView.colorStops;
            int unitFallback = -9577217;
            if (stops2 != null) {
                int first = MathUtils3.sampleColor(-9577217, 0, stops2);
                int second = MathUtils3.sampleColor(-9577217, 3, stops2);
                unitFallback = ColorUtils2.blend(stops2[8], first, second);
            }
            // Alpha is round((1 − fraction) × 255): fraction 0.5 gives 128 and fraction 1 gives 0.
            unitStyle.color = ColorUtils2.setAlpha(unitFallback, Math.round((1.0F - fraction) * 255.0F));
        }
        balanceTextView.invalidate();
    }

    /**
     * Builds the adapter items in a fixed order: header container, the card (its index stored in
     * cardPosition), the action row, then either three feature rows and cardFrame for the
     * no-wallet layout, or an optional promo and listContainer. listContainer must be the last
     * item because isListAttached looks for it there. Every rebuild also hides the hint view.
     */
    @Override
    public final void buildSettingsItems(ArrayList items, BaseSearchFragment adapter) {
        WalletController walletController = WalletController.forAccount(currentAccount);
        refreshWalletState();

        items.add(ItemHolder3.fromView(headerContainer));

        cardPosition = items.size();
        BlurView header = this.headerView;
        ItemHolder3 headerItem = new ItemHolder3(-4);
        headerItem.view = header;
        headerItem.spanSize = -1;
        headerItem.fullWidth = true;
        items.add(headerItem);

        items.add(ItemHolder3.fromView(actionRow));

        // Stored so later refreshes can tell when the layout choice flips.
        showingNoWallet = isNoWalletState();

        if (showingNoWallet) {
            String primaryAction = LocaleController.getString(2131740569, null);
            String detailText = LocaleController.getString(2131740568, null);
            int viewType = FeatureCell.viewType;
            ItemHolder3 ra = ItemHolder3.ofType(FeatureCell.class);
            ra.iconResId = 2131233294;
            ra.text = primaryAction;
            ra.subtext = detailText;
            items.add(ra);
            String getMoreText = LocaleController.getString(2131740667, null);
            String activationHint = LocaleController.getString(2131740666, null);
            ItemHolder3 ra2 = ItemHolder3.ofType(FeatureCell.class);
            ra2.iconResId = 2131233292;
            ra2.text = getMoreText;
            ra2.subtext = activationHint;
            items.add(ra2);
            String depositTitle = LocaleController.getString(2131740816, null);
            String depositDetail = LocaleController.getString(2131740815, null);
            ItemHolder3 ra3 = ItemHolder3.ofType(FeatureCell.class);
            ra3.iconResId = 2131233296;
            ra3.text = depositTitle;
            ra3.subtext = depositDetail;
            items.add(ra3);

            items.add(ItemHolder3.fromView(cardFrame));
        } else if (listContainer != null) {
            // The promo appears only after the password state has arrived, when no password is set
            // and the balance exceeds 500,000,000.
            if (passwordLoaded && !hasPassword && walletController.getBalance() > 500000000L) {
                items.add(ItemHolder3.fromWideView(contentFrame));
            }
            // The list item gets weight 1 and span size 0, unlike the full-width header item.
            ContainerLayout container = listContainer;
            ItemHolder3 lb = new ItemHolder3(-3);
            lb.view = container;
            lb.spanSize = 0;
            lb.weight = 1;
            items.add(lb);
        }

        // Any hint animation is cancelled and the hint made transparent and invisible (4 is
        // INVISIBLE).
        View hint = this.hintView;
        if (hint != null) {
            hintPending = false;
            hint.animate().cancel();
            this.hintView.setAlpha(0.0F);
            this.hintView.setVisibility(4);
        }
    }

    /**
     * Picks the receive and send button color from the card's sticker style, keeps it apart from
     * the background, and applies it only when it changed. A style with at least 18 values blends
     * two variants of the accent by style[8]; each variant is shifted using style[10..11] or
     * style[14..15], or stays the plain accent when its shift is negative.
     */
    public final void applyStickerTint(float[] style) {
        if (receiveButton != null && sendButton != null) {
            float[] surfaceHsv = MathUtils3.colorToHsv(getThemedColor(Theme.keyBackground));
            int index = 0;
            float surfaceTone = surfaceHsv[0];
            boolean darkSurface = surfaceTone < 0.6F;
            int baseBackground = getThemedColor(Theme.keyAccent);
            float minTone = 0.0F;
            if (style != null && style.length >= 18) {
                int[] variants = new int[2];
                for (int vi = 0; vi < 2; vi++) {
                    int base = vi << 2;
                    float shift = style[base + 10];
                    int variant;
                    if (shift < 0.0F) {
                        variant = baseBackground;
                    } else {
                        variant = MathUtils3.shiftColor(baseBackground, (int) shift, (int) style[base + 11]);
                    }
                    variants[vi] = variant;
                }
                baseBackground = ColorUtils2.blend(style[8], variants[0], variants[1]);
            }
            float maxTone;
            // Allowed range for component 0 of colorToHsv: on a surface below 0.6 it is [surface +
            // 0.25, 1], otherwise [0, surface − 0.2]. Example: surface 0.3 and a color at 0.4 give
            // the range [0.55, 1], so the color is moved to 0.55.
            if (darkSurface) {
                minTone = surfaceTone + 0.25F;
                maxTone = 1.0F;
            } else {
                maxTone = surfaceTone - 0.2F;
            }
            float[] colorHsv = MathUtils3.colorToHsv(baseBackground);
            float colorTone = colorHsv[0];
            int textColor = -16777216;
            // keep the button color distinguishable from the surface
            if (!(colorTone >= minTone) || !(colorTone <= maxTone)) {
                // Only the RGB bits are replaced; the mask keeps the original alpha byte.
                baseBackground = baseBackground & ~0xffffff
                        | MathUtils3.hsvToColor(Math.max(minTone, Math.min(maxTone, colorTone)), colorHsv[1], colorHsv[2]) & 0xffffff;
            }
            if (baseBackground != lastColor) {
                lastColor = baseBackground;
                // Text stays black on colors with luminance above 0.55 and switches to the themed
                // accent text color otherwise.
                if (!(ColorUtils2.luminance(baseBackground) > 0.550000011920929)) {
                    textColor = getThemedColor(Theme.keyAccentText);
                }
                ActionButton[] buttons = {receiveButton, sendButton};
                for (; index < 2; index++) {
                    ActionButton btn = buttons[index];
                    btn.setColor(baseBackground);
                    btn.setTextColor(textColor);
                }
            }
        }
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131740518, null);
    }

    /**
     * Tilt combines scroll and overscroll. The scroll part is max(0, 10f + 90√f − 10) with f =
     * cardFraction; the pull part takes each edge's pull × 40, capped at 10, one edge positive and
     * the other negative. Example: f = 0.25 gives 2.5 + 45 − 10 = 37.5 with no pull, and f = 0
     * gives 0. Gyroscope influence is 1 − f^0.33: 1 with the card in place, 0 when fully
     * collapsed.
     */
    public final void updateCardTilt() {
        RecyclerListView list = this.listView;
        if (list != null && cardView != null) {
            float pullUp = list.overscrollEffect.getPull(1);
            float pullDown = this.listView.overscrollEffect.getPull(3);
            float base = -Math.min(10.0F, pullUp * 40.0F);
            float pullTilt = Math.min(10.0F, pullDown * 40.0F) + base;
            WalletCard card = cardView;
            float scrollTilt = (float) Math.sqrt(Utilities.clamp01(cardFraction)) * 90.0F - 10.0F;
            card.setAdditionalTilt(Math.max(0.0F, cardFraction * 10.0F + scrollTilt) + pullTilt);
            cardView.setUseGyroscope(1.0F - (float) Math.pow(cardFraction, 0.33000001311302185));
        }
    }

    /**
     * Item rows open their sheet; the row with id -10001 reloads the wallet state when one exists;
     * transaction rows open the plain transaction sheet, which can page through neighbors.
     */
    @Override
    public final void onSettingClick(ItemHolder3 item, View view) {
        Object object = item.object;
        if (object instanceof TL_wallet.nftItem) {
            showNftSheet((TL_wallet.nftItem) object);
            return;
        }
        if (item.id == -10001) {
            WalletState state = walletState;
            if (state != null) {
                state.load();
                return;
            }
        }
        if (object instanceof TL_wallet.walletTransaction) {
            showTransactionDialog(getParentActivity(), currentAccount, (TL_wallet.walletTransaction) item.object, null, null, null, null,
                    getResourceProvider());
        }
    }

    /**
     * When the no-wallet decision flips, every list stops scrolling, the adapter is rebuilt, the
     * main list jumps to the top and a follow-up runnable is posted. In the normal layout each
     * page is then refreshed, keeping pages that were at the top pinned there, and two more
     * runnables are posted to the list container.
     */
    public final void refreshListScroll(boolean restoreScroll) {
        boolean noWallet = isNoWalletState();
        RecyclerListView activeList = this.listView;
        RecyclerListView[] lists = this.listViews;
        if (activeList != null && showingNoWallet != noWallet) {
            showingNoWallet = noWallet;
            activeList.stopScroll();
            for (RecyclerListView page : lists) {
                if (page != null) {
                    page.stopScroll();
                }
            }
            this.listView.adapter.update(false);
            this.listView.layoutManager.scrollToPositionWithOffset(0, 0);
            this.listView.post(new ChatActionRunnable2(this, (byte) 6));
        }
        if (!noWallet) {
            for (RecyclerListView page : lists) {
                if (page != null) {
                    updateListScroll(page, restoreScroll);
                }
            }
            View container = listContainer;
            if (container != null) {
                container.post(new ChatActionRunnable2(this, (byte) 2));
                listContainer.post(new ChatActionRunnable2(this, (byte) 3));
            }
        }
    }

    /**
     * Swipe-back is blocked while the glass menu overlay is active.
     */
    @Override
    public final boolean canBeginSlide() {
        QrScanOverlay overlay = glassMenu;
        return (overlay == null || !overlay.active) && super.canBeginSlide();
    }

    /**
     * Can run more than once for one fragment, so it first cancels the collapse animation,
     * detaches scroll hooks, destroys the old overlay and forgets old views. It then builds the
     * menu, header cards, hint, promo, the action-bar anchor, the floating card, action buttons,
     * and the pager with tabs and sheet. Finally it applies visibility, refreshes balances and
     * requests the first transaction page; setWalletVisible and refreshBalanceViews need all these
     * fields in place.
     */
    @Override
    public final View createView(Context context) {
        ValueAnimator animator = collapseAnimator;
        if (animator != null) {
            collapseAnimator = null;
            animator.cancel();
        }
        clearScrollListener();
        ScrollSync sync = scrollSync;
        if (sync != null) {
            sync.attach(null);
        }
        this.headerView = null;
        cardInset = null;
        headerContainer = null;
        listContainer = null;
        cardPager = null;
        RecyclerListView[] lists = listViews;
        lists[0] = null;
        lists[1] = null;
        // The wallet counts as visible only when its state already has items; a pending scroll
        // request then opens page 1.
        WalletState state = walletState;
        boolean visible = state != null && !state.items.isEmpty();
        walletVisible = visible;
        if (!visible) {
            pendingPosition = 0;
        } else if (pendingScroll) {
            pendingPosition = 1;
        }
        QrScanOverlay overlay = glassMenu;
        if (overlay != null) {
            overlay.destroy();
        }
        glassMenu = null;
        // The base view is wrapped in a root layout so the card host and overlays can be stacked
        // above it.
        View view = super.createView(context);
        ViewGroup root = new FragmentRootLayout(this, context);
        root.addView(view, LayoutHelper.createFrame(-1.0F, -1));
        this.fragmentView = root;
        ThemeUtils3.bindBackgroundColor(Theme.keyBackground, getResourceProvider(), root);
        simpleActionBar.setClipChildren(false);
        simpleActionBar.setClipToPadding(false);
        ActionBarMenu menu = simpleActionBar.createMenu();
        (scanMenuItem = menu.addItem(2, 2131233075)).setOnClickListener(new ClickAction2(this, (byte) 0));
        IconHolder more = menu.addItem(1, 2131231373);
        more.setOnClickListener(new ActionHandler(this, context, more, (byte) 5));

        (headerContainer = new ContainerLayout(this, context, (byte) 1)).setClipToPadding(false);
        headerContainer.setClipChildren(false);
        headerContainer.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), AndroidUtilities.dp(4.0F));
        (cardInset = new WalletHeaderView(this, context)).setDefaultRadiusDp(22);
        cardInset.setOnAnimatedHeightChangedListener(new ChatActionRunnable2(this, (byte) 8));

        (balanceLabelView = new TextView(context)).setText(LocaleController.getString(2131740457, null));
        // createBalanceCard adds each card to cardInset, so cardInset must exist before these
        // three calls; each card runs its own runnable on click.
        balanceCardFrame = createBalanceCard(balanceLabelView, new ChatActionRunnable2(this, (byte) 10));
        tonCardFrame = createBalanceCard(tonLabelView = new TextView(context), new ChatActionRunnable2(this, (byte) 11));
        starsCardFrame = createBalanceCard(starsLabelView = new TextView(context), new ChatActionRunnable2(this, (byte) 12));
        headerContainer.addView(cardInset, LayoutHelper.createFrame(-2.0F, -1));

        // The hint starts transparent and invisible; buildSettingsItems and onInsets handle it
        // afterwards.
        BaseTextView hint = this.hintView = new BaseTextView(context, null);
        hintPending = false;
        hint.setAlpha(0.0F);
        BaseTextView hintRef = this.hintView;
        int grayKey = Theme.keyTextGray;
        ThemeUtils3.bindTextColor(hintRef, grayKey, this.resourceProvider);
        this.hintView.setTextSize(1, 13.0F);
        this.hintView.setGravity(17);
        this.hintView.setText(linkifyBold(LocaleController.getString(2131740528, null), Theme.keyLink, this.resourceProvider,
                new ClickAction(context, (byte) 2)));
        this.hintView.setVisibility(4);
        if ((FrameLayout) view != null) {
            ((FrameLayout) view).addView(this.hintView, LayoutHelper.frameWithMargins(-1, -2.0F, 81, 12.0F, 0.0F, 12.0F, 24.0F));
        }

        (cardFrame = new BlurView(this, context, (byte) 0)).setImportantForAccessibility(2);
        contentFrame = new FrameLayout(context);
        FrameLayout card = new FrameLayout(context);
        balanceLayout = card;
        int cardKey = Theme.keyCardBackground;
        int cardBg = getThemedColor(cardKey);
        int cardBg2 = getThemedColor(cardKey);
        int rippleKey = Theme.keyRipple;
        SafeRippleDrawable cardDrawable = Theme.createRoundRectSelector(cardBg, Theme.blendOver(cardBg2, getThemedColor(rippleKey)), 16, 16);
        ColorSpec cardSpec = ThemeUtils3.colorsFor(cardKey);
        ColorSpec pressedSpec = ThemeUtils3.pressedColorFor(cardKey, rippleKey);
        RenderHost resourceProvider = getResourceProvider();
        card.setBackground(cardDrawable);
        ThemeUtils3.bindBackground(card, cardDrawable, cardSpec, pressedSpec, resourceProvider);
        contentFrame.addView(balanceLayout, LayoutHelper.frameWithMargins(-1, -2.0F, 55, 12.0F, 0.0F, 12.0F, 12.0F));
        ImageView iconView = new ImageView(context);
        float icRadius = AndroidUtilities.dpf2(10.0F);
        ShapeDrawable iconBg = new ShapeDrawable(new RoundRectShape(new float[] { icRadius, icRadius, icRadius, icRadius, icRadius, icRadius, icRadius, icRadius }, null, null));
        iconBg.setShaderFactory(new GradientShaderFactory());
        iconView.setBackground(iconBg);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageResource(2131233301);
        balanceLayout.addView(iconView, LayoutHelper.frameWithMargins(28, 28.0F, 19, 14.0F, 11.0F, 16.0F, 11.0F));
        TextView titleView = new TextView(context);
        ThemeUtils3.bindTextColor(titleView, Theme.keyButtonText, this.resourceProvider);
        Interpolation2.applyTextStyleWithText(16.0F, 1, 2131740619, titleView, null);
        balanceLayout.addView(titleView, LayoutHelper.frameWithMargins(-1, -2.0F, 19, 58.0F, 0.0F, 32.0F, 0.0F));
        balanceLayout.setOnClickListener(new ClickAction2(this, (byte) 1));
        TouchFeedback.addPressScale(balanceLayout, 0.02F, 1.2F);

        (quickSwapContainer = new FrameLayout(context)).setClipChildren(false);
        quickSwapContainer.setClipToPadding(false);
        // The quick-swap container sits inside the action bar, and its 1×1 anchorView marks where
        // the balance block lands when fully collapsed.
        simpleActionBar.addView(quickSwapContainer, LayoutHelper.frameWithMargins(-1, 56.0F, 3, 64.0F, 0.0F, 96.0F, 0.0F));
        View anchor = anchorView = new View(context);
        quickSwapContainer.addView(anchor, LayoutHelper.frameWithGravity(1, 1, 19));
        // Overlay state starts clean so updateScrollAnimation captures fresh bounds on first use.
        cardInOverlay = false;
        cardBounds.setEmpty();
        cardMatrix2.reset();

        (cardLayer = new ContentLayout(this, context)).setClipChildren(false);
        cardLayer.setClipToPadding(false);
        (cardView = new WalletCardView(this, context)).setDiamondOnCard(true);
        cardView.setCardOnClickListener(new ClickAction2(this, (byte) 2));
        // Paired with the removal in clearScrollListener, which already ran above.
        listView.overscrollEffect.listeners.add(scrollListener);
        (this.headerView = new BlurView(this, context, (byte) 1)).setImportantForAccessibility(2);
        (cardHost = new CardHostLayout(this, context)).setClipChildren(false);
        cardHost.setClipToPadding(false);
        cardHost.addView(cardView, LayoutHelper.createFrame(-2.0F, -1));
        root.addView(cardHost, LayoutHelper.createFrame(-1.0F, -1));
        listView.setClipChildren(false);
        listView.setClipToPadding(false);
        // The balance views belong to the card; these fields only reference them.
        balanceContainer = cardView.getBalanceLayout();
        balanceTextView = cardView.getBalanceView();
        usdBalanceTextView = cardView.getUsdBalanceView();
        cardView.setCardHolder(UserUtils.getFullDisplayName(getUserConfig().getCurrentUser()).toUpperCase());
        cardOffset = 0.0F;

        (actionRow = new ActionRowView((byte) 24, context, this)).setOrientation(0);
        actionRow.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), AndroidUtilities.dp(12.0F));
        ActionButton receive = new ActionButton(this.resourceProvider, context, true);
        receive.setRoundRadius(24);
        receiveButton = receive;
        receive.setText(LocaleController.getString(2131740847, null));
        actionRow.addView(receiveButton, LayoutHelper.createLinear(1.0F, 0, 48, 0, 4, 0));
        receiveButton.setOnClickListener(new ClickAction2(this, (byte) 3));
        ActionButton send = new ActionButton(this.resourceProvider, context, true);
        send.setRoundRadius(24);
        sendButton = send;
        send.setText(LocaleController.getString(2131740576, null));
        sendButton.setEnabled(WalletController.forAccount(currentAccount).canSend());
        sendButton.setOnClickListener(new ClickAction2(this, (byte) 4));
        actionRow.addView(sendButton, LayoutHelper.createLinear(1.0F, 0, 48, 4, 0, 0));

        applyStickerTint(cardView.getStickerStyle());
        walletTransactions = WalletController.forAccount(currentAccount).getTransactionManager();
        listView.setDescendantFocusability(131072);
        // The glass menu overlay covers the whole root and is kept in glassMenu for long-press,
        // back and slide handling.
        root.addView(glassMenu = new QrScanOverlay(this, cardView, new ItemCallback(this, root, false, (byte) 18), null),
                LayoutHelper.createFrame(-1.0F, -1));
        walletAddress = "";
        listContainer = new ContainerLayout(this, context, (byte) 0);
        (cardPager = new CardPager(this, context, this.resourceProvider, (byte) 10)).setAllowDisallowInterceptTouch(false);
        cardPager.setAdapter(new PagerPageAdapter((byte) 11, context, this));
        // The pager is registered with the glass engine, and its tabs get a glass background with
        // a 20dp radius.
        glassEngine.register(cardPager);
        (this.cardSlider = cardPager.createTabs(-2, true)).setColors(grayKey, Theme.keyText, grayKey, rippleKey, cardKey);
        SimpleGlass baseSimpleGlass = getBaseSimpleGlass();
        GlassStyle glassStyle = GlassStyles.forTheme(this.resourceProvider);
        TabView tabs = this.cardSlider;
        GlassDrawable tabsGlass = baseSimpleGlass.drawableFactory.create(tabs, null, false);
        tabsGlass.setStyle(glassStyle);
        tabsGlass.setRadius(AndroidUtilities.dp(20.0F));
        tabs.setBlurredBackground(tabsGlass);
        (this.sheetFrame = new FrameLayout(context)).setTranslationZ(AndroidUtilities.dp(20.0F));
        this.sheetFrame.setClipChildren(false);
        this.sheetFrame.setClipToPadding(false);
        (this.bottomSheetView = new SearchToggleView(context, this.cardSlider, this.resourceProvider, new WalletLinkHandler(this, (byte) 0),
                new WalletLinkHandler(this, (byte) 1), new WalletLinkHandler(this, (byte) 2))).setClipChildren(false);
        SearchToggleView toggle = this.bottomSheetView;
        GlassDrawable toggleGlass = baseSimpleGlass.drawableFactory.create(toggle, null, false);
        toggleGlass.setStyle(glassStyle);
        toggleGlass.setRadius(AndroidUtilities.dp(20.0F));
        toggle.background = toggleGlass;
        toggle.invalidate();
        this.sheetFrame.addView(this.bottomSheetView, LayoutHelper.frameWithMargins(-1, 40.0F, 48, 16.0F, 0.0F, 16.0F, 0.0F));
        // Restores the page chosen above before the tab indicator is reset.
        cardPager.setPosition(pendingPosition);
        hideCardSheet();
        listContainer.addView(cardPager);
        ViewGroup viewGroup = (ViewGroup) this.fragmentView;
        FrameLayout sheet = this.sheetFrame;
        QrScanOverlay menuOverlay = glassMenu;
        // Inserted just below glassMenu so the overlay draws above the sheet; without an overlay
        // the sheet goes last.
        viewGroup.addView(sheet, menuOverlay != null ? viewGroup.indexOfChild(menuOverlay) : viewGroup.getChildCount(),
                LayoutHelper.frameWithGravity(-1, 40, 48));

        // Applies the visibility worked out at the start, now that every view exists.
        setWalletVisible(walletVisible);
        WalletState currentState = walletState;
        if (currentState != null) {
            glassMenu.setWalletState(currentState);
        }
        listView.addOnScrollListener(new ScrollListener(this, (byte) 15));
        BaseSearchFragment listAdapter = listView.adapter;
        // Item animations are turned off before the first fill.
        listAdapter.animationsEnabled = false;
        listAdapter.update(false);
        (scrollSync = new ScrollSync(this)).attach(listView);
        refreshBalanceViews();
        // The first page of transactions is requested right away.
        walletTransactions.loadMore();
        simpleActionBar.post(new ChatActionRunnable2(this, (byte) 5));
        listView.post(new ChatActionRunnable2(this, (byte) 6));
        return this.fragmentView;
    }

    /**
     * A long-press on a card item opens it in the overlay and consumes the event; anything else is
     * left unhandled.
     */
    @Override
    public final boolean onSettingLongClick(ItemHolder3 item, View view) {
        if (view instanceof CardItemView) {
            QrScanOverlay overlay = glassMenu;
            if (overlay != null) {
                overlay.openCard((CardItemView) view);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only this fragment's account. walletUpdated refreshes balances and runs listeners
     * once the balance view exists; balancesUpdated refreshes the header cards; passwordUpdated
     * stores a delivered Password or asks for one when none came with it; transactionsUpdated for
     * this fragment's manager loads more when its list is empty and the end is not reached, then
     * refreshes the lists.
     */
    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (account == currentAccount) {
            if (id == NotificationCenter.walletUpdated && balanceTextView != null) {
                refreshBalanceViews();
                for (Runnable runnable : (HashSet<Runnable>) listeners) {
                    runnable.run();
                }
            } else {
                if (id == NotificationCenter.balancesUpdated) {
                    refreshWalletState();
                    return;
                }
                if (id == NotificationCenter.passwordUpdated) {
                    if (args.length > 0) {
                        Object obj = args[0];
                        if (obj instanceof TL_account.Password) {
                            TL_account.Password password = (TL_account.Password) obj;
                            passwordLoaded = true;
                            hasPassword = password.has_password;
                            RecyclerListView list = this.listView;
                            if (list != null) {
                                BaseSearchFragment adapter = list.adapter;
                                if (adapter != null) {
                                    adapter.update(true);
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    // Without a Password argument, a new password request is sent and its answer
                    // comes back through AnswerCallback.
                    getConnectionsManager()
                            .sendRequestTyped(new TL_account.getPassword(), new RequestCallback((byte) 0), new AnswerCallback(this, (byte) 11));
                    return;
                }
                // args[0] is compared by identity with this fragment's manager, so updates from
                // other managers are ignored.
                if (id == NotificationCenter.transactionsUpdated && args.length > 0) {
                    Object obj = args[0];
                    TransactionManager manager = walletTransactions;
                    if (obj == manager) {
                        RecyclerListView list = this.listView;
                        if (list != null && list.adapter != null) {
                            if (manager.transactions.isEmpty()) {
                                TransactionManager current = walletTransactions;
                                if (!current.endReached) {
                                    current.loadMore();
                                }
                            }
                            refreshListScroll(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Recomputes one page's padding from the main list's padding. The top adds listPadding, plus
     * 4dp on page 1; the bottom adds 12dp on page 1, which also gets 9dp left and right. Padding
     * is set only when top or bottom changed, and a page that was at the top is scrolled back to
     * position 0 so the new padding does not push its first row out of view.
     */
    public final void updateListPadding(int index) {
        RecyclerListView target = listViews[index];
        if (target != null) {
            View list = this.listView;
            int top = (list != null ? list.getPaddingTop() : 0) + listPadding + (index == 1 ? AndroidUtilities.dp(4.0F) : 0);
            View list2 = this.listView;
            int tail = (list2 != null ? list2.getPaddingBottom() : 0) + (index == 1 ? AndroidUtilities.dp(12.0F) : 0);
            if (target.getPaddingTop() != top || target.getPaddingBottom() != tail) {
                boolean canScrollUp = target.canScrollVertically(-1);
                if (index == 1) {
                    target.setPadding(AndroidUtilities.dp(9.0F), top, AndroidUtilities.dp(9.0F), tail);
                } else {
                    target.setPadding(0, top, 0, tail);
                }
                if (!canScrollUp) {
                    target.layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }

    /**
     * Positions the pager sheet and the status spacer from the list's scroll state. The sheet
     * shows only when listContainer's row is on screen and the sheet is partly visible or
     * animating, and it is moved to that row's top plus 2dp. The spacer's height blends from the
     * action bar height toward the expanded top by cardProgress, never going below the bar height.
     * Header rows fade as they pass under the top.
     */
    public final void updateHeaderLayout() {
        if (sheetFrame != null) {
            boolean isAtTop = isHeaderBelowTop();
            if (pillVisible != isAtTop) {
                View container = listContainer;
                if (container != null) {
                    pillVisible = isAtTop;
                    container.invalidate();
                }
            }
            View row;
            if (isListAttached()) {
                row = (View) listContainer.getParent();
            } else {
                row = null;
            }
            int paddingTop = 0;
            boolean visible = row != null && (cardProgress > 0.0F || collapseAnimator != null);
            sheetFrame.setVisibility(visible ? 0 : 8);
            View listParent = (View) listView.getParent();
            View topBar = this.simpleActionBar;
            if (topBar != null) {
                paddingTop = topBar.getHeight();
            }
            if (visible) {
                float parentY = listParent.getY();
                float contentY = listView.getY() + parentY;
                float rawTop = row.getY() + contentY + AndroidUtilities.dp(2.0F);
                sheetFrame.setTranslationY(rawTop);
                float minTop = contentY + listView.getPaddingTop() + AndroidUtilities.dp(2.0F);
                // expandedTop is 46dp below the list's content top, pulled back up by however far
                // the row sits below that top. Example: content top 200 and a row at 260 give 46dp
                // + 200 − 60.
                float expandedTop = AndroidUtilities.dp(46.0F) + minTop - Math.max(0.0F, rawTop - minTop);
                float progress = cardProgress;
                // Example: bar height 100, expandedTop 200 and progress 0.5 give round(50 + 100) =
                // 150, which is above 100 and so is kept.
                paddingTop = Math.max(paddingTop, Math.round((1.0F - progress) * paddingTop + expandedTop * progress));
            }
            updateGroupAlpha(headerContainer);
            updateGroupAlpha(actionRow);
            updateGroupAlpha(contentFrame);
            View spacer = this.statusSpacer;
            // The spacer is laid out again only when its height actually changes.
            if (spacer != null && spacer.getLayoutParams().height != paddingTop) {
                this.statusSpacer.getLayoutParams().height = paddingTop;
                this.statusSpacer.requestLayout();
            }
        }
    }

    /**
     * Resets the tab indicator progress to 0 and hides the indicator, but only when the progress
     * was not already 0.
     */
    public final void hideCardSheet() {
        SearchToggleView sheet = bottomSheetView;
        if (sheet != null && cardPager != null && sheet.tabProgress != 0.0F) {
            sheet.tabProgress = 0.0F;
            sheet.indicatorView.setVisibility(8);
            sheet.invalidate();
        }
    }

    @Override
    public final ChatRecyclerView getListViewForSimpleGlass() {
        return listView;
    }

    /**
     * Returns early before createView. Decides which of the three balance cards show, animating
     * only when cardInset is attached and laid out. The first needs botEnabled to be true and a
     * non-empty linkUrl. The second sums non-failed, non-negative pending item amounts when an
     * address exists and shows when the sum exceeds 500,000,000; for example 300,000,000 and
     * 400,000,000 plus a failed 900,000,000 give 700,000,000, so it shows. The third uses the
     * account balance amount with the same threshold.
     */
    public final void refreshWalletState() {
        if (this.cardInset == null) {
            return;
        }
        WalletController controller = WalletController.forAccount(currentAccount);
        boolean attachedToWindow = this.cardInset.isAttachedToWindow();
        boolean attached = attachedToWindow && this.cardInset.isLaidOut();
        WalletHeaderView inset = this.cardInset;
        FrameLayout botCard = this.balanceCardFrame;
        // A null botEnabled counts as off.
        Boolean botEnabled = controller.botEnabled;
        inset.setItemVisible(botCard, botEnabled != null && botEnabled && !TextUtils.isEmpty(controller.linkUrl), attached);

        boolean noAddress = TextUtils.isEmpty(controller.getAddress());
        long tonBalance = 0L;
        if (!noAddress) {
            ArrayList items = controller.pendingItems;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                TransactionItem item = (TransactionItem) items.get(i);
                if (!item.failed) {
                    long amount = item.amount;
                    if (amount >= 0L) {
                        tonBalance += amount;
                    }
                }
            }
        }
        boolean showTon = tonBalance > 500000000L;
        if (showTon) {
            tonLabelView.setText(formatBalanceLabel(2131740661, tonBalance));
        }
        this.cardInset.setItemVisible(tonCardFrame, showTon, attached);

        long starBalance = AccountInstance.getInstance(currentAccount, true).getBalance().amount;
        boolean showStars = starBalance > 500000000L;
        if (showStars) {
            starsLabelView.setText(formatBalanceLabel(2131740707, starBalance));
        }
        this.cardInset.setItemVisible(starsCardFrame, showStars, attached);
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }

    /**
     * Starts the expand (true) or collapse animation of the floating card. The pending
     * scrollRunnable and the previous animator are cancelled, one frame is laid out at the new
     * target, then scrollProgress animates from its current value: 260ms to expand and 120ms to
     * collapse, each with its own cubic curve. Asking for the current target only cancels the
     * runnable.
     */
    public final void animateCardExpand(boolean expand) {
        AndroidUtilities.cancelRunOnUIThread(scrollRunnable);
        final float target = expand ? 1.0F : 0.0F;
        if (expandProgress == target) return;
        expandProgress = target;
        ValueAnimator existing = heightAnimator;
        if (existing != null) {
            existing.cancel();
        }
        updateScrollAnimation();
        (heightAnimator = ValueAnimator.ofFloat(scrollProgress, target)).setDuration(expand ? 260L : 120L);
        heightAnimator.setInterpolator(expand ? new Interpolators(0.05, 0.7, 0.1, 1.0) : new Interpolators(0.4, 0.0, 0.2, 1.0));
        heightAnimator.addUpdateListener(new AnimatorUpdateHandler5(this, (byte) 1));
        heightAnimator.addListener(new ChipAddAnimatorListener(this, (byte) 28));
        heightAnimator.start();
    }

    /**
     * Moves cardLayer into the action bar if it is elsewhere, turns off clipping on the bar's
     * parent so the layer can draw past the bar, brings it to the front and posts a follow-up
     * runnable. Nothing happens until the action bar has a ViewGroup parent.
     */
    public final void attachCardLayer() {
        if (cardLayer != null) {
            View actionBar = this.simpleActionBar;
            if (actionBar != null && actionBar.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) this.simpleActionBar.getParent();
                parent.setClipChildren(false);
                parent.setClipToPadding(false);
                if (cardLayer.getParent() != this.simpleActionBar) {
                    AndroidUtilities.removeFromParent(cardLayer);
                    this.simpleActionBar.addView(cardLayer, LayoutHelper.createFrame(56.0F, -1));
                }
                cardLayer.bringToFront();
                cardLayer.post(new ChatActionRunnable2(this, (byte) 6));
            }
        }
    }

    /**
     * Builds one tappable row: bold label, an arrow at the end, a ripple background and a press
     * scale on the label. The label's 42dp end margin keeps it clear of the arrow. The card is
     * added to cardInset, which must already exist, and then returned.
     */
    public final FrameLayout createBalanceCard(TextView label, Runnable click) {
        Context context = label.getContext();
        FrameLayout card = new FrameLayout(context);
        card.setPadding(AndroidUtilities.dp(16.0F), AndroidUtilities.dp(14.0F), AndroidUtilities.dp(16.0F), AndroidUtilities.dp(14.0F));
        int rippleKey = Theme.keyRipple;
        SafeRippleDrawable ripple = Theme.createSelectorDrawable(getThemedColor(rippleKey), 2, -1);
        ColorSpec rippleSpec = ThemeUtils3.colorsFor(rippleKey);
        RenderHost resourceProvider = getResourceProvider();
        card.setBackground(ripple);
        ThemeUtils3.bindBackground(card, ripple, null, rippleSpec, resourceProvider);
        ThemeUtils3.bindTextColor(label, Theme.keyText, getResourceProvider());
        label.setTextSize(1, 14.0F);
        label.setTypeface(AndroidUtilities.getBoldTypeface());
        label.setGravity(19);
        card.addView(label, LayoutHelper.frameWithMargins(-1, -2.0F, 3, 0.0F, 0.0F, 42.0F, 0.0F));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(2131230892);
        ThemeUtils3.bindImageTint(arrow, Theme.keyTextGray, getResourceProvider(), PorterDuff.Mode.SRC_IN);
        card.addView(arrow, LayoutHelper.frameWithGravity(-2, -2, 21));
        card.setOnClickListener(new ClickAction3(click, (byte) 9));
        label.setDuplicateParentStateEnabled(true);
        TouchFeedback.addPressScale(label, 0.02F, 1.2F);
        cardInset.addView(card, LayoutHelper.createLinear(-1, -2));
        return card;
    }

    // Fades a header row out as it slides under the list's top padding.
    public final void updateGroupAlpha(ViewGroup group) {
        // Walks up from the group, adding each ancestor's y, until it reaches listView, giving the
        // group's top inside the list. alpha = (top + height − paddingTop) / height, clamped:
        // height 60, top 70 and padding 100 give 0.5. If the walk never meets listView, or the
        // height is 0, alpha is 1. Alpha is set only when it changes.
        if (group != null) {
            float y = 0.0F;
            View view = group;
            float alpha;
            while (true) {
                if (view != null) {
                    if (view != listView) {
                        y += view.getY();
                        if (view.getParent() instanceof View) {
                            view = (View) view.getParent();
                            continue;
                        }
                        view = null;
                        continue;
                    }
                    if (group.getHeight() > 0) {
                        alpha = Utilities.clamp01((y + group.getHeight() - listView.getPaddingTop()) / group.getHeight());
                        break;
                    }
                }
                alpha = 1.0F;
                break;
            }
            if (group.getAlpha() != alpha) {
                group.setAlpha(alpha);
            }
        }
    }

    /**
     * Back closes the scanner first, then the expanded bottom sheet view; the closing happens only
     * when time is true, and either case returns false. With neither open, the base class decides.
     */
    @Override
    public final boolean onBackPressed(boolean time) {
        NfcOverlay overlay = permissionScanner;
        if (overlay != null) {
            if (time) {
                overlay.close();
            }
            return false;
        }
        SearchToggleView sheetView = bottomSheetView;
        if (sheetView != null && sheetView.expanded) {
            if (time) {
                sheetView.setExpanded(false);
            }
            return false;
        }
        return super.onBackPressed(time);
    }

    /**
     * Stops every scroll before swipe-back begins: the scroll sync, the main list and the current
     * pager page.
     */
    @Override
    public final void onBeginSlide() {
        ScrollSync sync = scrollSync;
        if (sync != null) {
            sync.stop();
        }
        RecyclerListView list = this.listView;
        if (list != null) {
            list.stopScroll();
        }
        RecyclerListView current = findCurrentListView();
        if (current != null) {
            current.stopScroll();
        }
        super.onBeginSlide();
    }

    /**
     * A process-wide flag lets the preload run at most once. It then registers the four
     * notifications, adds cardRunnable to the wallet state's listeners without duplicates,
     * releases any earlier subscription, takes a new one and asks for the password state.
     */
    @Override
    public final boolean onFragmentCreate() {
        Context appContext = ApplicationLoader.applicationContext;
        if (NotificationFlags.preloadStarted.compareAndSet(false, true)) {
            NotificationFlags.preloadQueue.postRunnable(new ClickAction(appContext, (byte) 3));
        }
        getNotificationCenter().addObserver(this, NotificationCenter.walletUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.balancesUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.transactionsUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.passwordUpdated);
        WalletController controller = WalletController.forAccount(currentAccount);
        // walletState is stored so onFragmentDestroy removes the listener from the same state
        // object it was added to.
        WalletState state = walletState = controller.getWalletState();
        ChatActionRunnable2 listener = cardRunnable;
        ArrayList stateListeners = state.listeners;
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
        StateCallback previous = this.walletTask;
        if (previous != null) {
            previous.run();
        }
        // Each subscription gets a new number, and updates start only when the set goes from empty
        // to one entry. Example: with no holders, number 5 is added and startUpdates runs; a
        // second holder adding 6 does not start them again.
        int seq = controller.subscriptionCounter;
        controller.subscriptionCounter = seq + 1;
        HashSet pending = controller.activeSubscriptions;
        boolean wasEmpty = pending.isEmpty();
        pending.add(seq);
        if (wasEmpty) {
            controller.startUpdates();
        }
        // StateCallback keeps the number, so running it releases exactly this subscription.
        this.walletTask = new StateCallback(controller, seq, (byte) 13);
        getConnectionsManager()
                .sendRequestTyped(new TL_account.getPassword(), new RequestCallback((byte) 0), new AnswerCallback(this, (byte) 11));
        return super.onFragmentCreate();
    }

    /**
     * Teardown runs through the scanner, the pending runnable and animators, the overlay, the card
     * callback, the state listener, scroll hooks, notification observers, the card layer and the
     * transaction manager. The subscription is released last, after the base class has finished.
     */
    @Override
    public final void onFragmentDestroy() {
        NfcOverlay scanner = this.permissionScanner;
        if (scanner != null) {
            scanner.destroy();
            AndroidUtilities.removeFromParent(this.permissionScanner);
            this.permissionScanner = null;
        }
        AndroidUtilities.cancelRunOnUIThread(this.scrollRunnable);
        ValueAnimator animator = this.heightAnimator;
        if (animator != null) {
            animator.cancel();
        }
        QrScanOverlay overlay = glassMenu;
        if (overlay != null) {
            overlay.destroy();
        }
        WalletCard card = cardView;
        if (card != null) {
            card.setOnFrontContentPresented(null);
        }
        ValueAnimator collapse = collapseAnimator;
        if (collapse != null) {
            collapseAnimator = null;
            collapse.cancel();
        }
        WalletState state = walletState;
        if (state != null) {
            ChatActionRunnable2 listener = cardRunnable;
            state.listeners.remove(listener);
        }
        clearScrollListener();
        ScrollSync sync = scrollSync;
        if (sync != null) {
            sync.attach(null);
        }
        getNotificationCenter().removeObserver(this, NotificationCenter.walletUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.balancesUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.transactionsUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.passwordUpdated);
        // cardLayer may have been moved into the action bar by attachCardLayer; it is detached
        // here.
        AndroidUtilities.removeFromParent(cardLayer);
        TransactionManager transactionManager = walletTransactions;
        if (transactionManager != null) {
            transactionManager.destroy();
        }
        super.onFragmentDestroy();
        StateCallback task = this.walletTask;
        if (task != null) {
            task.run();
            this.walletTask = null;
        }
    }

    /**
     * Page paddings depend on the main list's padding, so they are recomputed when insets change;
     * the hint keeps 24dp above the bottom inset.
     */
    @Override
    public final void onInsets(int left, int top, int right, int bottom) {
        if (listContainer != null) {
            updateListPadding(0);
            updateListPadding(1);
            listContainer.requestLayout();
        }
        View hint = this.hintView;
        if (hint != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) hint.getLayoutParams();
            params.bottomMargin = AndroidUtilities.dp(24.0F) + bottom;
            this.hintView.setLayoutParams(params);
        }
    }

    /**
     * Pausing destroys the scanner and detaches it, so it has to be opened again afterwards.
     */
    @Override
    public final void onPause() {
        super.onPause();
        NfcOverlay scanner = this.permissionScanner;
        if (scanner != null) {
            scanner.destroy();
            AndroidUtilities.removeFromParent(this.permissionScanner);
            this.permissionScanner = null;
        }
    }

    /**
     * Code 44 matches requestCameraPermission. A grant (first result 0, PERMISSION_GRANTED)
     * reopens the scanner through that method; an empty or denied result shows a dialog whose
     * positive button is handled by SettingsLinkAction.
     */
    @Override
    public final void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 44 && getParentActivity() != null) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                requestCameraPermission();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            SpannableStringBuilder text = AndroidUtilities.replaceTags(LocaleController.getString(2131744786, null));
            builder.dialog.message = text;
            builder.setPositiveButton(LocaleController.getString(2131745699, null), new SettingsLinkAction(this));
            builder.setNegativeButton(LocaleController.getString(2131751299, null), null);
            int iconKey = Theme.keyDialogIcon;
            builder.setTopAnimation(2131820725, 72, Theme.getColorOrDefault(null, iconKey, false), null);
            builder.setTopAnimationBackground(iconKey, null);
            builder.show();
        }
    }

    /**
     * Refreshes the controller and, when a wallet exists, the wallet state, then the balance views
     * and the lists; a runnable is first posted to the action bar.
     */
    @Override
    public final void onResume() {
        super.onResume();
        View actionBar = this.simpleActionBar;
        if (actionBar != null) {
            actionBar.post(new ChatActionRunnable2(this, (byte) 5));
        }
        WalletController.forAccount(currentAccount).refresh();
        if (walletState != null && WalletController.forAccount(currentAccount).hasWallet()) {
            walletState.refresh();
        }
        refreshBalanceViews();
        if (listView != null) {
            refreshListScroll(true);
        }
    }

    /**
     * Reapplies the blended balance colors and the button tint, each only when its views exist;
     * any exception is logged so a theme change does not abort.
     */
    @Override
    public final void onThemeColorsChanged() {
        super.onThemeColorsChanged();
        try {
            if (balanceTextView != null && usdBalanceTextView != null && cardView != null) {
                updateTextColors(cardFraction);
            }
            WalletCard card = cardView;
            if (card != null && receiveButton != null && sendButton != null) {
                applyStickerTint(card.getStickerStyle());
            }
            BaseTextView startHint = hintView;
            if (startHint != null) {
                startHint.invalidate();
            }
            View textView = tonLabelView;
            if (textView != null) {
                textView.invalidate();
            }
            View textView2 = starsLabelView;
            if (textView2 != null) {
                textView2.invalidate();
            }
            View inset = cardInset;
            if (inset != null) {
                inset.invalidate();
            }
        } catch (Exception ex) {
            Logger2.error(ex);
        }
    }

    /**
     * When the action bar is a direct child of the root, a status spacer with a glass background
     * is inserted beneath the bar and the pager sheet and the bar's own background is removed.
     * Either way the bar is lifted to 20dp, and the glass invalidation listener is set last.
     */
    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        View actionBar = this.simpleActionBar;
        if (actionBar != null && actionBar.getParent() == view) {
            ViewGroup container = (FrameLayout) view;
            (statusSpacer = new View(view.getContext())).setOutlineProvider(null);
            statusSpacer.setTranslationZ(AndroidUtilities.dp(20.0F));
            int actionBarIndex = container.indexOfChild(this.simpleActionBar);
            View sheet = this.sheetFrame;
            // The index is the lower of the bar's and the sheet's, so the spacer draws beneath
            // both.
            int targetIndex = sheet != null && sheet.getParent() == container
                    ? Math.min(actionBarIndex, container.indexOfChild(this.sheetFrame)) : actionBarIndex;
            container.addView(statusSpacer, targetIndex, LayoutHelper.frameWithGravity(-1, 0, 48));
            statusSpacer.setBackground(getBaseSimpleGlass().createBackground(statusSpacer));
            this.simpleActionBar.setBackground(null);
        }
        View actionBar2 = this.simpleActionBar;
        if (actionBar2 != null) {
            actionBar2.setOutlineProvider(null);
            this.simpleActionBar.setTranslationZ(AndroidUtilities.dp(20.0F));
        }
        getBaseSimpleGlass().invalidateListener = new GlassInvalidator(this, (byte) 12);
    }

    /**
     * Builds the format argument: an object replacement character (U+FFFC) covered by an untinted
     * icon, a space, then the amount in the accent color; the localized label embeds it.
     */
    public final CharSequence formatBalanceLabel(int label, long nanograms) {
        SpannableStringBuilder amount = new SpannableStringBuilder();
        int tokenStart = amount.length();
        amount.append('\ufffc');
        IconSpan icon = new IconSpan(2131232179, 0);
        icon.useTint = false;
        amount.setSpan(icon, tokenStart, amount.length(), 33);
        amount.append(" ");
        int valueStart = amount.length();
        amount.append(WalletController.formatTon(nanograms, false));
        amount.setSpan(new ThemedTextStyle(Theme.keyAccent, getResourceProvider()), valueStart, amount.length(), 33);
        return LocaleController.formatString(label, null, null, amount);
    }

    /**
     * Returns the pager's current page only when the list container is attached and that page is a
     * RecyclerListView; otherwise null.
     */
    public final RecyclerListView findCurrentListView() {
        if (isListAttached()) {
            PagerController pager = cardPager;
            View current = pager == null ? null : pager.getCurrentView();
            if (current instanceof RecyclerListView) {
                return (RecyclerListView) current;
            }
        }
        return null;
    }

    /**
     * True only in the normal layout, while listContainer is attached and its parent is the view
     * of the adapter's last item.
     */
    public final boolean isListAttached() {
        if (!showingNoWallet) {
            View container = listContainer;
            if (container != null && container.isAttachedToWindow()) {
                ViewParent parent = listContainer.getParent();
                RecyclerListView innerList = this.listView;
                if (parent == innerList.layoutManager.findViewByPosition(innerList.adapter.items.size() - 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean useFadeDrawableForActionBar() {
        return false;
    }

    @Override
    public final boolean useSimpleActionBar() {
        return true;
    }

    /**
     * True when the card row is laid out, less than half scrolled away and its bottom is still
     * below the list's top padding.
     */
    public final boolean isHeaderAtTop() {
        RecyclerListView list = this.listView;
        if (list != null) {
            View cardRow = list.layoutManager.findViewByPosition(cardPosition);
            if (cardRow != null && scrollFraction < 0.5F && cardRow.getBottom() > this.listView.getPaddingTop()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when listContainer's row top has reached or passed the list's top padding.
     */
    public final boolean isHeaderBelowTop() {
        View container = listContainer;
        return container != null && listView != null && container.getParent() instanceof View
                && ((View) listContainer.getParent()).getTop() <= listView.getPaddingTop();
    }

    /**
     * Builds the overflow menu: a currency item opening a scrolling submenu, four actions of which
     * one takes its state from whether any items exist, and a gap. The currency subtitle is a 75dp
     * skeleton until a title is known, and refresher is added to listeners so later wallet updates
     * reach it. The menu opens in the action-bar overlay when possible, otherwise as a plain
     * popup.
     */
    public final void showMoreMenu(Context context, ScanMenuItem menuItem, View anchor) {
        WalletController controller = WalletController.forAccount(currentAccount);
        ItemOptions menu = ItemOptions.create(this, anchor);
        menu.translate(0.0F, -AndroidUtilities.dp(48.0F));
        menu.dimMode = 0;
        menu.setGravity(5);
        ItemOptions submenu = menu.createSubmenu();
        submenu.add(2131231368, LocaleController.getString(2131740833, null), new PopupBack(menu, (byte) 0), false);
        submenu.addGap();
        ScrollView currencyScroll = new ScrollView(context);
        LinearLayout currencyList = new LinearLayout(context);
        currencyList.setOrientation(1);
        currencyScroll.addView(currencyList);
        // The updater refills currencyList; it runs once below, and ShowSubmenuAction also
        // receives it.
        CurrencyListUpdater updater = new CurrencyListUpdater(this, currencyList, controller, menu, (byte) 4);
        submenu.addView(currencyScroll, LayoutHelper.createLinear(-1, 350));
        menu.add(2131233280, LocaleController.getString(2131740765, null), new ShowSubmenuAction(updater, menu, submenu, (byte) 2), false);
        CurrencyRow currencyItem = menu.lastItem();
        CurrencyCache cache = controller.currencyCache;
        CharSequence subtext = cache.getSelectedTitle();
        if (TextUtils.isEmpty(subtext)) {
            currencyItem.setSubtext("USD");
            String loading = LocaleController.getString(2131747506, null);
            SpannableStringBuilder builder = new SpannableStringBuilder(loading);
            subtext = builder;
            TextView title = currencyItem.titleView;
            int width = AndroidUtilities.dp(75.0F);
            builder.setSpan(new SkeletonSpan(width, title), 0, builder.length(), 33);
        }
        currencyItem.setSubtext(subtext);
        // ratesLoaded records whether rates were present when the menu opened, for the refresher
        // to compare against.
        boolean[] ratesLoaded = {cache.getRates() != null};
        CurrencyListUpdater refresher = new CurrencyListUpdater(controller, ratesLoaded, currencyItem, updater, (byte) 5);
        listeners.add(refresher);
        updater.run();
        menu.add(2131233298, LocaleController.getString(2131746099, null), new MenuAction(this, menu, (byte) 0), false);
        menu.add(2131233291, LocaleController.getString(2131740680, null), new MenuAction(this, menu, (byte) 1), false);
        boolean hasNfts = !controller.nftStore.items.isEmpty();
        menu.addWithState(2131233271, LocaleController.getString(2131740775, null), new MenuAction(this, menu, (byte) 2), hasNfts);
        menu.addGap();
        menu.add(2131233284, LocaleController.getString(2131740455, null), new MenuAction(this, menu, (byte) 3), false);
        SimpleMenuOverlay simpleMenuOverlay = getSimpleMenuOverlay();
        if (simpleMenuOverlay != null) {
            simpleMenuOverlay.setOutlineProvider(null);
            simpleMenuOverlay.setTranslationZ(AndroidUtilities.dp(20.0F));
            ViewGroup popupLayout = menu.layout;
            if (popupLayout instanceof ActionBarPopupWindow.ActionBarPopupWindowLayout) {
                ActionBar actionBar = this.simpleActionBar;
                ActionBarPopupWindow.ActionBarPopupWindowLayout windowLayout = (ActionBarPopupWindow.ActionBarPopupWindowLayout) popupLayout;
                SimpleMenuOverlay menuOverlay = actionBar.getMenuOverlay();
                // The overlay path applies only when the menu item sits in the action bar's own
                // menu view; both paths hand refresher to a MenuClosedAction for when the menu
                // closes.
                if (menuOverlay != null && menuItem.getParent() == actionBar.menuView) {
                    menuOverlay.show(actionBar, menuItem, windowLayout);
                    menu.onDismiss = new OverlayDismiss(simpleMenuOverlay, (byte) 3);
                    simpleMenuOverlay.setOnClosed(new MenuClosedAction(this, refresher, (byte) 1));
                    return;
                }
            }
        }
        menu.onDismiss = new MenuClosedAction(this, refresher, (byte) 0);
        menu.show();
    }
}
