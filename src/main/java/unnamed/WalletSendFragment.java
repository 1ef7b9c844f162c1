/*
 * Builds and drives a screen for sending a wallet transfer to a recipient given as an address,
 * username or user. A constructor starts resolving the recipient. createView assembles the
 * recipient card, the amount input, an approximate-value label, comment and warning details, and a
 * bottom bar with the balance, a fee row and the send button. updateSendState recomputes the
 * button, labels and fee row after view creation, after address resolution and on every
 * walletUpdated notification. submitTransfer re-checks the minimum and the balance, then sends
 * through sendToUser, a gasless confirmation dialog or requestTransfer. handleAddressResolved
 * reacts to an error string by stopping the spinner or by moving the fragment stack toward a chat
 * or a wallet screen, which onCustomTransitionAnimation then targets with a fly animation of the
 * amount view.
 */
package unnamed;

import androidx.dynamicanimation.animation.SpringAnimation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Wallet.WalletController;
import org.telegram.ui.Wallet.WalletEngine2;

public final class WalletSendFragment extends DevSettingsFragment implements NotificationCenter.NotificationCenterDelegate {
    public ActionButton sendButton;
    public AmountView amountView;
    public EditTextBoldCursor amountEditText;
    public SpannableString swapSymbol;
    public SpannableString gramSymbol;
    public BadgeTextView amountLabel;
    public LinearLayout bottomLayout;
    public TextView balanceLabel;
    public TextView changeLabel;
    public ButtonCell feeLabel;
    public BaseTextView insufficientLabel;
    /**
     * Negated before every shake, so successive shakes of the amount input or the
     * insufficient-funds label start in alternating directions; the magnitude stays 6.
     */
    public int shakeDirection = 6;
    public LinearLayout detailsLayout;
    public FrameLayout detailsContainer;
    public TextView commentLabel;
    public ChatFragment3 originFragment;
    public WalletFragment transactionFragment;
    public ViewFlyAnimator diamondTransition;
    public SecondaryFlyAnimator secondaryTransition;
    /**
     * Both formats are created lazily in updateSendState with US symbols, so they always use '.'
     * as the decimal mark and ',' for grouping, whatever the locale.
     */
    public DecimalFormat gramFormat;
    public DecimalFormat fiatFormat;
    /**
     * True while a sendToUser request is in flight; updateSendState shows the button spinner while
     * this or resolvingFlag is set, and handleAddressResolved clears it on error or cancellation.
     */
    public boolean loading;
    public String address;
    public String recipientName;
    public RecipientCard recipientCard;
    /**
     * Set only by enableAutoClose; when true, a successful send returns to a chat with the
     * recipient instead of the wallet screen.
     */
    public boolean closeOnBack;
    public TLRPC.User user;
    /**
     * True from construction until onAddressResolved runs; while set, the send button stays
     * disabled and loading, and submitTransfer does nothing.
     */
    public boolean resolvingFlag;
    public String comment;
    /**
     * Whether the comment should be sent encrypted; it only has an effect when
     * getRecipientPublicKey returns a key.
     */
    public boolean encryptComment = true;
    /**
     * Estimated fee in nano-units; -1 means not known yet, which shows the placeholder hint in the
     * fee row and skips fee deduction in submitTransfer.
     */
    public long feeAmount = -1L;
    /**
     * Latched: once the amount field has held text this stays true, so the fee row stays visible
     * even after the field is cleared.
     */
    public boolean amountEntered;
    public ShapeDrawable backgroundDrawable;
    public ThemeSource borderDrawable;
    /**
     * Entry animation progress of the amount view, where 1 means finished; clampedProgress follows
     * it but is held within 0..1 and never decreases.
     */
    public float transitionProgress;
    public float clampedProgress;
    /**
     * Bottom insets in pixels; their difference is the keyboard height above the navigation bar,
     * used to lift bottomLayout and to choose how the comment dialog opens.
     */
    public int imeInset;
    public int navigationInset;
    /**
     * When true, the input holds a fiat value converted through getFiatRate; otherwise it holds
     * wallet units with up to nine decimals.
     */
    public boolean fiatMode;
    public TL_wallet.walletUserAddress userAddress;
    public SpannableString hintText;
    /**
     * Target visibility of the fee row; hintAlpha is its current fraction and also drives the
     * row's top margin in setHintAlpha.
     */
    public boolean hintShown;
    public ValueAnimator hintAnimator;
    public float hintAlpha;
    public CardLayout contentLayout2;
    /**
     * Amount in nano-units to prefill; when positive, createView writes it into the input and the
     * open transition does not request the keyboard.
     */
    public long initialAmount = 0L;
    /**
     * Cleared before each send and read by onCustomTransitionAnimation; a closing fly animation
     * runs only while it is set.
     */
    public TL_wallet.walletTransaction pendingTransaction;
    /**
     * Records whether the details block (true) or the change label (false) is the one faded in, so
     * updateDetailsVisibility animates only on a real change.
     */
    public boolean controlsShown;
    public SpannableString arrowSymbol;
    public SpringAnimation transitionHandle;
    /**
     * Set when the open transition asks for the keyboard; onTransitionAnimationEnd reposts
     * focusRunnable only while it is still true.
     */
    public boolean keyboardRequested;
    /**
     * Last keyboard lift applied to bottomLayout, kept so the same slide animation is not
     * restarted.
     */
    public int translationOffset;
    /**
     * Window background color last written into the bottom gradient, so a theme change recolors
     * the gradient only when that color differs.
     */
    public int lastThemeColor;
    /**
     * Posted on the amount input to focus it; every path that hides the keyboard or tears the
     * screen down removes it first.
     */
    public final Runnable focusRunnable = new RunnableDispatcher(this, (byte) 0);
    public final ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new WindowFocusListener(this);

    public WalletSendFragment(int accountId, String addressOrUsername) {
        setCurrentAccount(accountId);
        user = null;
        address = addressOrUsername;
        // Requested while userAddress is still null, so no recipient key is passed;
        // updateFeeEstimate only acts when the string already is a valid recipient address.
        updateFeeEstimate();
        resolvingFlag = true;
        // resolvingFlag stays true until onAddressResolved clears it, keeping the send button
        // disabled in the meantime.
        WalletController.getInstance(currentAccount).resolveAddress(new WalletCallback(this, (byte) 0), addressOrUsername);
    }

    public WalletSendFragment(String addressOrUsername) {
        this(UserConfig.selectedAccount, addressOrUsername);
    }

    /**
     * Starts from a known user with no address and requests no fee estimate here, so the first
     * estimate comes from onResume.
     */
    public WalletSendFragment(TLRPC.User targetUser) {
        user = targetUser;
        address = null;
        resolvingFlag = true;
        WalletController.getInstance(currentAccount).resolveUser(targetUser, new WalletCallback(this, (byte) 2));
    }

    /**
     * Static accessors of currentAccount for helper classes; both return the same field.
     */
    public static int accountOf(WalletSendFragment fragment) {
        return fragment.currentAccount;
    }

    public static int accountIdOf(WalletSendFragment fragment) {
        return fragment.currentAccount;
    }

    @Override
    public final CharSequence getTitle() {
        return LocaleController.getString(2131740566, null);
    }

    /**
     * Stores the display name that submitTransfer and updateFeeEstimate read to choose the send
     * path; the title is reset to the same string getTitle returns.
     */
    public final void setRecipientName(String name) {
        recipientName = name;
        if (actionBar != null) {
            actionBar.setTitle(LocaleController.getString(2131740566, null));
        }
    }

