/*
 * Runnable that handles the result of an inline keyboard button request. run first drops buttonKey
 * from the account's pending requests and from pendingKeys, then branches. A silent call with no
 * response re-enters handleButton. A response is routed by the button's kind: URL auth, buy, or
 * callback, where a callback may show an alert, a timed overlay, a URL or a game. With no
 * response, error.text picks a password-related dialog, a fresh password request, or nothing. Most
 * output goes through fragment, as dialogs, its overlay views or presented screens.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.TwoStepVerificationActivity;

public final class InlineButtonResponseHandler implements Runnable {
    public final SendMessagesHelper accountController;
    /**
     * Key of the in-flight request; it is removed from both pending collections and is also the
     * key under which a callback answer is saved.
     */
    public final String buttonKey;
    /**
     * Second collection of in-flight keys; it is also handed to PaymentCallback in the star
     * payment branch.
     */
    public final List pendingKeys;
    /**
     * When set and no response arrived, the press is passed back to handleButton; it also stops
     * the answer from being saved.
     */
    public final boolean silent;
    public final TLObject response;
    public final MessageObject message;
    public final TL_keyboard.KeyboardButtonProto button;
    public final ChatFragment3 fragment;
    public final TwoStepVerificationActivity verificationActivity;
    /**
     * requests[0] is cast to the original request type (requestUrlAuth or getPaymentForm) in the
     * branches that need it.
     */
    public final TLObject[] requests;
    public final TLRPC.TL_error error;
    /**
     * With PASSWORD_HASH_INVALID, the confirmation dialog is shown only when this is null.
     */
    public final TLRPC.TL_inputCheckPasswordSRP srpCheck;
    /**
     * Passed through unchanged to TelegramActionTask and PasswordResponseDelegate.
     */
    public final boolean reuseResult;

    public InlineButtonResponseHandler(SendMessagesHelper accountController, String buttonKey, List pendingKeys, boolean silent,
            TLObject response, MessageObject message, TL_keyboard.KeyboardButtonProto button, ChatFragment3 fragment,
            TwoStepVerificationActivity verificationActivity, TLObject[] requests, TLRPC.TL_error error,
            TLRPC.TL_inputCheckPasswordSRP srpCheck, boolean reuseResult) {
        this.accountController = accountController;
        this.buttonKey = buttonKey;
        this.pendingKeys = pendingKeys;
        this.silent = silent;
        this.response = response;
        this.message = message;
        this.button = button;
        this.fragment = fragment;
        this.verificationActivity = verificationActivity;
        this.requests = requests;
        this.error = error;
        this.srpCheck = srpCheck;
        this.reuseResult = reuseResult;
    }

    @Override
    public void run() {
        SendMessagesHelper accountController = this.accountController;
        String buttonKey = this.buttonKey;
        List pendingKeys = this.pendingKeys;
        boolean silent = this.silent;
        TLObject response = this.response;
        MessageObject message = this.message;
        TL_keyboard.KeyboardButtonProto button = this.button;
        ChatFragment3 fragment = this.fragment;
        TwoStepVerificationActivity verificationActivity = this.verificationActivity;
        TLObject[] requests = this.requests;
        TLRPC.TL_error error = this.error;
        TLRPC.TL_inputCheckPasswordSRP srpCheck = this.srpCheck;
        boolean reuseResult = this.reuseResult;

        // Removal comes before every branch, including the early returns, so the key stops being
        // pending whatever the outcome.
        accountController.pendingRequests.remove(buttonKey);
        pendingKeys.remove(buttonKey);

        // On this path any error is ignored; handleButton gets false and null for both result
        // slots.
        if (silent && response == null) {
            accountController.handleButton(false, message, button, null, null, fragment);
            return;
        }

        if (response != null) {
            // Any response closes the verification screen, whatever branch follows.
            if (verificationActivity != null) {
                verificationActivity.u0();
                verificationActivity.finishFragment();
            }

            // A via_bot_id overrides the chat; e.g. a message sent via bot 42 in chat -100 uses
            // 42, so the title comes from user 42.
            long dialogId = message.getDialogId();
            long via_bot_id = message.owner.via_bot_id;
            if (via_bot_id != 0L) {
                dialogId = via_bot_id;
            }

            String title = null;
            // Positive ids are looked up as users and others as chats by negated id; if the lookup
            // fails, the title falls back to "bot".
            if (dialogId > 0L) {
                TLRPC.User user = accountController.getMessagesController().getUser(dialogId);
                if (user != null) {
                    title = ContactsController.formatName(0, user.first_name, user.last_name);
                }
            } else {
                TLRPC.Chat chat = accountController.getMessagesController().getChat(-dialogId);
                if (chat != null) {
                    title = chat.title;
                }
            }
            if (title == null) {
                title = "bot";
            }

            // URL-auth buttons are handled first and always return here; a response of any other
            // type does nothing.
            TL_keyboard.TL_inlineButtonTypeUrlAuth urlAuthButton = (TL_keyboard.TL_inlineButtonTypeUrlAuth) KeyboardUtils.findButton(button, TL_keyboard.TL_inlineButtonTypeUrlAuth.class);
            if (urlAuthButton != null) {
                if (response instanceof TLRPC.TL_urlAuthResultRequest) {
                    // requests[0] must be a TL_messages_requestUrlAuth here, or the cast throws.
                    UrlAuthHelper.requestAuth(false, accountController.currentAccount,
                            (TLRPC.TL_messages_requestUrlAuth) requests[0],
                            (TLRPC.TL_urlAuthResultRequest) response,
                            urlAuthButton.url,
                            null, null, false, null);
                } else if (response instanceof TLRPC.TL_urlAuthResultAccepted) {
                    UrlAuthHelper.requestAuth(false, accountController.currentAccount,
                            (TLRPC.TL_messages_requestUrlAuth) requests[0],
                            (TLRPC.TL_urlAuthResultAccepted) response,
                            urlAuthButton.url,
                            null, null, false, null);
                } else if (response instanceof TLRPC.TL_urlAuthResultDefault) {
                    // The default result opens the button's own URL instead of going through the
                    // auth flow.
                    FileUtils.openUrl(fragment,
                            urlAuthButton.url,
                            false, true);
                }
                return;
            }

            // On the non-buy path, response must be a TL_messages_botCallbackAnswer, or the cast
            // throws ClassCastException.
            if (!KeyboardUtils.hasButton(button, TL_keyboard.TL_inlineButtonTypeBuy.class)) {
                TLRPC.TL_messages_botCallbackAnswer callbackAnswer = (TLRPC.TL_messages_botCallbackAnswer) response;
                TL_keyboard.TL_inlineButtonTypeCallback callbackButton = (TL_keyboard.TL_inlineButtonTypeCallback) KeyboardUtils.findButton(button, TL_keyboard.TL_inlineButtonTypeCallback.class);

                // The answer is saved under buttonKey only if the call is not silent, cache_time
                // is non-zero and the callback button does not require a password; e.g. cache_time
                // 0 is never saved.
                if (!silent) {
                    boolean requiresPassword = callbackButton != null && callbackButton.requires_password;
                    if (callbackAnswer.cache_time != 0 && !requiresPassword) {
                        accountController.getMessagesStorage().saveBotAnswer(callbackAnswer, buttonKey);
                    }
                }

                String alertMessage = callbackAnswer.message;
                if (alertMessage != null) {
                    // An alert answer becomes a modal dialog; without a parent activity nothing is
                    // shown and the method ends.
                    if (callbackAnswer.alert) {
                        if (fragment.getParentActivity() != null) {
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getParentActivity());
                            alertBuilder.dialog.title = title;
                            alertBuilder.setPositiveButton(LocaleController.getString(2131746318, null), null);
                            alertBuilder.dialog.message = callbackAnswer.message;
                            fragment.showDialog(alertBuilder.dialog);
                            return;
                        }
                    } else {
                        // The overlay views are built once and then reused. The frame is full
                        // width and 48 high, with the title 5 and the subtitle 23 down from its
                        // top, both single-line and ellipsized.
                        if (fragment.overlayLayout == null && fragment.overlayHost != null &&
                                fragment.getParentActivity() != null) {
                            fragment.overlayLayout = new FrameLayout(fragment.getParentActivity());
                            fragment.overlayHost.addView(fragment.overlayLayout,
                                    LayoutHelper.createFrame(-1, 48));
                            // The new layout is registered with id 11 and then hidden straight
                            // away, so it stays out of sight until showOverlay below.
                            fragment.overlayHost.registerOverlay(11, fragment.overlayLayout);
                            fragment.overlayHost.hideOverlay(fragment.overlayLayout);

                            fragment.overlayTitle = new TextView(fragment.getParentActivity());
                            fragment.overlayTitle.setTextSize(1, 14.0F);
                            ThemeUtils3.setTextColor(fragment.overlayTitle, Theme.key_overlayTitle, fragment.getResourceProvider());
                            fragment.overlayTitle.setTypeface(AndroidUtilities.getTypeface());
                            fragment.overlayTitle.setSingleLine(true);
                            fragment.overlayTitle.setEllipsize(TextUtils.TruncateAt.END);
                            fragment.overlayTitle.setMaxLines(1);
                            fragment.overlayLayout.addView(fragment.overlayTitle,
                                    LayoutHelper.createFrameParams(-2, -2.0F, 51, 8.0F, 5.0F, 8.0F, 0.0F));

                            fragment.overlaySubtitle = new TextView(fragment.getParentActivity());
                            fragment.overlaySubtitle.setTextSize(1, 14.0F);
                            ThemeUtils3.setTextColor(fragment.overlaySubtitle, Theme.key_overlayText, fragment.getResourceProvider());
                            fragment.overlaySubtitle.setSingleLine(true);
                            fragment.overlaySubtitle.setEllipsize(TextUtils.TruncateAt.END);
                            fragment.overlaySubtitle.setMaxLines(1);
                            fragment.overlayLayout.addView(fragment.overlaySubtitle,
                                    LayoutHelper.createFrameParams(-2, -2.0F, 51, 8.0F, 23.0F, 8.0F, 0.0F));
                        }

                        // Newlines are turned into spaces so the whole message fits the one-line
                        // subtitle; emoji are sized with the subtitle's font metrics.
                        if (fragment.overlayLayout != null && fragment.overlayHost != null) {
                            fragment.overlayHost.showOverlay(fragment.overlayLayout, true, true);
                            fragment.overlayTitle.setText(title);
                            fragment.overlaySubtitle.setText(Emoji.replaceEmoji(callbackAnswer.message
                                    .replace('\n', ' '), fragment.overlaySubtitle.getPaint().getFontMetricsInt(), false, null, 0));
                            // Any earlier timer is cancelled so each new answer gets its full 3000
                            // ms.
                            if (fragment.overlayTimer != null) {
                                AndroidUtilities.cancelRunOnUIThread(fragment.overlayTimer);
                            }
                            // The runnable is kept in overlayTimer so the next answer can cancel
                            // it before it fires.
                            fragment.overlayTimer = new HideTitleRunnable(fragment, (byte) 1);
                            AndroidUtilities.runOnUIThread(fragment.overlayTimer, 3000L);
                            return;
                        }
                    }
                } else if (callbackAnswer.url != null && fragment.getParentActivity() != null) {
                    // This URL branch runs only when the answer has no message and an activity
                    // exists.
                    TLRPC.User user = accountController.getMessagesController().getUser(dialogId);
                    // isVerified is used only on the game path further down.
                    boolean isVerified = user != null && user.verified;

                    // For a button that is not a game button, the URL is opened directly.
                    if (!KeyboardUtils.hasButton(button, TL_keyboard.TL_inlineButtonTypeGame.class)) {
                        FileUtils.openUrl(fragment, callbackAnswer.url, false, false);
                        return;
                    }

                    TLRPC.MessageMedia media = message.owner.media;
                    TLRPC.TL_game game = null;
                    // A game is taken only from TL_messageMediaGame media; without one, nothing
                    // opens and the method returns.
                    if (media instanceof TLRPC.TL_messageMediaGame) {
                        game = media.game;
                    }
                    if (game != null) {
                        // A verified bot never gets the confirmation; otherwise
                        // MathUtils.checkFlag decides, from the "askgame_" prefix, the dialog id
                        // and the account's gameSettings, with true as the default.
                        boolean showConfirmation = !isVerified &&
                                MathUtils.checkFlag("askgame_", dialogId, MessagesController.forAccount(accountController.currentAccount).gameSettings, true);
                        fragment.openGame(game, message, callbackAnswer.url, showConfirmation, dialogId);
                    }
                    return;
                }
            } else {
                // On buy buttons, the response type chooses between a star payment form, a regular
                // form screen and the two kinds of receipt; other types do nothing.
                if (response instanceof TLRPC.TL_payments_paymentFormStars) {
                    // requests[0] must be the getPaymentForm request, because its invoice is
                    // passed to the payment form.
                    TLRPC.TL_payments_getPaymentForm paymentForm = (TLRPC.TL_payments_getPaymentForm) requests[0];
                    AccountInstance accountInstance = AccountInstance.getInstance(accountController.currentAccount, false);
                    accountInstance.openPaymentForm(message, paymentForm.invoice,
                            (TLRPC.TL_payments_paymentFormStars) response,
                            new PaymentCallback(accountController, buttonKey, pendingKeys, (byte) 0),
                            new TabCallback((byte) 27));
                } else if (response instanceof TLRPC.PaymentForm) {
                    TLRPC.PaymentForm paymentForm = (TLRPC.PaymentForm) response;
                    // The form's users are stored before the form screen opens, so the controller
                    // has them while that screen is shown.
                    accountController.getMessagesController().putUsers(paymentForm.users, false);
                    fragment.presentFragment(new org.telegram.ui.p(paymentForm, message, null, fragment));
                } else if (response instanceof TLRPC.TL_payments_paymentReceiptStars) {
                    // When LaunchActivity.instance is null, org.telegram.messenger.ApplicationLoader.applicationContext is used as the
                    // context instead.
                    Context context = LaunchActivity.instance;
                    if (context == null) {
                        context = org.telegram.messenger.ApplicationLoader.applicationContext;
                    }
                    TextFormatter.showReceipt(context, accountController.currentAccount,
                            (TLRPC.TL_payments_paymentReceiptStars) response, null);
                } else if (response instanceof TLRPC.PaymentReceipt) {
                    fragment.presentFragment(new org.telegram.ui.p((TLRPC.PaymentReceipt) response));
                }
                return;
            }
            return;
        }

        // With no response, only the error matters; no error or no parent activity means nothing
        // is shown.
        if (error == null || fragment.getParentActivity() == null) {
            return;
        }

        // With srpCheck null, a confirmation dialog whose positive button runs TelegramActionTask
        // is shown; with it set, this error shows nothing.
        if ("PASSWORD_HASH_INVALID".equals(error.text)) {
            if (srpCheck == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
                builder.dialog.title = LocaleController.getString(2131752739, null);
                builder.dialog.message = AndroidUtilities.toSpannable(LocaleController.getStringOrDefault(
                        2131752736, "BotOwnershipTransferReadyAlertText", null));
                builder.setPositiveButton(LocaleController.getString(2131752737, null),
                        new TelegramActionTask(accountController, reuseResult, message, button, fragment));
                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                fragment.showDialog(builder.dialog);
            }
        } else if (!"PASSWORD_MISSING".equals(error.text) &&
                !error.text.startsWith("PASSWORD_TOO_FRESH_") &&
                !error.text.startsWith("SESSION_TOO_FRESH_")) {
            // The password state is requested again, and PasswordResponseDelegate gets the same
            // message, button, screen and reuseResult to carry on.
            if ("SRP_ID_INVALID".equals(error.text)) {
                TL_account.getPassword getPasswordReq = new TL_account.getPassword();
                ConnectionsManager.getInstance(accountController.currentAccount).sendRequest(
                        getPasswordReq, new PasswordResponseDelegate(fragment, message, accountController,
                                button, verificationActivity, reuseResult), 8);
                return;
            }
            // Any other error text just closes the verification screen without a message.
            if (verificationActivity != null) {
                verificationActivity.u0();
                verificationActivity.finishFragment();
            }
        } else {
            // Reached for PASSWORD_MISSING, PASSWORD_TOO_FRESH_* and SESSION_TOO_FRESH_*; u0 is
            // called here, but finishFragment is not.
            if (verificationActivity != null) {
                verificationActivity.u0();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
            builder.dialog.title = LocaleController.getString(2131750656, null);
            // Vertical container with 24dp side padding and 2dp top padding.
            LinearLayout container = new LinearLayout(fragment.getParentActivity());
            container.setPadding(AndroidUtilities.dp(24.0F), AndroidUtilities.dp(2.0F), AndroidUtilities.dp(24.0F), 0);
            container.setOrientation(1);
            builder.setView(container);

            TextView infoText = new TextView(fragment.getParentActivity());
            ThemeUtils3.setTextColor(infoText, Theme.key_dialogText, null);
            infoText.setTextSize(1, 16.0F);
            // Gravity 5 (right) for RTL or 3 (left) otherwise, combined with 0x30 (top).
            infoText.setGravity((LocaleController.isRTL ? 5 : 3) | 0x30);
            StringFormat.setFormattedText("BotOwnershipTransferAlertText", null, 2131752738, new Object[0], infoText);
            container.addView(infoText, LayoutHelper.createFrame(-1, -2));

            // Each of the two bullet rows is horizontal, 11 below the item above it, and holds a
            // dot image plus a line of text.
            LinearLayout row2 = new LinearLayout(fragment.getParentActivity());
            row2.setOrientation(0);
            container.addView(row2, LayoutHelper.createLinear(0.0F, 11.0F, 0.0F, 0.0F, -1, -2));

            ImageView dotImage2 = new ImageView(fragment.getParentActivity());
            dotImage2.setImageResource(2131231804);
            // The 11dp gap sits on the dot's side facing the text, and the 9dp top padding lines
            // the dot up with the first text line.
            dotImage2.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(11.0F) : 0, AndroidUtilities.dp(9.0F),
                    LocaleController.isRTL ? 0 : AndroidUtilities.dp(11.0F), 0);
            ThemeUtils3.setTintColor(dotImage2, Theme.key_dialogText, null, PorterDuff.Mode.MULTIPLY);

            TextView text2 = new TextView(fragment.getParentActivity());
            ThemeUtils3.setTextColor(text2, Theme.key_dialogText, null);
            text2.setTextSize(1, 16.0F);
            text2.setGravity((LocaleController.isRTL ? 5 : 3) | 0x30);
            text2.setText(AndroidUtilities.toSpannable(LocaleController.getString(2131750659, null)));

            // In RTL the text comes first and the dot sits at the right end, with gravity 5.
            if (LocaleController.isRTL) {
                row2.addView(text2, LayoutHelper.createFrame(-1, -2));
                row2.addView(dotImage2, LayoutHelper.createGravityParams(-2, -2, 5));
            } else {
                row2.addView(dotImage2, LayoutHelper.createFrame(-2, -2));
                row2.addView(text2, LayoutHelper.createFrame(-1, -2));
            }

            LinearLayout row3 = new LinearLayout(fragment.getParentActivity());
            row3.setOrientation(0);
            container.addView(row3, LayoutHelper.createLinear(0.0F, 11.0F, 0.0F, 0.0F, -1, -2));

            ImageView dotImage3 = new ImageView(fragment.getParentActivity());
            dotImage3.setImageResource(2131231804);
            dotImage3.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(11.0F) : 0, AndroidUtilities.dp(9.0F),
                    LocaleController.isRTL ? 0 : AndroidUtilities.dp(11.0F), 0);
            ThemeUtils3.setTintColor(dotImage3, Theme.key_dialogText, null, PorterDuff.Mode.MULTIPLY);

            TextView text3 = new TextView(fragment.getParentActivity());
            ThemeUtils3.setTextColor(text3, Theme.key_dialogText, null);
            text3.setTextSize(1, 16.0F);
            text3.setGravity((LocaleController.isRTL ? 5 : 3) | 0x30);
            text3.setText(AndroidUtilities.toSpannable(LocaleController.getString(2131750658, null)));

            if (LocaleController.isRTL) {
                row3.addView(text3, LayoutHelper.createFrame(-1, -2));
                row3.addView(dotImage3, LayoutHelper.createGravityParams(-2, -2, 5));
            } else {
                row3.addView(dotImage3, LayoutHelper.createFrame(-2, -2));
                row3.addView(text3, LayoutHelper.createFrame(-1, -2));
            }

            // PASSWORD_MISSING gets a settings button and a cancel button; the two "too fresh"
            // errors instead get an extra paragraph and a single dismiss button.
            if ("PASSWORD_MISSING".equals(error.text)) {
                builder.setPositiveButton(LocaleController.getString(2131750650, null),
                        new OpenSettingsAction(fragment, (byte) 8));
                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
            } else {
                // text3 is given a new view here; the one already added to row3 stays in place.
                text3 = new TextView(fragment.getParentActivity());
                ThemeUtils3.setTextColor(text3, Theme.key_dialogText, null);
                text3.setTextSize(1, 16.0F);
                StringFormat.setFormattedTextGravity(text3, (LocaleController.isRTL ? 5 : 3) | 0x30, null, 2131750657);
                container.addView(text3, LayoutHelper.createLinear(0.0F, 11.0F, 0.0F, 0.0F, -1, -2));
                builder.setNegativeButton(LocaleController.getString(2131746318, null), null);
            }
            // The dialog is shown once, with the buttons set by the branch above.
            fragment.showDialog(builder.dialog);
        }
    }
}
