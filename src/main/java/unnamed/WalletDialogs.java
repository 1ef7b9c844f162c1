/*
 * Builds the bottom-sheet dialogs a wallet shows when a connected client asks the user to sign
 * data or to send a transaction, plus helpers that create a session and read a wallet's state
 * init. Both request dialogs share one shape: addUserHeader adds the requesting user's avatar,
 * title and username, a scrollable card shows the request, and a footer holds a secondary button
 * and a confirm button. A ConfirmController ties the sheet to the caller's WalletCallback and
 * holds an updateState runnable that sets the buttons' state. showSheet attaches the dismiss
 * handling and shows the sheet, and only then is the first state update run. getWalletStateInit
 * passes a new session from createSession into one crypto call and keeps only the decoded state
 * init.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Wallet.WalletEngine2;

/**
 * Holds only static members, so it serves as a namespace of dialog builders rather than a type
 * that is instantiated.
 */
public abstract class WalletDialogs {
    public static final ArrayList entries = new ArrayList<>();

    public static void addUserHeader(Context context, LinearLayout linearLayout, TLRPC.User user, CharSequence charSequence, RenderHost renderHost) {
        BackupImageView avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(38.0f));
        AvatarDrawable avatarDrawable = new AvatarDrawable((RenderHost) null);
        avatarDrawable.setInfo(user);
        avatarImageView.setForUser(user, avatarDrawable);
        linearLayout.addView(avatarImageView, LayoutHelper.createLinearGravity(76, 76, 1, 0, 24, 0, 0));
        TextView titleView = WalletViews.createTextView(context, charSequence, 20, renderHost);
        titleView.setTypeface(AndroidUtilities.getBoldTypeface());
        linearLayout.addView(titleView, LayoutHelper.createLinearMargins(24.0f, 12.0f, 24.0f, 0.0f, -1, -2));
        String username = UserUtils.getUsername(user);
        // TextUtils.isEmpty treats both null and "" as having no username. In that case the spacer
        // keeps a 12dp gap below the title in place of the username line.
        if (!TextUtils.isEmpty(username)) {
            linearLayout.addView(WalletViews.createUsernameView(context, "@" + username, renderHost), LayoutHelper.createLinearGravity(-2, -2, 1, 36, 6, 36, 12));
        } else {
            linearLayout.addView(new View(context), LayoutHelper.createLinear(-1, 12));
        }
    }

    /**
     * Turns off swipe-to-dismiss and routes both the sheet's dismissCallback and its
     * OnDismissListener to confirmController before calling show(). As a result, the controller is
     * attached before the user can close the sheet.
     */
    public static void showSheet(PagedBottomSheet2 pagedBottomSheet2, ConfirmController confirmController) {
        pagedBottomSheet2.canDismissWithSwipe = false;
        pagedBottomSheet2.dismissCallback = new ClickHandler5(confirmController, (byte) 2);
        pagedBottomSheet2.setOnDismissListener(new DismissListener7(confirmController, (byte) 21));
        pagedBottomSheet2.show();
        // Posted on the UI thread 700 ms after show(), with both the controller and the sheet it
        // acts on.
        AndroidUtilities.runOnUIThread(new DelayedRunnable3(confirmController, pagedBottomSheet2, (byte) 11), 700);
    }

    /**
     * A request whose "type" is "text" shows its "text" field in monospace under an accent-colored
     * title, and the footer gains a hint line. Any other type shows a fixed localized message at
     * 16sp under an alert-colored title. For example, {"type":"text","text":"hello"} gives isText
     * true, content "hello" and a 12dp gap under the title. The send listener receives the
     * account, client id and key, the request and the user.
     */
    public static void showSignRequest(Context context, int currentAccount, TLRPC.User user, JSONObject request, String clientId, byte[] clientKey, RenderHost renderHost, WalletCallback walletCallback) {
        org.telegram.ui.Wallet.c walletController = org.telegram.ui.Wallet.c.C(currentAccount);
        String textType = "text";
        // optString returns "" for a missing key, so a request without "type" takes the non-text
        // path. Calling equals on the literal means the comparison does not depend on the field's
        // value.
        boolean isText = textType.equals(request.optString("type"));
        PagedBottomSheet2 pagedBottomSheet2 = new PagedBottomSheet2(context, renderHost);
        pagedBottomSheet2.setPosition(Theme.getColor(Theme.key_sheetBackground, renderHost));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        addUserHeader(context, linearLayout, user, LocaleController.formatString(2131740837, null, null, UserUtils.getDisplayName(user)), renderHost);
        LinearLayout card = StringFormat.createLinearLayout(context, 1);
        int textSize = 14;
        card.setPadding(AndroidUtilities.dp(20.0f), AndroidUtilities.dp(16.0f), AndroidUtilities.dp(20.0f), AndroidUtilities.dp(16.0f));
        ShapeDrawable background = Theme.createRoundRectDrawable(AndroidUtilities.dp(16.0f), Theme.getColor(Theme.key_cardBackground, renderHost));
        ColorSpec panelBackground = ThemeUtils3.colorsFor(Theme.key_cardBackground);
        card.setBackground(background);
        ThemeUtils3.bindBackground(card, background, panelBackground, null, renderHost);
        int titleRes = isText ? 2131740534 : 2131740825;
        TextView createTextView = WalletViews.createTextView(context, LocaleController.getString(titleRes, null), 14, renderHost);
        createTextView.setGravity(3);
        createTextView.setTypeface(AndroidUtilities.getBoldTypeface());
        int titleColorKey = isText ? Theme.key_textAccent : Theme.key_textAlert;
        ThemeUtils3.setTextColor(createTextView, titleColorKey, renderHost);
        // Leaves more room above the monospace text (12dp) than above the short fixed message
        // (4dp).
        float bottomMargin = isText ? 12.0f : 4.0f;
        card.addView(createTextView, LayoutHelper.createLinearMargins(0.0f, 0.0f, 0.0f, bottomMargin, -1, -2));
        // For non-text requests the request body is not shown. Only the localized message appears.
        String content = isText ? request.optString(textType) : LocaleController.getString(2131740824, null);
        if (!isText) {
            textSize = 16;
        }
        TextView createTextView2 = WalletViews.createTextView(context, content, textSize, renderHost);
        createTextView2.setGravity(3);
        if (isText) {
            createTextView2.setTypeface(Typeface.MONOSPACE);
        }
        card.addView(createTextView2, LayoutHelper.createLinear(-1, -2));
        ScrollView maxHeightScrollView = new MaxHeightScrollView(context, 320);
        maxHeightScrollView.addView(card);
        linearLayout.addView(maxHeightScrollView, LayoutHelper.createLinearMargins(12.0f, 4.0f, 12.0f, 0.0f, -1, -2));
        SheetContainer sheetContainer = new SheetContainer(context);
        sheetContainer.getContent().addView(linearLayout, LayoutHelper.createFrame(-2.0f, -1));
        pagedBottomSheet2.addListener(sheetContainer);
        LinearLayout footer = StringFormat.createLinearLayout(context, 1);
        if (isText) {
            TextView createTextView3 = WalletViews.createTextView(context, LocaleController.getString(2131740598, null), 14, renderHost);
            createTextView3.setGravity(3);
            ThemeUtils3.setTextColor(createTextView3, Theme.key_textHint, renderHost);
            footer.addView(createTextView3, LayoutHelper.createLinearMargins(36.0f, 12.0f, 36.0f, 0.0f, -1, -2));
        }
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setPadding(AndroidUtilities.dp(16.0f), AndroidUtilities.dp(16.0f), AndroidUtilities.dp(16.0f), AndroidUtilities.dp(16.0f));
        ActionButton actionButton = new ActionButton(renderHost, context, true);
        actionButton.setRoundRadius(24);
        actionButton.applySecondaryStyle();
        actionButton.setText(LocaleController.getString(2131752291, null));
        ActionButton createRoundedPanel = MiscUtils.createRoundedPanel(24, renderHost, context, true);
        createRoundedPanel.setText(LocaleController.getString(2131740536, null));
        linearLayout2.addView(actionButton, LayoutHelper.createLinear(1.0f, 0, 44, 0, 6, 0));
        linearLayout2.addView(createRoundedPanel, LayoutHelper.createLinear(1.0f, 0, 44, 6, 0, 0));
        footer.addView(linearLayout2);
        pagedBottomSheet2.setFooter(footer);
        // The controller is built only after the footer is set. Its updateState runnable works on
        // both buttons.
        ConfirmController confirmController = new ConfirmController(pagedBottomSheet2, walletCallback);
        // The same runnable is stored as the controller's updateState and handed to the send
        // listener, so both refresh the same pair of buttons.
        TaggedRunnable taggedRunnable = new TaggedRunnable(confirmController, createRoundedPanel, actionButton, (byte) 28);
        confirmController.updateState = taggedRunnable;
        actionButton.setOnClickListener(new CloseClickListener(confirmController, (byte) 1));
        createRoundedPanel.setOnClickListener(new SendClickListener(currentAccount, createRoundedPanel, taggedRunnable, confirmController, pagedBottomSheet2, renderHost, clientId, request, user, walletController, clientKey));
        showSheet(pagedBottomSheet2, confirmController);
        // Runs once after the sheet is shown to give the buttons their initial state.
        taggedRunnable.run();
    }

    /**
     * The summary card shows the first item's shortened address, totalAmount formatted as a
     * balance, and a second value computed from totalAmount. A row is then added for each
     * BalanceItem. Because list.get(0) is read unconditionally, items must contain at least one
     * entry, or an IndexOutOfBoundsException is thrown.
     */
    public static void showTransactionRequest(Context context, int currentAccount, TLRPC.User user, DepositPayloadInfo depositPayloadInfo, String clientId, byte[] clientKey, RenderHost renderHost, WalletCallback walletCallback) {
        org.telegram.ui.Wallet.c walletController = org.telegram.ui.Wallet.c.C(currentAccount);
        PagedBottomSheet2 pagedBottomSheet2 = new PagedBottomSheet2(context, renderHost);
        pagedBottomSheet2.setPosition(Theme.getColor(Theme.key_sheetBackground, renderHost));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        addUserHeader(context, linearLayout, user, LocaleController.formatString(2131740836, null, null, UserUtils.getDisplayName(user)), renderHost);
        AnimationState2 animationState2 = new AnimationState2(context, 2131233274, 24);
        animationState2.getCardHolderView().setMaxLines(2);
        animationState2.getCardHolderView().setSingleLine(false);
        List<BalanceItem> list = depositPayloadInfo.items;
        // Only the first item's address is shown, even when there are several items. The holder
        // view was switched to two lines just above so that this address can wrap.
        animationState2.setCardHolder(AddressUtils.shortenAddress(((BalanceItem) list.get(0)).address));
        animationState2.getBalanceView().setText(WalletViews.formatBalance(depositPayloadInfo.totalAmount));
        animationState2.getUsdBalanceView().setText(walletController.q(depositPayloadInfo.totalAmount, false));
        linearLayout.addView(animationState2, LayoutHelper.createLinear(-1, -2));
        ViewGroup createGroupView = WalletViews.createGroupView(context, LocaleController.getString(2131740850, null), renderHost);
        for (BalanceItem item : list) {
            // The label depends on payload and comment. An item with no payload, or with a
            // comment, uses one label. An item with a payload but no comment uses the other. The
            // amount is negated and formatted as a delta, so an item with amount 5 appears as
            // formatDelta(-5).
            createGroupView.addView(WalletViews.createRowView(context, LocaleController.getString(item.payload == null || item.comment != null ? 2131740481 : 2131740772, null), LocaleController.formatString(2131740476, null, null, WalletViews.formatAddress(item.address)), WalletViews.formatDelta(-item.amount), item.comment, renderHost), LayoutHelper.createLinear(-1, -2));
        }
        ScrollView maxHeightScrollView = new MaxHeightScrollView(context, 240);
        maxHeightScrollView.addView(createGroupView);
        linearLayout.addView(maxHeightScrollView, LayoutHelper.createLinearMargins(12.0f, 6.0f, 12.0f, 0.0f, -1, -2));
        SheetContainer sheetContainer = new SheetContainer(context);
        sheetContainer.getContent().addView(linearLayout, LayoutHelper.createFrame(-2.0f, -1));
        pagedBottomSheet2.addListener(sheetContainer);
        LinearLayout footer = StringFormat.createLinearLayout(context, 1);
        // Created with null text. It is handed to the result handler below, which is its only link
        // to later updates.
        TextView createTextView = WalletViews.createTextView(context, (CharSequence) null, 14, renderHost);
        ThemeUtils3.setTextColor(createTextView, Theme.key_textHint, renderHost);
        footer.addView(createTextView, LayoutHelper.createLinearMargins(20.0f, 16.0f, 20.0f, 16.0f, -1, -2));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setPadding(AndroidUtilities.dp(16.0f), 0, AndroidUtilities.dp(16.0f), AndroidUtilities.dp(16.0f));
        ActionButton actionButton = new ActionButton(renderHost, context, true);
        actionButton.setRoundRadius(24);
        actionButton.applySecondaryStyle();
        actionButton.setText(LocaleController.getString(2131740760, null));
        linearLayout2.addView(actionButton, LayoutHelper.createLinear(1.0f, 0, 44, 0, 6, 0));
        ActionButton createRoundedPanel = MiscUtils.createRoundedPanel(24, renderHost, context, true);
        createRoundedPanel.setText(LocaleController.getString(2131740791, null));
        linearLayout2.addView(createRoundedPanel, LayoutHelper.createLinear(1.0f, 0, 44, 6, 0, 0));
        footer.addView(linearLayout2);
        pagedBottomSheet2.setFooter(footer);
        ConfirmController confirmController = new ConfirmController(pagedBottomSheet2, walletCallback);
        // A one-element array, starting at 0, lets StepAction, ResultHandler4, BalanceCallback and
        // SendAction all read and change the same step value.
        int[] step = {0};
        StepAction stepAction = new StepAction(confirmController, createRoundedPanel, step, actionButton, (byte) 1);
        // The handler is kept in a one-element array that BalanceCallback holds. The callback then
        // runs whatever the slot contains.
        Runnable[] runnableArr = {new ResultHandler4(confirmController, step, createTextView, stepAction, walletController, depositPayloadInfo, (byte) 11)};
        BalanceCallback balanceCallback = new BalanceCallback(step, walletController, depositPayloadInfo, runnableArr);
        // The observer is registered for walletBalanceUpdated on this account only.
        // releaseCallback holds the same account and observer, so removing the registration is
        // tied to the controller's release.
        NotificationCenter.getInstance(currentAccount).addObserver(balanceCallback, NotificationCenter.walletBalanceUpdated);
        confirmController.releaseCallback = new StateCallback(currentAccount, balanceCallback, (byte) 14);
        confirmController.updateState = stepAction;
        actionButton.setOnClickListener(new CloseClickListener(confirmController, (byte) 0));
        createRoundedPanel.setOnClickListener(new SendAction(confirmController, step, context, currentAccount, renderHost, depositPayloadInfo, createRoundedPanel, stepAction, pagedBottomSheet2, walletController, clientId, clientKey, user));
        showSheet(pagedBottomSheet2, confirmController);
        // Runs the handler once right away rather than waiting for the first walletBalanceUpdated
        // notification.
        runnableArr[0].run();
    }

    // New TON Connect session with a random lowercase-hex client id and a random nonce.
    public static TL_wallet.tonConnectSession createSession() {
        // dapp_client_id and nonce each come from their own call filling 32 random bytes.
        TL_wallet.tonConnectSession session = new TL_wallet.tonConnectSession();
        byte[] clientIdBytes = new byte[32];
        Utilities.random.nextBytes(clientIdBytes);
        String hex = Utilities.bytesToHex(clientIdBytes);
        // Hex encoding of 32 bytes gives 64 characters. Locale.ROOT keeps the lowercase conversion
        // independent of the device locale.
        String lowerCase = hex.toLowerCase(Locale.ROOT);
        session.dapp_client_id = lowerCase;
        byte[] nonce = new byte[32];
        Utilities.random.nextBytes(nonce);
        session.nonce = nonce;
        return session;
    }

    // Returns the decoded wallet state init, or null on failure.
    public static byte[] getWalletStateInit(WalletAccount walletAccount, String clientId, byte[] clientKey) {
        byte[] stateInit;
        try {
            String stateInitBase64 = WalletEngine2.tonConnectCrypto(walletAccount, createSession(), clientId, clientKey, new JSONObject().put("account", true)).getJSONObject("account").getString("walletStateInit");
            // Flag 2 is Base64.NO_WRAP, the Android flag for base64 that has no line breaks.
            stateInit = Base64.decode(stateInitBase64, 2);
        } catch (Exception e) {
            Logger2.error(e);
            stateInit = null;
        }
        return stateInit;
    }
}