    @Override
    public final View createView(Context context) {
        fragmentView = super.createView(context);
        fragmentView.setFocusableInTouchMode(true);
        // The inherited settings list gets no items from the empty hooks below; the screen is
        // built directly on the root FrameLayout.
        listAdapter.setVisibility(8);
        int windowBackgroundKey = Theme.windowBackgroundKey;
        // The root view and the action bar follow the window background color through ThemeUtils3
        // bindings.
        ThemeUtils3.bindBackgroundColor(windowBackgroundKey, getResourceProvider(), fragmentView);
        ThemeUtils3.bindBackgroundColor(windowBackgroundKey, getResourceProvider(), actionBar);
        actionBar.setCastShadows(false);
        // Overflow menu with two sub-items; clicks go to the shared item-click handler with ids 2
        // and 3.
        ActionBarMenu menuItem = actionBar.createMenu().addItem(1, 2131231373);
        menuItem.setContentDescription(LocaleController.getString(2131754831, null));
        menuItem.addSubItem(2, 2131232273, LocaleController.getString(2131740752, null));
        menuItem.addSubItem(3, 2131231974, LocaleController.getString(2131740848, null));
        actionBar.setActionBarMenuOnItemClick(new LegacyPassportHints(this, (byte) 15));
        ViewGroup container = (FrameLayout) fragmentView;
        container.setClipChildren(false);
        container.setClipToPadding(false);
        recipientCard = new RecipientCard(resourceProvider, context, new RunnableDispatcher(this, (byte) 5), new RunnableDispatcher(this, (byte) 6));
        // Recipient card at the top; it is bound now with whatever address and user are known and
        // bound again in onAddressResolved.
        container.addView(recipientCard, LayoutHelper.createFrame(-2, 64.0F, 49, 16.0F, 5.0F, 16.0F, 0.0F));
        if (recipientCard != null) {
            TLRPC.User recipient = user;
            recipientCard.bind(address, recipient);
        }
        // Vertically centered column holding the amount view, the approximate-value label and the
        // details.
        contentLayout2 = new CardLayout(this, context);
        contentLayout2.setOrientation(1);
        contentLayout2.setClipChildren(false);
        contentLayout2.setClipToPadding(false);
        container.addView(contentLayout2, LayoutHelper.createFrame(-1, -2, 17));

        amountView = new AmountView(context, getResourceProvider());
        RenderItemView diamondView = amountView.getDiamondView();
        // Without a diamond animation there is nothing to reveal, so progress starts at 1 and
        // every view appears at its final place.
        if (diamondView.animation == null) {
            transitionProgress = (clampedProgress = 1.0F);
        }
        contentLayout2.addView(amountView, LayoutHelper.createLinear(-1, 64, 49, 16, 0, 16, 0));
        amountEditText = amountView.getEditText();
        // Input filtering, the editor action and text watching are handed to helper objects that
        // each receive this fragment.
        amountEditText.setFilters(new InputFilter[]{new LegacyPassportEmailInput(this, (byte) 3)});
        amountEditText.setImeOptions(33554438);
        amountEditText.setOnEditorActionListener(new PasswordTextView(this, (byte) 0));
        amountEditText.addTextChangedListener(new AmountTextWatcher(this, (byte) 1));
        // Prefill example: initialAmount 1500000000 becomes 1.500000000, is stripped to 1.5, and
        // the cursor is placed at the end.
        if (initialAmount > 0) {
            amountView.setAmountText(BigDecimal.valueOf(initialAmount, 9).stripTrailingZeros().toPlainString());
            amountEditText.setSelection(amountEditText.length());
        }

        // One-character strings whose glyph is covered by an icon span; they are appended to the
        // amount label texts.
        swapSymbol = new SpannableString("⇅");
        IconSpan swapIcon = new IconSpan(2131233279, 0);
        swapIcon.scale = 0.72F;
        swapSymbol.setSpan(swapIcon, 0, swapSymbol.length(), 33);
        gramSymbol = new SpannableString("G");
        IconSpan gramIcon = new IconSpan(2131233283, 0);
        gramIcon.tinted = false;
        gramSymbol.setSpan(gramIcon, 0, gramSymbol.length(), 33);
        // Label under the amount that shows the approximate fiat value, or in fiat mode the
        // converted wallet amount, followed by the swap icon; a click goes to ClickHandler case 2.
        amountLabel = new BadgeTextView(context, false, true, true, true, true);
        amountLabel.textDrawable.setAnimationProperties(0.35F, 320L, 3.5F, Interpolators2.DEFAULT);
        amountLabel.setScaleProperty(0.25F);
        amountLabel.setText(formatApproxAmount(WalletController.getInstance(currentAccount), 0L));
        int primaryTextKey = Theme.primaryTextKey;
        ThemeColorPair labelColors = ThemeUtils3.colorPair(windowBackgroundKey, primaryTextKey);
        ThemeUtils3.bindColors(amountLabel, labelColors.first, labelColors.second, 4, 0.0F, getResourceProvider());
        amountLabel.setTextSize(AndroidUtilities.dp(14.0F));
        amountLabel.setTypeface(AndroidUtilities.getTypeface("fonts/gram.ttf"));
        amountLabel.setGravity(17);
        amountLabel.setPadding(AndroidUtilities.dp(10.0F), 0, AndroidUtilities.dp(10.0F), 0);
        amountLabel.setAllowCancel(true);
        int backgroundColor = Theme.multAlpha(0.08F, getThemedColor(primaryTextKey));
        // Kept in a field because applyThemeColors recolors it by hand with the same 8% alpha of
        // the primary text color.
        backgroundDrawable = Theme.createRoundRectDrawable(AndroidUtilities.dp(14.0F), backgroundColor);
        amountLabel.setSizeableBackground(backgroundDrawable);
        contentLayout2.addView(amountLabel, LayoutHelper.createLinear(-2, 28, 49, 0, 8, 0, 0));
        ViewStyles.addPressEffect(amountLabel);
        amountLabel.setOnClickListener(new ClickHandler(this, (byte) 2));
        detailsContainer = new FrameLayout(context);
        contentLayout2.addView(detailsContainer, LayoutHelper.createLinear(-2, -2, 49));
        detailsLayout = new LinearLayout(context);
        detailsLayout.setOrientation(1);
        detailsContainer.addView(detailsLayout, LayoutHelper.createFrame(-2, -2, 49));
        // Compact control shown when there is no amount and no comment; updateDetailsVisibility
        // cross-fades it with detailsLayout.
        changeLabel = new TextView(context);
        changeLabel.setTextSize(1, 14.0F);
        int accentKey = Theme.accentKey;
        ThemeUtils3.bindTextColor(changeLabel, accentKey, getResourceProvider());
        ThemeUtils3.bindBackground(changeLabel, Theme.createRoundRectSelector(Theme.multAlpha(0.1F, getThemedColor(accentKey)), Theme.multAlpha(0.25F, getThemedColor(accentKey)), 14, 14), ThemeUtils3.alphaColor(0.1F, accentKey), ThemeUtils3.alphaColor(0.25F, accentKey), getResourceProvider());
        changeLabel.setPadding(AndroidUtilities.dp(10.0F), 0, AndroidUtilities.dp(10.0F), 0);
        changeLabel.setGravity(17);
        changeLabel.setTypeface(AndroidUtilities.getBoldTypeface());
        String arrowText = LocaleController.getString(2131740752, null);
        SpannableStringBuilder changeLabelText = new SpannableStringBuilder(arrowText);
        // The trailing '>' is covered by an arrow icon span over just that last character.
        changeLabelText.append(" >");
        IconSpan changeArrow = new IconSpan(2131233103, 0);
        float changeArrowOffset = AndroidUtilities.dpf(0.66F);
        changeArrow.offsetX = 0.0F;
        changeArrow.offsetY = changeArrowOffset;
        changeLabelText.setSpan(changeArrow, changeLabelText.length() - 1, changeLabelText.length(), 33);
        changeLabel.setText(changeLabelText);
        detailsContainer.addView(changeLabel, LayoutHelper.createFrame(-2, 28.0F, 49, 0.0F, 8.0F, 0.0F, 0.0F));
        ViewStyles.addPressEffect(changeLabel);
        changeLabel.setOnClickListener(new ClickHandler(this, (byte) 3));
        // Initial state: details hidden and shrunk, change label fully shown, matching
        // controlsShown false so that the first real change animates.
        detailsLayout.setVisibility(View.INVISIBLE);
        detailsLayout.setAlpha(0.0F);
        detailsLayout.setScaleX(0.8F);
        detailsLayout.setScaleY(0.8F);
        changeLabel.setVisibility(View.VISIBLE);
        changeLabel.setAlpha(1.0F);
        changeLabel.setScaleX(1.0F);
        changeLabel.setScaleY(1.0F);
        controlsShown = false;
        commentLabel = new TextView(context);
        // Outline-only drawable for the comment bubble; its stroke is at least 1 px wide, so it
        // stays visible on low-density screens.
        ThemeSource border = new ThemeSource(0, true, false, (RenderHost) null);
        border.filled = false;
        Paint borderPaint = border.paint;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1.0F, AndroidUtilities.dpf(0.5F)));
        int borderKey = Theme.borderKey;
        borderPaint.setColor(getThemedColor(borderKey));
        border.strokeColor = getThemedColor(borderKey);
        commentLabel.setPadding(AndroidUtilities.dp(15.0F), AndroidUtilities.dp(7.0F), AndroidUtilities.dp(19.0F), AndroidUtilities.dp(8.0F));
        commentLabel.setBackground(border);
        borderDrawable = border;
        commentLabel.setTextSize(1, 14.0F);
        ThemeUtils3.bindTextColor(commentLabel, primaryTextKey, getResourceProvider());
        commentLabel.setTypeface(AndroidUtilities.getBoldTypeface());
        commentLabel.setEllipsize(TextUtils.TruncateAt.END);
        commentLabel.setMaxLines(4);
        // The comment label is made visible only for a non-empty comment; its visibility is one
        // input of updateDetailsVisibility, which runs right after.
        if (TextUtils.isEmpty(comment)) {
            commentLabel.setVisibility(8);
        } else {
            commentLabel.setText(comment);
            commentLabel.setVisibility(View.VISIBLE);
        }
        detailsLayout.addView(commentLabel, LayoutHelper.createLinear(-2, -2, 49, 32, 12, 32, 0));
        commentLabel.setOnClickListener(new ClickHandler(this, (byte) 0));
        ViewStyles.addPressEffectScaled(commentLabel, 0.02F, 1.2F);
        updateDetailsVisibility();
        insufficientLabel = new BaseTextView(context, resourceProvider);
        ThemeUtils3.bindTextColor(insufficientLabel, Theme.errorTextKey, getResourceProvider());
        ThemeUtils3.bindLinkColor(insufficientLabel, accentKey, getResourceProvider());
        insufficientLabel.setTextSize(1, 14.0F);
        insufficientLabel.setGravity(17);
        insufficientLabel.setTypeface(AndroidUtilities.getBoldTypeface());
        insufficientLabel.setPadding(AndroidUtilities.dp(10.0F), 0, AndroidUtilities.dp(10.0F), 0);
        // Called with false before the label is added, which animates it to transparent at 60%
        // scale, so it starts out hidden.
        updateInsufficientLabel(false);
        detailsLayout.addView(insufficientLabel, LayoutHelper.createLinear(-2, -2, 49, 0, 10, 0, 0));
        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(1);
        bottomLayout.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), AndroidUtilities.dp(12.0F));
        // Gradient from transparent to the window background, so content passing under the bottom
        // bar fades out; onThemeColorsChanged rebuilds these colors.
        bottomLayout.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Theme.multAlpha(0.0F, getThemedColor(windowBackgroundKey)), getThemedColor(windowBackgroundKey), getThemedColor(windowBackgroundKey)}));
        balanceLabel = new TextView(context);
        ThemeUtils3.bindTextColor(balanceLabel, primaryTextKey, getResourceProvider());
        balanceLabel.setTextSize(1, 14.0F);
        balanceLabel.setGravity(17);
        bottomLayout.addView(balanceLabel, LayoutHelper.createLinear(-1, -2, 55, 16, 0, 16, 0));
        arrowSymbol = new SpannableString(">");
        IconSpan arrowIcon = new IconSpan(2131233103, 0);
        float arrowOffset = AndroidUtilities.dp(1.0F);
        arrowIcon.offsetX = 0.0F;
        arrowIcon.offsetY = arrowOffset;
        arrowSymbol.setSpan(arrowIcon, 0, arrowSymbol.length(), 33);
        // The fee row starts hidden; updateFeeHint and setHintAlpha reveal it once an amount has
        // been entered.
        feeLabel = new ButtonCell((byte) 11, context, this);
        ThemeUtils3.bindTextColor(feeLabel, primaryTextKey, getResourceProvider());
        feeLabel.setTextSize(1, 14.0F);
        feeLabel.setGravity(17);
        feeLabel.setPadding(0, AndroidUtilities.dp(4.0F), 0, AndroidUtilities.dp(4.0F));
        feeLabel.setVisibility(View.GONE);
        bottomLayout.addView(feeLabel, LayoutHelper.createLinear(-1, -2, 55, 16, 0, 16, 0));
        // Placeholder shown in the fee row while feeAmount is -1; its span covers the whole text
        // and is given an 80 dp value and the fee label.
        String feeHintString = LocaleController.getString(2131747506, null);
        hintText = new SpannableString(feeHintString);
        int url = AndroidUtilities.dp(80.0F);
        hintText.setSpan(new ButtonLinkSpan(url, feeLabel), 0, hintText.length(), 33);
        // The send button starts disabled; updateSendState decides when it is enabled and what it
        // says.
        sendButton = new ActionButton(getResourceProvider(), context, true);
        sendButton.setRoundRadius(24);
        sendButton.setText(LocaleController.getString(2131740570, null));
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new ClickHandler(this, (byte) 1));
        bottomLayout.addView(sendButton, LayoutHelper.createLinear(-1, 48, 87, 0, 14, 0, 0));
        container.addView(bottomLayout, LayoutHelper.createFrame(-1, -2, 87));
        // Both calls need every view to exist: updateSendState fills in the texts and button
        // state, and applyTransitionProgress places the views for the current entry progress.
        updateSendState();
        applyTransitionProgress();
        return fragmentView;
    }

    /**
     * The settings-list callbacks of the base class are left empty here.
     */
    @Override
    public final void buildSettingsItems(ArrayList items, BaseSearchFragment adapter) {
    }

    @Override
    public final void onSettingClick(ItemHolder3 item, View view) {
    }

    @Override
    public final boolean onSettingLongClick(ItemHolder3 item, View view) {
        return false;
    }

    /**
     * Shows the details block when an amount is entered or a comment is visible, otherwise the
     * change label. Both views are made visible before animating so that the outgoing one can
     * fade, and the end actions receive the target state. Nothing happens if the state has not
     * changed, so repeated calls do not restart the 320 ms animations.
     */
    public final void updateDetailsVisibility() {
        if (detailsLayout != null && changeLabel != null) {
            boolean visible = getEnteredAmount() > 0 || commentLabel.getVisibility() == View.VISIBLE;
            if (visible != controlsShown) {
                controlsShown = visible;
                detailsLayout.setVisibility(View.VISIBLE);
                changeLabel.setVisibility(View.VISIBLE);
                ViewPropertyAnimator detailsAnimator = detailsLayout.animate();
                detailsAnimator.alpha(visible ? 1.0F : 0.0F).scaleX(visible ? 1.0F : 0.8F).scaleY(visible ? 1.0F : 0.8F);
                detailsAnimator.withEndAction(new VisibilityEndAction(this, visible, (byte) 0)).setDuration(320L).setInterpolator(Interpolators2.DEFAULT).start();
                ViewPropertyAnimator changeAnimator = changeLabel.animate();
                changeAnimator.alpha(!visible ? 1.0F : 0.0F).scaleX(!visible ? 1.0F : 0.8F).scaleY(visible ? 0.8F : 1.0F);
                changeAnimator.withEndAction(new VisibilityEndAction(this, visible, (byte) 1)).setDuration(320L).setInterpolator(Interpolators2.DEFAULT).start();
            }
        }
    }

    /**
     * Central refresh of the screen state; it also runs updateDetailsVisibility first, even when
     * the views are not created yet.
     */
    public final void updateSendState() {
        updateDetailsVisibility();
        if (!(amountEditText == null || sendButton == null)) {
            WalletController wallet = WalletController.getInstance(currentAccount);
            long balance = wallet.getBalance();
            long enteredAmount = getEnteredAmount();
            long minAmount = MessagesController.getInstance(currentAccount).walletConfig.minTransferAmount.get();
            // Worked example: with a minimum of 10000000 and an input of 0.005 (5000000), the
            // input is rewritten to 0.01 and the method returns early without touching the button.
            if (enteredAmount > 0 && enteredAmount < minAmount) {
                // Below the minimum: replace the input with the minimum amount and shake it
                String minText;
                if (fiatMode) {
                    minText = formatFiatAmount(minAmount, getFiatRate());
                } else {
                    minText = formatGrams(minAmount);
                }
                amountView.setAmountText(minText);
                amountEditText.setSelection(minText.length());
                EditTextBoldCursor input = amountEditText;
                shakeDirection = -shakeDirection;
                AndroidUtilities.shakeView(shakeDirection, input, null);
                return;
            }
            // Sending needs a valid address, a finished resolve, a positive amount and enough
            // balance; the fee is not part of this check.
            boolean canSend = WalletEngine2.isValidRecipientAddress(address) && !resolvingFlag && enteredAmount > 0 && enteredAmount <= balance;
            // The warning appears only when the field has text and the amount exceeds the balance;
            // an empty field hides it.
            updateInsufficientLabel(!TextUtils.isEmpty(amountEditText.getText()) && enteredAmount > balance);
            long amount = getEnteredAmount();
            DecimalFormat decimalFormat = gramFormat;
            if (decimalFormat == null) {
                decimalFormat = new DecimalFormat("#,##0.#########", new DecimalFormatSymbols(Locale.US));
                gramFormat = decimalFormat;
            }
            // Up to nine fraction digits with grouping, so 1234500000000 nano-units gives 1,234.5;
            // zero yields an empty string, so the button shows its plain label.
            String amountText = amount > 0 ? decimalFormat.format(BigDecimal.valueOf(amount, 9)) : "";
            sendButton.setLoading(resolvingFlag || loading);
            sendButton.setTextAnimated(TextUtils.isEmpty(amountText) ? LocaleController.getString(2131740570, null) : LocaleController.formatString(2131740575, null, null, WalletController.formatPlural("Grams", amountText, 2131748439)), true, true);
            sendButton.setEnabled(canSend);
            updateFeeHint();
            updateAmountView();
            // In fiat mode the label shows the converted wallet amount with two decimals, rounded
            // HALF_UP, so 2345678901 becomes 2.35; the fraction is shrunk, and a suffix at about
            // 86% size and the swap icon follow.
            if (fiatMode) {
                SpannableStringBuilder labelText = new SpannableStringBuilder();
                labelText.append(gramSymbol).append(" ");
                int length = labelText.length();
                if (fiatFormat == null) {
                    fiatFormat = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.US));
                    fiatFormat.setRoundingMode(RoundingMode.HALF_UP);
                }
                labelText.append(fiatFormat.format(BigDecimal.valueOf(enteredAmount).movePointLeft(9)));
                shrinkFractionDigits(labelText, length, labelText.length(), '.');
                labelText.append(" ");
                int length2 = labelText.length();
                labelText.append(LocaleController.getString(2131748467, null));
                labelText.setSpan(new RelativeSizeSpan(0.85714287F), length2, labelText.length(), 33);
                amountLabel.setText(labelText.append(" ").append(swapSymbol));
            } else {
                amountLabel.setText(formatApproxAmount(wallet, enteredAmount));
            }
        }
    }

    /**
     * Refreshes the balance text and the fee row. The row is shown only after an amount was
     * entered, and for a gasless wallet only when the recipient is the wallet's own address.
     */
    public final void updateFeeHint() {
        if (balanceLabel != null) {
            WalletController wallet = WalletController.getInstance(currentAccount);
            String balanceText = WalletController.formatAmount(wallet.getBalance(), false);
            balanceLabel.setText(LocaleController.formatString(2131740826, null, null, WalletController.formatPlural("Grams", balanceText, 2131748439)));
            EditText input = amountEditText;
            amountEntered = amountEntered | (input != null && !TextUtils.isEmpty(input.getText()));
            boolean show = (!wallet.isGasless() || WalletController.sameAddress(wallet.getWalletAddress(), address)) && amountEntered;
            if (show) {
                long fee = feeAmount;
                TextView label = feeLabel;
                // A known fee is formatted; -1 falls back to the placeholder hint.
                if (fee >= 0) {
                    label.setText(LocaleController.formatString(2131740671, null, null, WalletController.formatFee(fee, false)));
                } else {
                    label.setText(LocaleController.formatString(2131740671, null, null, hintText));
                }
            }
            // Only a change of target starts an animation; any running one is cancelled, and the
            // new one starts from the current hintAlpha, so reversing midway does not jump.
            if (hintShown != show) {
                hintShown = show;
                ValueAnimator animator = hintAnimator;
                if (animator != null) {
                    animator.cancel();
                    hintAnimator = null;
                }
                float target = show ? 1.0F : 0.0F;
                // A detached label cannot animate visibly, so the final alpha is applied at once.
                if (!feeLabel.isAttachedToWindow()) {
                    setHintAlpha(target);
                    return;
                }
                hintAnimator = ValueAnimator.ofFloat(hintAlpha, target);
                hintAnimator.setDuration(320L);
                hintAnimator.setInterpolator(Interpolators2.DEFAULT);
                hintAnimator.addUpdateListener(new AnimatorUpdateHandler(this, (byte) 19));
                hintAnimator.start();
            }
        }
    }

    public final void updateAmountView() {
        amountView.update(WalletController.getInstance(currentAccount), fiatMode);
    }

    /**
     * The text, with its tappable link and arrow icon, is rebuilt only when showing; when hiding,
     * the old text stays while the label fades and shrinks to 60%.
     */
    public final void updateInsufficientLabel(boolean show) {
        if (show) {
            SpannableStringBuilder labelText = new SpannableStringBuilder();
            labelText.append(LocaleController.getString(2131740687, null));
            labelText.append(" ");
            int linkStart = labelText.length();
            labelText.append(LocaleController.getString(2131740752, null));
            labelText.append(" >");
            IconSpan arrow = new IconSpan(2131233103, 0);
            float arrowOffset = AndroidUtilities.dpf(0.66F);
            arrow.offsetX = 0.0F;
            arrow.offsetY = arrowOffset;
            labelText.setSpan(arrow, labelText.length() - 1, labelText.length(), 33);
            // The link span starts after the message and covers the action text and the arrow.
            labelText.setSpan(new SendLinkListener(this, (byte) 11), linkStart, labelText.length(), 33);
            insufficientLabel.setText(labelText);
        }
        insufficientLabel.animate().alpha(show ? 1.0F : 0.0F).scaleX(show ? 1.0F : 0.6F).scaleY(show ? 1.0F : 0.6F).setDuration(320L).setInterpolator(Interpolators2.DEFAULT).start();
    }

    /**
     * Reads the input as nano-units. Empty or unparsable text gives 0; in fiat mode a non-positive
     * rate also gives 0, which keeps the send button disabled.
     */
    public final long getEnteredAmount() {
        if (amountEditText == null) {
            return 0;
        }
        BigDecimal amount = parseAmount(amountEditText.getText().toString());
        if (fiatMode) {
            BigDecimal rate = getFiatRate();
            if (rate.signum() <= 0) {
                return 0;
            }
            // Fiat to wallet units: divide to nine places rounding down, then set two decimals
            // HALF_UP. Example with rate 5: input 12 becomes 2.4, which is 2400000000 nano-units.
            amount = amount.divide(rate, 9, RoundingMode.DOWN).setScale(2, RoundingMode.HALF_UP);
        }
        // Any fraction below one nano-unit is dropped by toBigInteger, so 1.0000000005 gives
        // 1000000000; very large inputs are capped at Long.MAX_VALUE.
        BigInteger nanos = amount.movePointRight(9).toBigInteger();
        if (nanos.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0) {
            return Long.MAX_VALUE;
        }
        return nanos.longValue();
    }

    /**
     * Accepts ',' as the decimal mark, so 1,5 parses as 1.5. Null or empty, negative and
     * unparsable text return zero; text holding both marks, such as 1,234.5, turns into 1.234.5
     * and so also returns zero.
     */
    public static BigDecimal parseAmount(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            BigDecimal amount = new BigDecimal(value.replace(',', '.'));
            if (amount.signum() < 0) {
                return BigDecimal.ZERO;
            }
            return amount;
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Rounds to two decimals HALF_UP and strips trailing zeros: 10000000 gives 0.01, 5000000
     * rounds up to 0.01, 1500000000 gives 1.5, and zero gives 0 rather than 0.00.
     */
    public static String formatGrams(long nanos) {
        BigDecimal amount = BigDecimal.valueOf(nanos).movePointLeft(9).setScale(2, RoundingMode.HALF_UP);
        return (amount.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : amount.stripTrailingZeros()).toPlainString();
    }

    /**
     * Fiat value of one wallet unit, computed as the selected currency rate times tonRate from the
     * wallet config; a non-positive, NaN or infinite factor gives zero, which callers treat as
     * having no rate.
     */
    public final BigDecimal getFiatRate() {
        WalletController wallet = WalletController.getInstance(currentAccount);
        wallet.rates.getRates();
        double currencyRate = wallet.rates.getRate();
        double tonRate = MessagesController.getInstance(currentAccount).walletConfig.tonRate.value;
        if (currencyRate <= 0 || tonRate <= 0 || Double.isNaN(currencyRate) || Double.isInfinite(currencyRate) || Double.isNaN(tonRate) || Double.isInfinite(tonRate)) {
            return BigDecimal.ZERO;
        }
        return BigDecimal.valueOf(currencyRate).multiply(BigDecimal.valueOf(tonRate));
    }

    /**
     * Converts nano-units to a fiat string. The decimals come from the currency entry's exp,
     * clamped to 0..20; without an entry they are 2 for USD and 0 otherwise.
     */
    public final String formatFiatAmount(long nanos, BigDecimal rate) {
        BigDecimal scaled = BigDecimal.valueOf(nanos).multiply(rate).movePointLeft(9);
        TL_wallet.currencyRate currencyRate = getCurrencyRate();
        int scale = Math.max(0, Math.min(currencyRate != null ? currencyRate.exp : TextUtils.equals(WalletController.getInstance(currentAccount).rates.getCurrency(), "USD") ? 2 : 0, 20));
        BigDecimal result = scaled.setScale(scale, RoundingMode.HALF_UP);
        if (result.signum() == 0 && scaled.signum() != 0) {
            // Keep small non-zero values visible instead of rounding them to zero
            scale = Math.max(scale, scaled.scale());
            result = scaled.setScale(Math.min(20, scale), RoundingMode.HALF_UP);
        }
        // The digit count is then cut to decimalsFor(rate), rounding down, so no digit is shown
        // that a single nano-unit cannot change.
        int maxDecimals = decimalsFor(rate);
        if (result.scale() > maxDecimals) {
            result = result.setScale(maxDecimals, RoundingMode.DOWN);
        }
        // The upper bound is the fiat value of Long.MAX_VALUE nano-units, matching the cap in
        // getEnteredAmount.
        BigDecimal maxFiat = BigDecimal.valueOf(Long.MAX_VALUE, 9).multiply(rate);
        if (result.compareTo(maxFiat) > 0) {
            result = maxFiat.setScale(result.scale(), RoundingMode.DOWN);
        }
        // Zero prints as 0; other values lose trailing zeros, so 12.50 becomes 12.5.
        return result.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0).toPlainString() : result.stripTrailingZeros().toPlainString();
    }

    /**
     * Counts the powers of ten from 0.1 downward that are not below rate/1e9, the fiat value of
     * one nano-unit. Example: rate 5 gives 5e-9; thresholds 0.1 through 1e-8 qualify and 1e-9 does
     * not, so the result is 8. A non-positive rate gives 9.
     */
    public static int decimalsFor(BigDecimal rate) {
        if (rate.signum() <= 0) {
            return 9;
        }
        BigDecimal shifted = rate.movePointLeft(9);
        BigDecimal threshold = BigDecimal.ONE.movePointLeft(1);
        int count = 0;
        while (threshold.compareTo(shifted) >= 0) {
            threshold = threshold.movePointLeft(1);
            ++count;
        }
        return count;
    }

    /**
     * Builds the approximation sign, the fiat text, a space and the swap icon; the fraction after
     * the currency's decimal separator, or after '.' when none is known, is drawn smaller.
     */
    public final SpannableStringBuilder formatApproxAmount(WalletController wallet, long nanos) {
        SpannableStringBuilder text = new SpannableStringBuilder("≈ ");
        int start = text.length();
        text.append(wallet.formatFiat(nanos, false));
        int end = text.length();
        TL_wallet.currencyRate currencyRate = getCurrencyRate();
        char dotChar = '.';
        if (currencyRate != null && !TextUtils.isEmpty(currencyRate.decimalSeparator)) {
            dotChar = currencyRate.decimalSeparator.charAt(0);
        }
        shrinkFractionDigits(text, start, end, dotChar);
        return text.append(" ").append(swapSymbol);
    }

    /**
     * Linear search of the cached rates for the selected currency; returns null when no rates are
     * loaded or none matches.
     */
    public final TL_wallet.currencyRate getCurrencyRate() {
        RateProvider provider = WalletController.getInstance(currentAccount).rates;
        TL_wallet.currencyRates rates = provider.getRates();
        if (rates == null) {
            return null;
        }
        int size = rates.rates.size();
        for (int i = 0; i < size; ++i) {
            TL_wallet.currencyRate rate = (TL_wallet.currencyRate) rates.rates.get(i);
            if (rate != null && TextUtils.equals(rate.currency, provider.getCurrency())) {
                return rate;
            }
        }
        return null;
    }

    // Shrinks the digits after the first decimal separator found between two digits
    public static void shrinkFractionDigits(SpannableStringBuilder builder, int start, int end, char separator) {
        // Starts one past start, so the character before a separator always lies inside the range;
        // only the first separator with digits on both sides counts. Example: in 12.345 USD only
        // 345 gets the smaller span.
        int i = start + 1;
        while (i + 1 < end) {
            if (builder.charAt(i) == separator && Character.isDigit(builder.charAt(i - 1)) && Character.isDigit(builder.charAt(i + 1))) {
                int cutoff = i + 1;
                while (cutoff < end && Character.isDigit(builder.charAt(cutoff))) {
                    ++cutoff;
                }
                builder.setSpan(new RelativeSizeSpan(0.85714287F), i + 1, cutoff, 33);
                break;
            }
            ++i;
        }
    }

    /**
     * Delegates to WalletFragment's notice with this fragment's account and theme.
     */
    public final void openWalletSettings() {
        Activity parentActivity = getParentActivity();
        WalletFragment.showWalletNotice(currentAccount, getResourceProvider(), parentActivity);
    }

    /**
     * Completes the resolve started in a constructor. A non-zero user_id replaces user with the
     * cached user for that id, then the list, the send state and the recipient card are refreshed,
     * so the button can become enabled.
     */
    public final void onAddressResolved(TL_wallet.walletUserAddress resolvedAddress) {
        resolvingFlag = false;
        userAddress = resolvedAddress;
        if (resolvedAddress != null && resolvedAddress.user_id != 0L) {
            user = MessagesController.getInstance(currentAccount).getUser(resolvedAddress.user_id);
        }
        if (listAdapter != null) {
            listAdapter.adapter.update(true);
        }
        updateSendState();
        if (recipientCard != null) {
            TLRPC.User recipient = user;
            recipientCard.bind(address, recipient);
        }
    }

    /**
     * Opens the comment editor with an encryption checkbox; does nothing without a parent
     * activity.
     */
    public final void showCommentDialog() {
        Activity parentActivity = getParentActivity();
        if (parentActivity != null) {
            // With the keyboard open the dialog is shown with a delay
            boolean keyboardVisible = imeInset - navigationInset > AndroidUtilities.dp(20.0F);
            AlertDialog.Builder builder = keyboardVisible ? new ThemedAlertBuilder(0, getResourceProvider(), parentActivity) : new AlertDialog.Builder(0, getResourceProvider(), parentActivity);
            AlertDialog dialog = builder.dialog;
            dialog.title = LocaleController.getString(2131740848, null);
            CommentEditText commentInput = new CommentEditText(this, parentActivity);
            commentInput.setTextSize(1, 18.0F);
            ThemeUtils3.bindTextColor(commentInput, Theme.dialogTextKey, getResourceProvider());
            ThemeUtils3.bindHintColor(commentInput, Theme.dialogHintKey, getResourceProvider());
            commentInput.setHint(LocaleController.getString(2131740800, null));
            commentInput.setText(comment);
            commentInput.setSelection(commentInput.length());
            commentInput.setInputType(147457);
            commentInput.setMaxLines(5);
            commentInput.setImeOptions(6);
            ThemeUtils3.setLineColors(commentInput, Theme.inputLineKey, Theme.inputLineActiveKey, Theme.inputLineErrorKey, getResourceProvider());
            commentInput.setBackground(null);
            commentInput.setPadding(0, AndroidUtilities.dp(10.0F), AndroidUtilities.dp(48.0F), AndroidUtilities.dp(10.0F));
            OverlayRenderer2 encryptCell = new OverlayRenderer2(1, getResourceProvider(), parentActivity);
            int selectorKey = Theme.selectorKey;
            SafeRippleDrawable selector = Theme.createSelectorDrawable(Theme.getColor(selectorKey, resourceProvider), 7, AndroidUtilities.dp(12.0F));
            ColorSpec selectorColors = ThemeUtils3.colorsFor(selectorKey);
            RenderHost host = resourceProvider;
            encryptCell.setBackground(selector);
            ThemeUtils3.bindBackground(encryptCell, selector, null, selectorColors, host);
            // Passed negated to setTextAndCheck; the cell is only enabled when the recipient has a
            // usable public key.
            boolean encryptionSwitchDisabled = encryptComment && getRecipientPublicKey() != null;
            encryptCell.setTextAndCheck(LocaleController.getString(2131740676, null), "", !encryptionSwitchDisabled, false, false);
            encryptCell.setMultiline(true);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) encryptCell.getCheckBoxView().getLayoutParams();
            params.topMargin = 0;
            params.gravity = (LocaleController.isRTL ? 5 : 3) | 0x10;
            encryptCell.getCheckBoxView().setLayoutParams(params);
            encryptCell.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(4.0F) : 0, AndroidUtilities.dp(12.0F), LocaleController.isRTL ? 0 : AndroidUtilities.dp(4.0F), AndroidUtilities.dp(12.0F));
            encryptCell.setEnabled(getRecipientPublicKey() != null);
            encryptCell.setOnClickListener(new CheckToggleListener(encryptCell, (byte) 7));
            LinearLayout layout = new LinearLayout(parentActivity);
            layout.setOrientation(1);
            layout.addView(commentInput, LayoutHelper.createLinearMargins(24.0F, 4.0F, 24.0F, 4.0F, -1, -2));
            layout.addView(encryptCell, LayoutHelper.createLinear(-1, -2, 83, 8, 0, 8, 0));
            dialog.contentPadding = 6;
            builder.setView(layout);
            dialog.width = AndroidUtilities.dp(292.0F);
            builder.setNegativeButton(LocaleController.getString(2131752291, null), new DialogCancelListener((byte) 15));
            // The save listener gets both the input and the checkbox cell, so it can read the new
            // comment and the encryption choice when the positive button is pressed.
            builder.setPositiveButton(LocaleController.getString(2131754429, null), new CommentSaveListener(this, commentInput, encryptCell, (byte) 15));
            dialog.setOnShowListener(new FocusOnShowListener(commentInput, (byte) 5));
            dialog.setOnDismissListener(new DismissHandler(this, (byte) 17));
            if (keyboardVisible) {
                dialog.showDelayed(250L);
            } else {
                dialog.show();
            }
            // Set after showing; the watcher on the input is attached only when a comment already
            // exists, and it receives the positive button.
            dialog.autoDismiss = false;
            View button = dialog.getButton(-1);
            if (button instanceof TextView && !TextUtils.isEmpty(comment)) {
                TextView buttonText = (TextView) button;
                commentInput.addTextChangedListener(new EmptyTextWatcher(commentInput, buttonText, (byte) 0));
            }
        }
    }

    /**
     * Validates again at send time and does nothing while the button is inactive or busy, while
     * resolving, for an invalid address or for a zero amount.
     */
    public final void submitTransfer() {
        ActionButton button = sendButton;
        if (button.active && !button.busy) {
            WalletController wallet = WalletController.getInstance(currentAccount);
            long enteredAmount = getEnteredAmount();
            long balance = wallet.getBalance();
            if (!resolvingFlag && WalletEngine2.isValidRecipientAddress(address) && enteredAmount > 0) {
                long minAmount = MessagesController.getInstance(currentAccount).walletConfig.minTransferAmount.get();
                byte[] publicKey = null;
                // Same minimum handling as updateSendState: the input is replaced with the minimum
                // and shaken, and no transfer starts.
                if (enteredAmount < minAmount) {
                    String minText;
                    if (fiatMode) {
                        minText = formatFiatAmount(minAmount, getFiatRate());
                    } else {
                        minText = formatGrams(minAmount);
                    }
                    amountView.setAmountText(minText);
                    amountEditText.setSelection(minText.length());
                    EditTextBoldCursor input = amountEditText;
                    shakeDirection = -shakeDirection;
                    AndroidUtilities.shakeView(shakeDirection, input, null);
                    return;
                }
                // Over the balance: haptic feedback and a shake of the warning label instead of
                // sending.
                if (enteredAmount > balance) {
                    HapticFeedback.INSTANCE.perform();
                    BaseTextView label = insufficientLabel;
                    shakeDirection = -shakeDirection;
                    AndroidUtilities.shakeView(shakeDirection, label, null);
                    return;
                }
                long fee = feeAmount;
                // Take the fee out of the amount when the whole balance is sent
                if (fee >= 0 && enteredAmount + fee > balance) {
                    // Example: with balance 10.0 and fee 0.05, an amount of 10.0 sends 9.95; an
                    // amount of 9.98 totals 10.03, which also exceeds the balance, so 9.93 is
                    // sent.
                    enteredAmount -= fee;
                }
                boolean encrypted = false;
                // The keyboard is dismissed and focus moved to the root before the button switches
                // to its loading state.
                keyboardRequested = false;
                if (amountEditText != null) {
                    amountEditText.removeCallbacks(focusRunnable);
                    fragmentView.requestFocus();
                    AndroidUtilities.hideKeyboard(amountEditText);
                }
                sendButton.setLoading(true);
                pendingTransaction = null;
                // User recipients without an explicit name go through sendToUser, with the key
                // only when encryption is on; handleAddressResolved clears loading on error or
                // cancellation.
                if (user != null && TextUtils.isEmpty(recipientName)) {
                    loading = true;
                    wallet.sendToUser(user, address, enteredAmount, comment, encryptComment ? getRecipientPublicKey() : publicKey, null, null, new TransactionResultCallback(this, (byte) 0), new TransactionResultCallback(this, (byte) 1));
                    return;
                }
                String transferComment = comment;
                if (encryptComment) {
                    publicKey = getRecipientPublicKey();
                }
                if (publicKey != null) {
                    encrypted = true;
                }
                // Gasless wallets do not send directly: a transaction preview is built for the
                // confirmation dialog, with an unknown fee of -1 shown as 0.
                if (wallet.isGasless()) {
                    TL_wallet.walletTransaction tx = new TL_wallet.walletTransaction();
                    tx.peer = WalletController.createPeer(user, address, recipientName);
                    tx.comment = transferComment;
                    tx.comment_encrypted = encrypted;
                    tx.date = getConnectionsManager().getCurrentTime();
                    tx.fee = Math.max(0L, feeAmount);
                    tx.gasless = true;
                    tx.amount = enteredAmount;
                    AndroidUtilities.hideKeyboard(amountEditText);
                    WalletFragment.showTransactionDialog(getParentActivity(), getCurrentAccount(), tx, new WalletRequestCallback(this, wallet, enteredAmount, (byte) 0), new WalletCallback(this, (byte) 3), getRecipientPublicKey(), null, getResourceProvider());
                    // A follow-up task is scheduled on the UI thread one second after the dialog
                    // opens.
                    AndroidUtilities.runOnUIThread(new RunnableDispatcher(this, (byte) 2), 1000L);
                    return;
                }
                // Remaining case: a direct transfer to the address, with the comment and the
                // encryption flag also handed to the result callback.
                wallet.requestTransfer(address, enteredAmount, transferComment, publicKey, new TransferCallback(this, transferComment, encrypted, wallet, enteredAmount));
            }
        }
    }

    /**
     * Resets the fee to unknown and shows the placeholder, then requests an estimate for a zero
     * amount. The request is skipped only for a gasless wallet paying a user who has no recipient
     * name at another address, which is the case where the fee row stays hidden.
     */
    public final void updateFeeEstimate() {
        if (WalletEngine2.isValidRecipientAddress(address)) {
            feeAmount = -1L;
            updateFeeHint();
            WalletController wallet = WalletController.getInstance(currentAccount);
            if (!wallet.isGasless() || WalletController.sameAddress(wallet.getWalletAddress(), address) || user == null || !TextUtils.isEmpty(recipientName)) {
                wallet.requestTransfer(address, 0L, comment, encryptComment ? getRecipientPublicKey() : null, new WalletCallback(this, (byte) 1));
            }
        }
    }

    // Returns the recipient's key only when it is set and not all zeros
    public final byte[] getRecipientPublicKey() {
        if (userAddress == null) {
            return null;
        }
        if (userAddress.public_key == null) {
            return null;
        }
        // Scans until the first non-zero byte; a zero-length array also ends with null.
        int i = 0;
        while (i < userAddress.public_key.length) {
            if (userAddress.public_key[i] != 0) {
                return userAddress.public_key;
            }
            ++i;
        }
        return null;
    }

    /**
     * Cancellation only stops the spinner, and any other error also shows a bulletin. Otherwise
     * the screen either returns to a chat (closeOnBack) or opens the wallet screen.
     */
    public final void handleAddressResolved(String error) {
        if (WalletController.isCancelled(error)) {
            loading = false;
            sendButton.setLoading(false);
            return;
        }
        if (error != null) {
            loading = false;
            sendButton.setLoading(false);
            BulletinFactory.of(this).show(error, false);
            return;
        }
        // This branch reads user.id, so user must be set when closeOnBack is on.
        if (closeOnBack) {
            ParentLayout parentLayout = getParentLayout();
            if (parentLayout == null) {
                finishFragment();
                return;
            }
            long id = user.id;
            ArrayList list = new ArrayList<>(parentLayout.getFragmentStack());
            // Acts only when this fragment is on top of a copy of the stack; otherwise nothing is
            // finished.
            if (!list.isEmpty() && MathUtils2.getFromEnd(1, list) == this) {
                // Return to an open chat with the recipient, or open one below this screen
                for (int i = list.size() - 2; i >= 0; i--) {
                    BaseFragment fragment = (BaseFragment) list.get(i);
                    if (fragment instanceof ChatFragment3 && fragment.getCurrentAccount() == currentAccount) {
                        ChatFragment3 chat = (ChatFragment3) fragment;
                        if (chat.getChatId() == id && chat.topicId == 0) {
                            originFragment = chat;
                            // Fragments between the found chat and this one are removed, so
                            // finishing this fragment lands on that chat.
                            for (int j = list.size() - 2; j > i; j--) {
                                BaseFragment above = (BaseFragment) list.get(j);
                                ((ActionBarLayout) parentLayout).removeFragmentFromStack(above, false);
                            }
                            break;
                        }
                    }
                }
                // No matching chat: chats with this id are closed by notification and a new chat
                // is inserted at size - 1, just below this fragment; if the insertion fails, the
                // fragment simply finishes.
                if (originFragment == null) {
                    getNotificationCenter().postNotification(NotificationCenter.closeChats, id, Boolean.FALSE);
                    ChatFragment3 chat = ChatFragment3.newInstance(id);
                    chat.setCurrentAccount(currentAccount);
                    int index = parentLayout.getFragmentStack().size() - 1;
                    if (!((ActionBarLayout) parentLayout).addFragmentToStack(chat, index)) {
                        finishFragment();
                        return;
                    }
                    originFragment = chat;
                }
                // originFragment now points to the chat that becomes visible, which
                // onCustomTransitionAnimation uses as the fly target.
                finishFragment();
            }
            return;
        }
        openTransactionScreen();
    }

    /**
     * Finishes toward a wallet screen for this account. It works on a copy of the stack, so
     * removing entries does not disturb the loop, and every UrlParser fragment is dropped first.
     */
    public final void openTransactionScreen() {
        ParentLayout parentLayout = getParentLayout();
        if (parentLayout == null) {
            finishFragment();
            return;
        }
        ArrayList list = new ArrayList<>(parentLayout.getFragmentStack());
        if (!list.isEmpty() && MathUtils2.getFromEnd(1, list) == this) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object item = list.get(i);
                ++i;
                BaseFragment fragment = (BaseFragment) item;
                if (fragment instanceof UrlParser) {
                    ((ActionBarLayout) parentLayout).removeFragmentFromStack(fragment, false);
                }
            }
            List fragmentStack = parentLayout.getFragmentStack();
            // The entry picked by elementFromEnd(2) is reused when it is a WalletFragment of this
            // account; otherwise a new one is inserted at size - 1. If the insertion fails,
            // transactionFragment stays null and the default close animation is used.
            if (fragmentStack.size() >= 2 && AnimationMath.elementFromEnd(2, fragmentStack) instanceof WalletFragment && ((BaseFragment) AnimationMath.elementFromEnd(2, fragmentStack)).getCurrentAccount() == currentAccount) {
                transactionFragment = (WalletFragment) AnimationMath.elementFromEnd(2, fragmentStack);
            } else {
                WalletFragment walletFragment = new WalletFragment();
                walletFragment.setCurrentAccount(currentAccount);
                int index = fragmentStack.size() - 1;
                if (((ActionBarLayout) parentLayout).addFragmentToStack(walletFragment, index)) {
                    transactionFragment = walletFragment;
                }
            }
            finishFragment();
        }
    }

    @Override
    public final AnimatorSet onCustomTransitionAnimation(boolean isOpen, Runnable callback) {
        // Only closing transitions are customized. The diamond flies to originFragment when the
        // pending transaction has a local message id and the diamond is animated, shown and not
        // transparent; otherwise it flies to transactionFragment. The animator objects are kept so
        // that onFragmentDestroy can stop them.
        if (!isOpen && originFragment != null && pendingTransaction != null && pendingTransaction.localMessageId != 0 && amountView != null && amountView.getDiamondView().animation != null && amountView.getDiamondView().isShown() && amountView.getDiamondView().getAlpha() > 0.01F && fragmentView != null && fragmentView.getParent() instanceof View && getParentLayout() != null) {
            diamondTransition = new ViewFlyAnimator(getParentLayout().getView(), (View) fragmentView.getParent(), amountView.getDiamondView(), originFragment, pendingTransaction, callback, null);
            return diamondTransition.animatorSet;
        }

        if (!isOpen && transactionFragment != null && pendingTransaction != null && amountView != null && fragmentView != null && fragmentView.getParent() instanceof View && getParentLayout() != null) {
            secondaryTransition = new SecondaryFlyAnimator(getParentLayout().getView(), (View) fragmentView.getParent(), amountView.getDiamondView(), transactionFragment, pendingTransaction, callback, null);
            return secondaryTransition.animatorSet;
        }
        return super.onCustomTransitionAnimation(isOpen, callback);
    }

    @Override
    public final boolean onFragmentCreate() {
        // Registered here and removed in onFragmentDestroy; each walletUpdated refreshes the fee
        // row and the send state.
        getNotificationCenter().addObserver(this, NotificationCenter.walletUpdated);
        return super.onFragmentCreate();
    }

    @Override
    public final void onFragmentDestroy() {
        keyboardRequested = false;
        resetTransition();
        // Each fly animator is cancelled if started and dismissed if not, unless it has already
        // closed, so its overlay does not outlive the fragment.
        if (diamondTransition != null) {
            AnimatorSet animatorSet = diamondTransition.animatorSet;
            if (!diamondTransition.closing) {
                if (animatorSet.isStarted()) {
                    animatorSet.cancel();
                } else {
                    diamondTransition.dismiss(false);
                }
            }
            diamondTransition = null;
        }

        if (secondaryTransition != null) {
            AnimatorSet animatorSet = secondaryTransition.animatorSet;
            if (!secondaryTransition.dismissed) {
                if (animatorSet.isStarted()) {
                    animatorSet.cancel();
                } else {
                    secondaryTransition.dismiss();
                }
            }
            secondaryTransition = null;
        }
        // The hint animator and the queued focus runnable are dropped, so nothing touches the
        // views after destroy.
        if (hintAnimator != null) {
            hintAnimator.cancel();
            hintAnimator = null;
        }
        if (amountEditText != null) {
            amountEditText.removeCallbacks(focusRunnable);
        }
        getNotificationCenter().removeObserver(this, NotificationCenter.walletUpdated);
        super.onFragmentDestroy();
    }

    @Override
    public final void onInsets(int left, int top, int right, int bottom) {
        navigationInset = bottom;
        if (bottomLayout != null) {
            // Lifts bottomLayout by the IME inset minus the navigation inset, for example 900 - 48
            // = 852 px, while the navigation inset goes into the bottom padding. The 320 ms slide
            // restarts only when the lift changes.
            int offset = Math.max(0, imeInset - navigationInset);
            bottomLayout.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), AndroidUtilities.dp(12.0F) + navigationInset);
            if (translationOffset != offset) {
                bottomLayout.animate().cancel();
                bottomLayout.animate().translationY(-offset).setDuration(320L).setInterpolator(Interpolators2.DEFAULT).start();
                translationOffset = offset;
            }
        }
    }

    @Override
    public final WindowInsetsCompat onInsetsInternal(View view, WindowInsetsCompat insets) {
        // Stored for onInsets and showCommentDialog before the base class handles the insets.
        imeInset = insets.getInsets(8).bottom;
        return super.onInsetsInternal(view, insets);
    }

    @Override
    public final boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    public final void onPause() {
        // Leaving the screen snaps the entry animation to its end state, cancels the pending
        // keyboard request and hides the keyboard after moving focus to the root.
        resetTransition();
        keyboardRequested = false;
        if (amountEditText != null) {
            amountEditText.removeCallbacks(focusRunnable);
            fragmentView.requestFocus();
            AndroidUtilities.hideKeyboard(amountEditText);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-estimates the fee on every resume, which also covers the user constructor that
        // requests none.
        updateFeeEstimate();
    }

    @Override
    public final void onThemeColorsChanged() {
        // Refreshes the hand-colored drawables and the bottom gradient; errors are logged instead
        // of thrown.
        try {
            super.onThemeColorsChanged();
            applyThemeColors();
            int color = getThemedColor(Theme.windowBackgroundKey);
            if (bottomLayout != null && color != lastThemeColor) {
                if (bottomLayout.getBackground() instanceof GradientDrawable) {
                    lastThemeColor = color;
                    ((GradientDrawable) bottomLayout.getBackground()).setColors(new int[]{Theme.multAlpha(0.0F, color), color, color});
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public final void applyThemeColors() {
        // The amount-label background and the comment border are plain drawables, so their colors
        // are reapplied here with the same formulas as createView.
        try {
            if (backgroundDrawable != null) {
                backgroundDrawable.getPaint().setColor(Theme.multAlpha(0.08F, getThemedColor(Theme.primaryTextKey)));
                backgroundDrawable.invalidateSelf();
                if (amountLabel != null) {
                    amountLabel.invalidate();
                }
            }
            if (borderDrawable != null) {
                int color = getThemedColor(Theme.borderKey);
                borderDrawable.paint.setColor(color);
                borderDrawable.strokeColor = color;
                borderDrawable.invalidateSelf();
                if (commentLabel != null) {
                    commentLabel.invalidate();
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public final void onTransitionAnimationStart(boolean isOpen, boolean backward) {
        super.onTransitionAnimationStart(isOpen, backward);
        // On a forward open with an unfinished entry animation, a ready listener is installed on
        // the diamond view.
        if (isOpen && !backward && amountView != null && transitionProgress < 1.0F) {
            amountView.getDiamondView().setOnReadyListener(new RunnableDispatcher(this, (byte) 1));
        }
        if (isOpen && !backward && amountEditText != null) {
            amountEditText.removeCallbacks(focusRunnable);
            // With a prefilled amount, the cursor moves to the end and no keyboard is requested;
            // otherwise focus is requested and focusRunnable is posted.
            if (initialAmount > 0) {
                amountEditText.setSelection(amountEditText.length());
            } else {
                keyboardRequested = true;
                amountEditText.requestFocus();
                amountEditText.post(focusRunnable);
            }
        }
    }

    @Override
    public final void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
        // Posts focusRunnable once more after the transition, but only while the request made at
        // the start is still pending.
        if (isOpen && !backward && keyboardRequested && amountEditText != null) {
            amountEditText.removeCallbacks(focusRunnable);
            amountEditText.post(focusRunnable);
        }
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // updateSendState also calls updateFeeHint, so the fee row is refreshed twice on each
        // update.
        if (id == NotificationCenter.walletUpdated) {
            updateFeeHint();
            updateSendState();
        }
    }

    /**
     * Detaches the ready listener, cancels any spring and snaps progress to 1; the views are
     * repositioned only when they exist.
     */
    public final void resetTransition() {
        if (amountView != null) {
            amountView.getDiamondView().setOnReadyListener(null);
        }
        if (transitionHandle != null) {
            transitionHandle.cancel();
        }
        transitionProgress = 1.0F;
        if (amountView != null) {
            applyTransitionProgress();
        }
    }

    /**
     * The amount view starts vertically centered in contentLayout2 and moves to its slot as
     * progress reaches 1, while the other views fade in and rise by 16 or 24 dp. Example at 0.5:
     * the amount view is halfway, the labels are at alpha 0.5 and 8 dp low, and the bottom
     * children are 12 dp low.
     */
    public final void applyTransitionProgress() {
        float remaining = 1.0F - transitionProgress;
        // clampedProgress only grows, so an overshooting or reversing spring does not fade the
        // controls back out.
        clampedProgress = Math.max(clampedProgress, Math.max(0.0F, Math.min(1.0F, transitionProgress)));
        float hidden = 1.0F - clampedProgress;
        // The last flag is true only when no spring exists and progress is exactly 1.
        amountView.setTransitionProgress(transitionProgress, clampedProgress, transitionHandle == null && transitionProgress == 1.0F);
        amountView.setTranslationY((contentLayout2.getHeight() / 2.0F - amountView.getTop() - amountView.getHeight() / 2.0F) * remaining);
        amountLabel.setAlpha(clampedProgress);
        amountLabel.setTranslationY(AndroidUtilities.dp(16.0F) * hidden);
        detailsContainer.setAlpha(clampedProgress);
        detailsContainer.setTranslationY(AndroidUtilities.dp(16.0F) * hidden);
        bottomLayout.setAlpha(clampedProgress);
        int childCount = bottomLayout.getChildCount();
        int child = 0;
        while (child < childCount) {
            bottomLayout.getChildAt(child).setTranslationY(hidden * AndroidUtilities.dp(24.0F));
            ++child;
        }
    }

    /**
     * Applies one fraction to alpha, visibility and top margin, so 0.5 gives half alpha and a 2 dp
     * margin, and at 0 the row is gone.
     */
    public final void setHintAlpha(float alphaRatio) {
        hintAlpha = alphaRatio;
        feeLabel.setAlpha(alphaRatio);
        feeLabel.setVisibility(alphaRatio > 0 ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) feeLabel.getLayoutParams();
        params.topMargin = Math.round(AndroidUtilities.dp(4.0F) * alphaRatio);
        feeLabel.requestLayout();
    }

    /**
     * Makes handleAddressResolved return to a chat with the recipient instead of opening the
     * wallet screen.
     */
    public final void enableAutoClose() {
        closeOnBack = true;
    }
}
