/*
 * Runs one screen that either stakes wallet funds or unstakes them, depending on the flag fixed at
 * construction. createView builds an info card, an amount field with a fiat estimate and an error
 * line, and a bottom bar with the max button, balance, busy notice and action button. Every change
 * to the entered text, the wallet or the staking data funnels into updateViews, which recomputes
 * all the labels and the button state from getEnteredAmount, getMaxAmount and getError. submit
 * runs the same checks again and sends a stake or unstake transaction. onResult either reports the
 * error and reloads the staking data, or closes the screen with a confirmation.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Wallet.WalletUtils;

public final class StakingFragment extends BaseFragment2 implements ChatPageHost {
   public AnimatedHintTextView errorText;
   public LinearLayout bottomLayout;
   public TextView maxButton;
   public TextView balanceText;
   public TextView busyText;
   public ActionButton2 actionButton;
   /**
    * True once the user picked the max amount; getError and isAll then treat the entry as
    * "everything" instead of comparing it to the limits.
    */
   public boolean maxSelected;
   /**
    * Text written by the last selectMax, kept so a later wallet or staking update can tell whether
    * the max has moved.
    */
   public String maxAmountText;
   /**
    * True from submit until onResult; it blocks a second submit and keeps the button spinner
    * running.
    */
   public boolean loading;
   /**
    * Whether errorText is currently faded in, so updateViews animates only on a change.
    */
   public boolean errorShown;
   public AmountField amountField;
   public int bottomInset;
   public int keyboardInset;
   public EditTextBoldCursor editText;
   /**
    * Upward shift last applied to bottomLayout, in pixels, so onInsets animates only when it
    * changes.
    */
   public int keyboardOffset;
   /**
    * Elapsed-realtime stamp from onFragmentCreate; getError ignores staking data loaded before it.
    */
   public long createTime;
   public DecimalFormat amountFormat;
   public boolean pendingIconShown;
   public ScrollContainer contentLayout;
   public FrameLayout infoCard;
   public ImageView infoIcon;
   public TextView infoTitle;
   public TextView infoSubtitle;
   public TextView fiatText;
   /**
    * Flipped in sign before each rejection shake, so successive shakes alternate: 6, -6, 6 and so
    * on.
    */
   public int shakeDirection = 6;
   public final PreDrawDispatcher preDrawDispatcher = new PreDrawDispatcher(this, (byte)14);
   public final boolean isUnstake;

   public StakingFragment(boolean isUnstake) {
      this.isUnstake = isUnstake;
   }

   public static int getAccount(StakingFragment fragment) {
      return fragment.currentAccount;
   }

   /**
    * Writes the number's digits with a NumberSpan over them only, then a space and the text; 1 and
    * "foo" become "1 foo" with the span on "1".
    */
   public static void appendNumbered(SpannableStringBuilder builder, int number, CharSequence text) {
      int start = builder.length();
      builder.append(String.valueOf(number));
      builder.setSpan(new NumberSpan(), start, builder.length(), 33);
      builder.append(' ').append(text);
   }

   // Amounts are kept in nano units (9 decimal places).
   public static String formatAmountText(long amount) {
      // Truncates to two decimals; 1,234,567,891 nano becomes 1.23 and 5,000,000 nano becomes
      // 0.00.
      BigDecimal decimal = BigDecimal.valueOf(amount, 9).setScale(2, RoundingMode.DOWN);
      if (decimal.signum() == 0) {
         // A zero result is rebuilt with scale 0 so the text is always "0" and never "0.00".
         decimal = new BigDecimal(BigInteger.ZERO, 0);
      } else {
         // stripTrailingZeros can produce exponent form (10.00 becomes 1E+1); toPlainString below
         // turns that back into "10".
         decimal = decimal.stripTrailingZeros();
      }

      return decimal.toPlainString();
   }

   public static BigDecimal parseAmount(String text) {
      if (TextUtils.isEmpty(text)) {
         return BigDecimal.ZERO;
      }

      try {
         // Commas become dots, so "1,5" reads as 1.5; negative values and text that fails to parse
         // both fall back to zero.
         BigDecimal decimal = new BigDecimal(text.replace(',', '.'));
         if (decimal.signum() < 0) {
            return BigDecimal.ZERO;
         }

         return decimal;
      } catch (NumberFormatException e) {
         return BigDecimal.ZERO;
      }
   }

   @Override
   public final void fillItems(ArrayList items, ItemList list) {
   }

   @Override
   public final CharSequence getTitle() {
      // The title depends only on isUnstake, so the same text appears on the action button when
      // the field is empty.
      return LocaleController.getString(this.isUnstake ? 2131740327 : 2131740450, null);
   }

   @Override
   public final void onItemClick(ItemView item, View view) {
   }

   @Override
   public final View createView(Context context) {
      (this.fragmentView = super.createView(context)).setFocusableInTouchMode(true);
      // The list from the base class is hidden; all content is added by hand below.
      this.listView.setVisibility(8);
      View fragmentView = this.fragmentView;
      int backgroundKey = Theme.key_windowBackground;
      ThemeUtils3.bindBackgroundColor(backgroundKey, this.getResourceProvider(), fragmentView);
      ThemeUtils3.bindBackgroundColor(backgroundKey, this.getResourceProvider(), this.actionBar);
      this.actionBar.setCastShadows(false);
      ViewGroup contentView = (FrameLayout)this.fragmentView;
      contentView.setClipChildren(false);
      contentView.setClipToPadding(false);
      FrameLayout card = new FrameLayout(context);
      this.infoCard = card;
      int radius = AndroidUtilities.dp(22.0F);
      int cardKey = Theme.key_cardBackground;
      ShapeDrawable cardDrawable = Theme.createRoundRectDrawable(radius, this.getThemedColor(cardKey));
      ColorSpec cardColor = ThemeUtils3.colorsFor(cardKey);
      RenderHost resourceProvider = this.getResourceProvider();
      card.setBackground(cardDrawable);
      ThemeUtils3.bindBackground(card, cardDrawable, cardColor, null, resourceProvider);
      // The info card sits at the top of the frame; its texts and icon are refreshed later by
      // updateViews.
      contentView.addView(this.infoCard, LayoutHelper.createFrame(-1, -2.0F, 48, 16.0F, 8.0F, 16.0F, 0.0F));
      ImageView icon = this.infoIcon = StakingFormat.createIcon(context, 40);
      this.infoCard.addView(icon, LayoutHelper.createFrame(40, 40.0F, 19, 12.0F, 10.0F, 0.0F, 10.0F));
      LinearLayout textLayout = new LinearLayout(context);
      textLayout.setOrientation(LinearLayout.VERTICAL);
      this.infoCard.addView(textLayout, LayoutHelper.createFrame(-1, -2.0F, 19, 64.0F, 10.0F, 48.0F, 10.0F));
      (this.infoTitle = new TextView(context)).setTextSize(1, 15.0F);
      this.infoTitle.setTypeface(AndroidUtilities.getBoldTypeface());
      ThemeUtils3.bindTextColor(this.infoTitle, Theme.key_titleText, this.getResourceProvider());
      textLayout.addView(this.infoTitle, LayoutHelper.createLinear(-1, -2));
      (this.infoSubtitle = new TextView(context)).setTextSize(1, 14.0F);
      int secondaryKey = Theme.key_secondaryText;
      ThemeUtils3.bindTextColor(this.infoSubtitle, secondaryKey, this.getResourceProvider());
      textLayout.addView(this.infoSubtitle, LayoutHelper.createLinear(0.0F, 1.0F, 0.0F, 0.0F, -1, -2));
      ImageView infoButton = new ImageView(context);
      infoButton.setScaleType(ImageView.ScaleType.CENTER);
      infoButton.setImageResource(2131232453);
      ThemeUtils3.bindColorFilter(infoButton, secondaryKey, this.getResourceProvider(), PorterDuff.Mode.SRC_IN);
      int selectorKey = Theme.key_listSelector;
      SafeRippleDrawable selector = Theme.createSelectorDrawable(this.getThemedColor(selectorKey), 1, -1);
      ColorSpec selectorColor = ThemeUtils3.colorsFor(selectorKey);
      RenderHost selectorProvider = this.getResourceProvider();
      infoButton.setBackground(selector);
      ThemeUtils3.bindBackground(infoButton, selector, null, selectorColor, selectorProvider);
      // The info button opens the same sheet that showInfo shows, through IconClickListener.
      infoButton.setOnClickListener(new IconClickListener(this, context, (byte)1));
      this.infoCard.addView(infoButton, LayoutHelper.createFrame(40, 40.0F, 21, 0.0F, 0.0F, 6.0F, 0.0F));
      (this.contentLayout = new ScrollContainer((byte)25, context, this)).setOrientation(LinearLayout.VERTICAL);
      this.contentLayout.setClipChildren(false);
      this.contentLayout.setClipToPadding(false);
      // The centered column holds the amount field, the fiat estimate and the error line, in that
      // order.
      contentView.addView(this.contentLayout, LayoutHelper.createFrameWithGravity(-1, -2, 17));
      AmountField field = this.amountField = new AmountField(0, this.getResourceProvider(), context);
      this.contentLayout.addView(field, LayoutHelper.createLinearWithGravity(-1, 64, 49, 16, 0, 16, 0));
      // The field is bound to the account's wallet instance, the same one whose balance
      // getMaxAmount and updateViews read.
      this.amountField.setWallet(WalletUtils.getInstance(this.currentAccount), false);
      (this.editText = this.amountField.getEditText()).setFilters(new InputFilter[]{new DecimalInputFilter((byte)1)});
      this.editText.setImeOptions(33554438);
      this.editText.setOnEditorActionListener(new EditorActionListener(this, (byte)0));
      // The text watcher drives the screen refresh after each edit.
      this.editText.addTextChangedListener(new TextWatcherAdapter(this, (byte)3));
      (this.fiatText = new TextView(context)).setTextSize(1, 14.0F);
      this.fiatText.setTypeface(AndroidUtilities.getTypeface("fonts/gram.ttf"));
      this.fiatText.setGravity(17);
      this.fiatText.setPadding(AndroidUtilities.dp(10.0F), 0, AndroidUtilities.dp(10.0F), 0);
      ThemeUtils.bindMixedTextColor(this.fiatText, ThemeUtils.mixColors(backgroundKey, secondaryKey), this.getResourceProvider());
      this.fiatText.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(14.0F), Theme.multAlpha(0.08F, this.getThemedColor(secondaryKey))));
      this.contentLayout.addView(this.fiatText, LayoutHelper.createLinearWithGravity(-2, 28, 49, 0, 8, 0, 0));
      RenderHost hintProvider = this.getResourceProvider();
      ThemeUtils3.bindTextColor(this.errorText = new AnimatedHintTextView(context, hintProvider), Theme.key_errorText, this.getResourceProvider());
      AnimatedHintTextView hint = this.errorText;
      int linkKey = Theme.key_linkText;
      ThemeUtils3.bindLinkColor(hint, linkKey, this.getResourceProvider());
      this.errorText.setTextSize(1, 14.0F);
      this.errorText.setGravity(17);
      this.errorText.setTypeface(AndroidUtilities.getBoldTypeface());
      this.errorText.setPadding(AndroidUtilities.dp(10.0F), 0, AndroidUtilities.dp(10.0F), 0);
      // Starts invisible to match errorShown being false; updateViews fades it in when getError
      // returns text.
      this.errorText.setAlpha(0.0F);
      this.contentLayout.addView(this.errorText, LayoutHelper.createLinearWithGravity(-1, -2, 49, 16, 10, 16, 0));
      (this.bottomLayout = new LinearLayout(context)).setOrientation(LinearLayout.VERTICAL);
      this.bottomLayout.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), AndroidUtilities.dp(12.0F));
      View bottomView = this.bottomLayout;
      // The gradient runs from transparent background colour to solid, so content scrolling under
      // the bar fades out.
      int[] colors = new int[]{Theme.multAlpha(0.0F, this.getThemedColor(backgroundKey)), this.getThemedColor(backgroundKey), this.getThemedColor(backgroundKey)};
      bottomView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
      (this.maxButton = new TextView(context)).setTextSize(1, 15.0F);
      this.maxButton.setGravity(17);
      this.maxButton.setPadding(AndroidUtilities.dp(10.0F), AndroidUtilities.dp(4.0F), AndroidUtilities.dp(10.0F), AndroidUtilities.dp(4.0F));
      ThemeUtils3.bindTextColor(this.maxButton, linkKey, this.getResourceProvider());
      this.maxButton.setText(LocaleController.getString(this.isUnstake ? 2131740336 : 2131740458, null));
      ViewStyler.applyPressEffect(this.maxButton);
      // Both buttons share ButtonClickListener2; the byte chooses which action it runs.
      this.maxButton.setOnClickListener(new ButtonClickListener2(this, (byte)0));
      (this.balanceText = ViewHelper.addAndCreateTextView(this.bottomLayout, this.maxButton, LayoutHelper.createLinearWithGravity(-2, -2, 1, 0, 0, 0, 4), context)).setTextSize(1, 14.0F);
      this.balanceText.setGravity(17);
      ThemeUtils3.bindTextColor(this.balanceText, secondaryKey, this.getResourceProvider());
      (this.busyText = ViewHelper.addAndCreateTextView(this.bottomLayout, this.balanceText, LayoutHelper.createLinear(16.0F, 0.0F, 16.0F, 0.0F, -1, -2), context)).setTextSize(1, 13.0F);
      this.busyText.setGravity(17);
      ThemeUtils3.bindTextColor(this.busyText, secondaryKey, this.getResourceProvider());
      this.busyText.setText(LocaleController.getString(2131740404, null));
      // Shown only by updateViews while the staking manager is busy.
      this.busyText.setVisibility(8);
      this.bottomLayout.addView(this.busyText, LayoutHelper.createLinear(16.0F, 4.0F, 16.0F, 0.0F, -1, -2));
      RenderHost buttonProvider = this.getResourceProvider();
      ActionButton2 button = new ActionButton2(buttonProvider, context, true);
      button.setRoundRadius(24);
      this.actionButton = button;
      button.setOnClickListener(new ButtonClickListener2(this, (byte)1));
      this.bottomLayout.addView(this.actionButton, LayoutHelper.createLinearWithGravity(-1, 48, 87, 0, 14, 0, 0));
      contentView.addView(this.bottomLayout, LayoutHelper.createFrameWithGravity(-1, -2, 87));
      // First fill of all texts and states; before this, actionButton is null and updateViews does
      // nothing.
      this.updateViews();
      return this.fragmentView;
   }

   @Override
   public final boolean onItemLongClick(ItemView item, View view) {
      return false;
   }

   @Override
   public final void didReceivedNotification(int id, int account, Object... args) {
      if (id != NotificationCenter.walletUpdated && id != NotificationCenter.stakingUpdated) {
         return;
      }

      // After a balance or stake change while max was chosen, the field is refilled with the new
      // max text, which also refreshes the views. This is skipped while a request is running or
      // when the max is unchanged or zero.
      if (this.maxSelected && !this.loading && this.editText != null && this.getMaxAmount() > 0L && !TextUtils.equals(this.maxAmountText, formatAmountText(this.getMaxAmount()))) {
         this.selectMax();
         return;
      }

      this.updateViews();
   }

   public final long getEnteredAmount() {
      EditText editText = this.editText;
      if (editText == null) {
         return 0L;
      }

      // Shifts nine decimal places to nano units and truncates any digits beyond them, so
      // "0.0000000015" gives 1. Empty or bad text gives 0.
      BigInteger value = parseAmount(editText.getText().toString()).movePointRight(9).toBigInteger();
      if (value.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0) {
         // Values too large for a long are clamped so later comparisons never overflow.
         return Long.MAX_VALUE;
      }

      return value.longValue();
   }

   public final void selectMax() {
      long max = this.getMaxAmount();
      if (max <= 0L) {
         // Nothing is available to stake or unstake, so only a haptic error is given and the field
         // stays as it is.
         Haptics.INSTANCE.error();
         return;
      }

      // The max is written truncated to two decimals, so the field can hold slightly less than the
      // true max; maxSelected below lets getError and isAll accept it as "all".
      String text = this.maxAmountText = formatAmountText(max);
      this.amountField.setAmountText(text);
      EditTextBoldCursor editText = this.editText;
      editText.setSelection(editText.length());
      // Set after the text is placed, so the flag ends true whatever the field's listeners did
      // during the change.
      this.maxSelected = true;
      this.updateViews();
   }

   @Override
   public final boolean isSupportEdgeToEdge() {
      return true;
   }

   public final void showInfo(Context context) {
      if (this.editText != null) {
         // Focus moves to the root view before the keyboard is hidden, so the field does not keep
         // focus and pop the keyboard up again; onPause does the same.
         this.fragmentView.requestFocus();
         AndroidUtilities.hideKeyboard(this.editText);
      }

      StakingFormat.showInfoSheet(context, this.currentAccount, this.getResourceProvider(), null);
   }

   public final void onResult(long amount, String error, boolean all) {
      // A cancelled request only clears the loading state, with no message and no reload.
      if (WalletUtils.isCancelError(error)) {
         this.loading = false;
         this.updateViews();
         return;
      }

      if (error != null) {
         this.loading = false;
         this.updateViews();
         long[] ids = StakingManager.ids;
         String message;
         switch (error) {
            case "WALLET_STAKING_DEPOSITS_CLOSED":
               message = LocaleController.getString(2131740442, null);
               break;
            case "WALLET_STAKING_BUSY":
               message = LocaleController.getString(2131740404, null);
               break;
            case "WALLET_STAKING_PREPARED_MISMATCH":
               message = LocaleController.getString(2131740439, null);
               break;
            case "WALLET_UNSTAKE_AMOUNT_TOO_SMALL":
               message = LocaleController.getString(2131740324, null);
               break;
            case "WALLET_CREATING":
               message = LocaleController.getString(2131748760, null);
               break;
            case "WALLET_STAKING_BALANCE_LOW":
               message = LocaleController.getString(2131740443, null);
               break;
            case "WALLET_STAKING_POOL_UNREACHABLE":
               message = LocaleController.getString(2131740436, null);
               break;
            case "WALLET_STAKE_AMOUNT_TOO_SMALL":
               message = LocaleController.getString(2131740437, null);
               break;
            case "WALLET_STAKING_TRANSFER_PENDING":
               message = LocaleController.getString(2131740403, null);
               break;
            case "WALLET_STAKING_DISABLED":
               message = LocaleController.getString(2131740441, null);
               break;
            case "WALLET_STAKING_NOTHING":
               message = LocaleController.getString(2131740438, null);
               break;
            case "WALLET_STAKING_POOL_HALTED":
               message = LocaleController.getString(2131740440, null);
               break;
            case "WALLET_UNAVAILABLE":
               message = LocaleController.getString(2131740435, null);
               break;
            default:
               message = null;
               break;
         }

         // Known server errors get a localized text; unknown ones are shown through the generic
         // error path.
         if (message != null) {
            SnackbarBuilder.of(this).makeText(message, null).show();
         } else {
            SnackbarBuilder.of(this).showError(error, false);
         }

         // Staking data is reloaded after any failure so limits and busy state are current for the
         // next try.
         StakingManager.getInstance(this.currentAccount).reload(true);
         return;
      }

      CharSequence text;
      if (this.isUnstake) {
         if (all) {
            text = LocaleController.getString(2131740325, null);
         } else {
            text = LocaleController.formatString(2131740323, null, null, WalletUtils.formatAmountWithIcon(amount, false));
         }
      } else {
         // For an "all" stake the message shows the current max rather than the amount typed in.
         text = LocaleController.formatString(2131740414, null, null, WalletUtils.formatAmountWithIcon(all ? this.getMaxAmount() : amount, false));
      }

      // The screen closes first; the confirmation is shown through the global snackbar so it
      // outlives the fragment.
      this.finishFragment();
      SnackbarBuilder.global().makeIconText(2131820598, 36, text).show();
   }

   public final long getMaxAmount() {
      int currentAccount = this.currentAccount;
      if (this.isUnstake) {
         TL_wallet.walletStakingInfo info = StakingManager.getInstance(currentAccount).getStakingInfo();
         if (info != null) {
            // Unstake max is the whole staked amount; without loaded staking info it is 0 and the
            // max button is disabled.
            return info.staked;
         }

         return 0L;
      }

      // Part of the balance is always held back when staking.
      return Math.max(0L, WalletUtils.getInstance(currentAccount).getBalance() - 1060000000L);
   }

   // Returns null when the amount is valid, an empty text while nothing can be shown yet.
   public final CharSequence getError(long amount) {
      TL_wallet.walletStakingInfo info = StakingManager.getInstance(this.currentAccount).getStakingInfo();
      if (info != null) {
         StakingManager manager = StakingManager.getInstance(this.currentAccount);
         long createTime = this.createTime;
         if (manager.stakingInfo != null) {
            long loadedAt = manager.loadedAt;
            // Data loaded before createTime is treated as stale; onFragmentCreate forces a reload,
            // so errors appear only after that fresh load.
            if (loadedAt > 0L && loadedAt >= createTime) {
               WalletUtils wallet = WalletUtils.getInstance(this.currentAccount);
               if (wallet.isTransferring() && !wallet.isTransferDone()) {
                  return LocaleController.getString(2131740403, null);
               }

               if (info.halted) {
                  return LocaleController.getString(2131740440, null);
               }

               boolean unstake = this.isUnstake;
               if (!unstake) {
                  if (info.deposits_closed) {
                     return LocaleController.getString(2131740442, null);
                  }
               } else {
                  if (info.staked <= 0L) {
                     return LocaleController.getString(2131740438, null);
                  }

                  // An unstake needs at least 1,055,000,000 nano of balance; the message names
                  // 1,050,000,000 nano (1.05) and carries a learn-more link.
                  if (WalletUtils.getInstance(this.currentAccount).getBalance() < 1055000000L) {
                     return this.appendLearnMore(LocaleController.formatString(2131740332, null, null, WalletUtils.formatAmountWithIcon(1050000000L, false)));
                  }
               }

               if (amount > 0L) {
                  if (unstake) {
                     // Unstakes under 100,000,000 nano (0.1) are rejected unless isAll counts them
                     // as withdrawing everything.
                     if (amount < 100000000L && !this.isAll(amount)) {
                        return LocaleController.formatString(2131740452, null, null, WalletUtils.formatAmountWithIcon(100000000L, false));
                     }

                     long staked = info.staked;
                     // Asking for more than is staked is an error unless max was chosen, since the
                     // max text is rounded and may differ from the stake.
                     if (amount > staked && !this.maxSelected) {
                        return LocaleController.formatString(2131740449, null, null, WalletUtils.toAmountText(WalletUtils.formatNano(staked, false)));
                     }
                  } else {
                     // A stake must be at least 1,000,000,000 nano, that is 1 unit.
                     if (amount < 1000000000L) {
                        return LocaleController.formatString(2131740452, null, null, WalletUtils.formatAmountWithIcon(1000000000L, false));
                     }

                     if (!this.maxSelected && amount > this.getMaxAmount()) {
                        // Missing amount, rounded up to 0.01
                        long missing = (1060000000L + amount - WalletUtils.getInstance(this.currentAccount).getBalance() + 9999999L) / 10000000L * 10000000L;
                        // If the amount fits in the balance but not with the reserve, the missing
                        // sum is shown; if it exceeds the balance itself, a plain low-balance text
                        // is shown instead.
                        if (amount <= WalletUtils.getInstance(this.currentAccount).getBalance()) {
                           return this.appendLearnMore(LocaleController.formatString(2131740451, null, null, WalletUtils.formatAmountWithIcon(missing, false)));
                        }

                        return this.appendLearnMore(LocaleController.getString(2131740613, null));
                     }
                  }

                  // null means valid. Only a null result enables the action button; the empty text
                  // never does.
                  return null;
               }
            }
         }
      }

      return "";
   }

   public final void submit() {
      if (!this.loading && this.actionButton != null) {
         long amount = this.getEnteredAmount();
         CharSequence error = this.getError(amount);
         // The checks repeat here because the button state can lag behind the data, and a busy
         // manager also blocks sending.
         if (error == null && amount > 0L && !StakingManager.getInstance(this.currentAccount).isBusy()) {
            boolean all = this.isAll(amount);
            if (this.editText != null) {
               this.fragmentView.requestFocus();
               AndroidUtilities.hideKeyboard(this.editText);
            }

            // loading is set before sending so updateViews shows the spinner and a second tap is
            // ignored at the top of this method.
            this.loading = true;
            this.updateViews();
            StakeResultCallback callback = new StakeResultCallback(this, all, amount);
            StakingManager manager = StakingManager.getInstance(this.currentAccount);
            if (this.isUnstake) {
               TL_wallet.unstake unstake = new TL_wallet.unstake();
               unstake.withdraw_all = all;
               // Withdraw-all sends a zero amount and lets the flag stand for the whole stake.
               unstake.amount = all ? 0L : amount;
               manager.sendTransaction(unstake, true, new ErrorHandler((byte)16), new ErrorHandler((byte)17), new ErrorHandler((byte)18), callback);
               return;
            }

            // A typed amount is capped at the current max; for example an amount of 3 units
            // becomes a request amount of 4,000,000,000, because 1,000,000,000 is added below.
            long stakeAmount = all ? 0L : Math.min(amount, this.getMaxAmount());
            TL_wallet.stake stake = new TL_wallet.stake();
            stake.stake_all = all;
            stake.amount = !all ? 1000000000L + stakeAmount : 0L;
            long balance = WalletUtils.getInstance(manager.currentAccount).getBalance();
            // The balance is read now and handed to the prepare callback together with the
            // request.
            manager.sendTransaction(stake, true, new StakePrepareCallback(all, balance, stake), new ErrorHandler((byte)19), new ErrorHandler((byte)20), callback);
            return;
         }

         Haptics.INSTANCE.error();
         // With no text to show (an empty error, amount 0, or only a busy manager), the input
         // field shakes; otherwise the error line does.
         TextView view = TextUtils.isEmpty(error) ? this.editText : this.errorText;
         AndroidUtilities.shakeView(this.shakeDirection = -this.shakeDirection, view, null);
      }
   }

   @Override
   public final boolean onFragmentCreate() {
      this.getNotificationCenter().addObserver(this, NotificationCenter.walletUpdated);
      this.getNotificationCenter().addObserver(this, NotificationCenter.stakingUpdated);
      // Recorded before the reload starts, so getError accepts only data from this reload or
      // later.
      this.createTime = SystemClock.elapsedRealtime();
      StakingManager.getInstance(this.currentAccount).reload(true);
      return super.onFragmentCreate();
   }

   @Override
   public final void onFragmentDestroy() {
      // Removes exactly the two observers added in onFragmentCreate, so no updates reach a
      // destroyed screen.
      this.getNotificationCenter().removeObserver(this, NotificationCenter.walletUpdated);
      this.getNotificationCenter().removeObserver(this, NotificationCenter.stakingUpdated);
      super.onFragmentDestroy();
   }

   @Override
   public final void onInsets(int left, int top, int right, int bottom) {
      this.bottomInset = bottom;
      if (this.bottomLayout != null) {
         // The keyboard height minus the bottom system inset is how far the bar must rise; a
         // keyboard of 900 px over a 48 px inset gives 852, and with no keyboard it gives 0.
         int offset = Math.max(0, this.keyboardInset - bottom);
         // Padding always includes the system bottom inset, so the bar clears the navigation area
         // even without a keyboard.
         this.bottomLayout.setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(16.0F), AndroidUtilities.dp(12.0F) + this.bottomInset);
         if (this.keyboardOffset != offset) {
            // Cancelling first keeps quick keyboard moves from stacking translations.
            this.bottomLayout.animate().cancel();
            this.bottomLayout.animate().translationY((float)(-offset)).setDuration(320L).setInterpolator(Interpolators2.EASE_OUT).start();
            this.keyboardOffset = offset;
         }
      }
   }

   @Override
   public final WindowInsetsWrapper onInsetsInternal(View view, WindowInsetsWrapper insets) {
      // 8 selects the keyboard insets
      this.keyboardInset = insets.impl.getInsets(8).bottom;
      return super.onInsetsInternal(view, insets);
   }

   @Override
   public final void onPause() {
      if (this.editText != null) {
         this.fragmentView.requestFocus();
         AndroidUtilities.hideKeyboard(this.editText);
      }

      super.onPause();
   }

   @Override
   public final void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
      super.onTransitionAnimationEnd(isOpen, backward);
      // The keyboard opens only after an opening forward transition, not on return from a screen
      // above.
      if (isOpen && !backward) {
         View editText = this.editText;
         if (editText != null) {
            editText.requestFocus();
            AndroidUtilities.showKeyboard(this.editText);
         }
      }
   }

   public final boolean isAll(long amount) {
      if (!this.maxSelected) {
         if (this.isUnstake) {
            long max = this.getMaxAmount();
            // In unstake mode, amounts at or above the stake count as all, and so do amounts that
            // would leave less than 100,000,000 nano staked. Staked 2.05 and amount 2.0 leaves
            // 0.05, so it counts as all. In stake mode, only maxSelected counts.
            if (amount >= max || max - amount < 100000000L) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   public final void setPendingIcon(boolean pending) {
      // Skips the image reload when the icon already matches.
      if (this.pendingIconShown == pending) {
         return;
      }

      this.pendingIconShown = pending;
      this.infoIcon.setImageResource(pending ? 2131232666 : 2131231214);
   }

   public final void updateViews() {
      if (this.actionButton == null) {
         return;
      }

      WalletUtils wallet = WalletUtils.getInstance(this.currentAccount);
      StakingManager manager = StakingManager.getInstance(this.currentAccount);
      // info may be null before the first load; then the unstake figures below are all zero and
      // stake mode shows the generic texts.
      TL_wallet.walletStakingInfo info = StakingManager.getInstance(this.currentAccount).getStakingInfo();
      long amount = this.getEnteredAmount();
      String apr = StakingFormat.formatApr(info != null ? info.apr : 0.0);
      boolean unstake = this.isUnstake;
      if (unstake) {
         long available;
         long staked;
         if (info != null) {
            staked = info.staked;
            // The instant part can never exceed the stake, even if the reported available value
            // does.
            available = Math.min(info.available, staked);
         } else {
            available = 0L;
            staked = 0L;
         }

         long requested;
         if (amount > 0L) {
            requested = Math.min(amount, staked);
         } else {
            // With an empty field the split is shown for the whole stake.
            requested = staked;
         }

         long instant = Math.min(requested, available);
         // Example: staked 10, available 4 and amount 6 give requested 6, instant 4 and delayed 2,
         // so the two-part text below is shown. An empty field gives instant 4 and delayed 6.
         long delayed = requested - instant;
         int delay = manager.getWithdrawDelay();
         // The three cases are all instant, all delayed, and a numbered split of both.
         if (delayed <= 0L) {
            this.setPendingIcon(false);
            this.infoTitle.setText(LocaleController.getString(2131740333, null));
            this.infoSubtitle.setText(LocaleController.getString(2131740334, null));
         } else if (instant <= 0L) {
            this.setPendingIcon(true);
            this.infoTitle.setText(LocaleController.getString(2131740328, null));
            // A non-positive delay uses a fixed text; otherwise the delay is formatted with a
            // floor of 60.
            this.infoSubtitle.setText(LocaleController.formatString(2131740329, null, null, WalletUtils.toAmountText(StakingFormat.formatTon(delayed)),
                    delay <= 0 ? LocaleController.getString(2131740413, null) : LocaleController.formatString(2131740432, null, null, LocaleController.formatDuration(Math.max(60, delay)))));
         } else {
            this.setPendingIcon(true);
            this.infoTitle.setText(LocaleController.getString(2131740326, null));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            appendNumbered(builder, 1, LocaleController.formatString(2131740330, null, null, WalletUtils.toAmountText(StakingFormat.formatTon(instant))));
            builder.append('\n');
            appendNumbered(builder, 2, LocaleController.formatString(2131740331, null, null, WalletUtils.toAmountText(StakingFormat.formatTon(delayed)),
                    delay <= 0 ? LocaleController.getString(2131740413, null) : LocaleController.formatString(2131740432, null, null, LocaleController.formatDuration(Math.max(60, delay)))));
            this.infoSubtitle.setText(builder);
         }

         this.balanceText.setText(LocaleController.formatString(2131740449, null, null, WalletUtils.toAmountText(StakingFormat.formatTon(staked))));
      } else {
         this.setPendingIcon(false);
         if (amount > 0L && info != null) {
            // With an amount and loaded data, the title shows the reward estimated from the APR
            // and that amount.
            this.infoTitle.setText(LocaleController.formatString(2131740453, null, null, StakingFormat.formatReward(StakingFormat.estimateReward(info.apr, amount))));
            this.infoSubtitle.setText(LocaleController.formatString(2131740454, null, null, apr));
         } else {
            this.infoTitle.setText(LocaleController.formatString(2131740455, null, null, apr));
            this.infoSubtitle.setText(LocaleController.getString(2131740456, null));
         }

         this.balanceText.setText(LocaleController.formatString(2131740752, null, null,
                 WalletUtils.toAmountText(StakingFormat.formatTon(WalletUtils.getInstance(this.currentAccount).getBalance()))));
      }

      // Drawn on every refresh, including for an amount of 0.
      this.fiatText.setText("\u2248 " + wallet.formatFiat(amount, false));
      CharSequence error = this.getError(amount);
      boolean hasError = !TextUtils.isEmpty(error);
      if (hasError) {
         // The text changes only while an error exists, so the last message stays visible while
         // the line fades out.
         this.errorText.setText(error);
      }

      if (hasError != this.errorShown) {
         this.errorShown = hasError;
         this.errorText.animate().alpha(hasError ? 1.0F : 0.0F).scaleX(hasError ? 1.0F : 0.6F).scaleY(hasError ? 1.0F : 0.6F)
                 .setDuration(320L).setInterpolator(Interpolators2.EASE_OUT).start();
      }

      DecimalFormat format = this.amountFormat;
      if (format == null) {
         // Built once and cached; with US symbols, 1,234,567,891,000 nano formats as
         // "1,234.567891".
         format = new DecimalFormat("#,##0.#########", new DecimalFormatSymbols(Locale.US));
         this.amountFormat = format;
      }

      String formatted;
      if (amount > 0L) {
         formatted = format.format(BigDecimal.valueOf(amount, 9));
      } else {
         formatted = "";
      }

      int textRes = unstake ? 2131740335 : 2131740457;
      // With no amount the button shows the plain screen title; otherwise it shows the amount with
      // an icon.
      this.actionButton.setButtonText(TextUtils.isEmpty(formatted) ? LocaleController.getString(unstake ? 2131740327 : 2131740450, null) : LocaleController.formatString(textRes, null, null, StakingFormat.amountWithIcon(formatted, true)),
              true, true);
      boolean busy = manager.isBusy();
      // Requires a null error, not just an empty one, so the button stays disabled until fresh
      // staking data has loaded.
      this.actionButton.setEnabled(error == null && amount > 0L && !busy);
      this.actionButton.setLoading(this.loading);
      // Max is enabled and fully opaque only while getMaxAmount is positive, and dimmed to half
      // otherwise.
      this.maxButton.setEnabled(this.getMaxAmount() > 0L);
      this.maxButton.setAlpha(this.getMaxAmount() <= 0L ? 0.5F : 1.0F);
      // The busy note is hidden during this screen's own request and before staking data exists.
      this.busyText.setVisibility(busy && !this.loading && info != null ? 0 : 8);
   }

   public final SpannableStringBuilder appendLearnMore(CharSequence text) {
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      builder.append(" ");
      int start = builder.length();
      builder.append(LocaleController.getString(2131740678, null));
      // The ">" is a placeholder character; the image span below draws an arrow over it, raised by
      // 0.66 dp.
      builder.append(" >");
      ImageSpanWithOffset arrow = new ImageSpanWithOffset(2131233111, 0);
      float offset = AndroidUtilities.dpf(0.66F);
      arrow.offsetX = 0.0F;
      arrow.offsetY = offset;
      builder.setSpan(arrow, builder.length() - 1, builder.length(), 33);
      // The click span covers both the label and the arrow, starting after the space.
      builder.setSpan(new LearnMoreSpanListener(this, (byte)13), start, builder.length(), 33);
      return builder;
   }
}
