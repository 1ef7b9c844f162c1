/*
 * Shows two right-aligned balance rows for one account. The first row formats an amount from one
 * BalanceController, and the second shows a pending TON amount, increased by the wallet balance
 * when wallet support is on and hidden when zero. updateBalances fills both rows only once both
 * controllers report loaded, otherwise it shows a fixed-width placeholder, and it caches the
 * values showWithdrawOptions uses to choose between a two-item menu and running a task directly.
 * While attached, the view listens for the two balance notifications and refreshes with animation;
 * it also reports width changes and fades out during a search-close morph.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Wallet.WalletManager;

public final class StarsCellView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate, NotificationReceiver {
    public final int accountId;
    public final LinearLayout contentLayout;
    public final BadgeTextView starsView;
    public final BadgeTextView tonView;
    /**
     * One-slot arrays passed to formatWithIcons; tonIconSpans[0] is read back after formatting and
     * recolored when non-null.
     */
    public final IconSpan[] tonIconSpans;
    public final IconSpan[] starIconSpans;
    /**
     * Pending amount from the TON controller, clamped at zero; 0 while not loaded.
     */
    public long pendingBalance;
    /**
     * Wallet balance clamped at zero, or 0 when wallet support is off or balances are not loaded.
     */
    public long tonBalance;
    /**
     * -1 means no loaded balance, which keeps showWithdrawOptions off the menu path.
     */
    public long lastStarsAmount;
    public Acceptor widthChangeListener;
    public boolean searchCloseActive;
    public SpannableString placeholderText;

    public StarsCellView(int accountId, RenderHost renderHost, Context context) {
        super(context);
        this.starIconSpans = new IconSpan[1];
        this.tonIconSpans = new IconSpan[1];
        this.lastStarsAmount = -1L;
        this.accountId = accountId;

        int padding = AndroidUtilities.dp(6.0f);
        setPadding(padding, padding, padding, padding);

        this.contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        contentLayout.setPadding(AndroidUtilities.dp(13.0f), 0, AndroidUtilities.dp(14.0f), 0);
        // -1 and -2 are LayoutHelper's match-parent and wrap-content sizes, so the column fills
        // the width and wraps its height.
        addView(contentLayout, LayoutHelper.createFrame(-1.0f, -2));

        this.starsView = createValueView(context, renderHost);
        // Each row is 18 high and right-aligned inside the vertical column.
        contentLayout.addView(starsView, LayoutHelper.createLinear(-2, 18, Gravity.RIGHT));

        this.tonView = createValueView(context, renderHost);
        contentLayout.addView(tonView, LayoutHelper.createLinear(-2, 18, Gravity.RIGHT));

        // The first fill is not animated, and it shows the placeholder if the balances are not
        // loaded yet.
        updateBalances(false);
    }

    /**
     * Builds one bold, 14dp, right-gravity text row themed with KEY_TEXT through the render host.
     */
    public static BadgeTextView createValueView(Context context, RenderHost renderHost) {
        BadgeTextView badgeTextView = new BadgeTextView(context, false, true, false);
        badgeTextView.boldEnabled = true;
        badgeTextView.setTypeface(AndroidUtilities.getTypeface());
        badgeTextView.setTextSize(AndroidUtilities.dp(14.0f));
        badgeTextView.setGravity(Gravity.RIGHT);
        ThemeUtils3.applyThemeKey(badgeTextView, Theme.KEY_TEXT, renderHost);
        return badgeTextView;
    }

    public final void showWithdrawOptions(ItemOptions dialogBuilder, Acceptor withdrawCallback,
                                          Runnable showCallback) {
        // Sum of the pending and wallet amounts cached by the last loaded updateBalances.
        long totalBalance = this.pendingBalance + this.tonBalance;
        CacheCalculationTask cacheCalculationTask = new CacheCalculationTask(withdrawCallback, (byte) 9);
        GlTask glTask = new GlTask(this, withdrawCallback, (byte) 12);
        // The menu appears only when both amounts are positive. Example: lastStarsAmount 150 and
        // totalBalance 3 add both items and call showCallback; lastStarsAmount -1 and totalBalance
        // 5 run glTask directly; totalBalance 0 runs cacheCalculationTask whatever the first
        // amount is.
        if (this.lastStarsAmount > 0 && totalBalance > 0) {
            dialogBuilder.addItem(
                    2131233124,
                    null,
                    LocaleController.getString(2131749437, null),
                    LocaleController.formatAmount(this.lastStarsAmount, ' '),
                    Theme.KEY_TEXT_PRIMARY,
                    Theme.KEY_TEXT_SECONDARY,
                    cacheCalculationTask,
                    null
            );
            dialogBuilder.addItem(
                    2131232031,
                    null,
                    LocaleController.getString(2131749438, null),
                    StarsBalance.of(totalBalance, CurrencyType.TON).withScale(2).format(),
                    Theme.KEY_TEXT_PRIMARY,
                    Theme.KEY_TEXT_SECONDARY,
                    glTask,
                    null
            );
            showCallback.run();
        } else if (totalBalance > 0) {
            glTask.run();
        } else {
            cacheCalculationTask.run();
        }
    }

    public final void updateBalances(boolean animate) {
        // The controller fetched with false supplies the first row's amount; the one fetched with
        // true supplies the pending amount for the second row.
        BalanceController accountController = BalanceController.forAccount(this.accountId, false);
        BalanceController tonAccountController = BalanceController.forAccount(this.accountId, true);
        long starsAmount = accountController.getBalance().amount;
        StarsBalance tonBalance = tonAccountController.getPending();
        StarsBalance pendingTonBalance = tonBalance;
        // The wallet balance is clamped at zero before adding, so a negative value cannot lower
        // the total. Example: pending 2 with wallet -1 gives 2.
        if (WalletSupport.isEnabled(this.accountId)) {
            pendingTonBalance = StarsBalance.of(
                    tonBalance.amount + Math.max(0L, WalletManager.getInstance(this.accountId).getBalance()),
                    CurrencyType.TON
            );
        }

        // Both controllers must be loaded; otherwise the placeholder branch below runs.
        if (accountController.loaded && tonAccountController.loaded) {
            this.pendingBalance = Math.max(0L, tonBalance.amount);
            this.tonBalance = WalletSupport.isEnabled(this.accountId)
                    ? Math.max(0L, WalletManager.getInstance(this.accountId).getBalance())
                    : 0L;
            this.starsView.setText(
                    TextFormatter.formatWithIcons(
                            false,
                            "\u2b50\ufe0f" + LocaleController.formatAmount(starsAmount, ' '),
                            0.7f,
                            this.starIconSpans
                    ),
                    animate,
                    true
            );
            // The second row is hidden when the combined TON amount is zero.
            if (pendingTonBalance.isZero()) {
                this.tonView.setVisibility(View.GONE);
            } else {
                this.tonView.setVisibility(View.VISIBLE);
                this.tonView.setText(
                        TextFormatter.formatWithIcons(
                                true,
                                "\u2b50\ufe0f" + pendingTonBalance.withScale(2).format(),
                                0.7f,
                                this.tonIconSpans
                        ),
                        animate,
                        true
                );
                // Applies the accent color to the icon span the formatter stored in slot 0.
                IconSpan drawableSpan = this.tonIconSpans[0];
                if (drawableSpan != null) {
                    drawableSpan.setThemeKey(Theme.KEY_ACCENT);
                }
            }
            // Cached only on a successful load, for showWithdrawOptions.
            this.lastStarsAmount = starsAmount;
            return;
        }

        // Created once and reused. The span covers the single character, with flag 33
        // (SPAN_EXCLUSIVE_EXCLUSIVE), and takes a width of 48dp.
        if (this.placeholderText == null) {
            this.placeholderText = new SpannableString("x");
            this.placeholderText.setSpan(
                    new PlaceholderSpan(AndroidUtilities.dp(48.0f), this.starsView),
                    0,
                    1,
                    33
            );
        }
        this.starsView.setText(this.placeholderText, false, true);
        this.tonView.setVisibility(View.GONE);
        // Resetting these makes showWithdrawOptions take the fallback task until balances load
        // again.
        this.lastStarsAmount = -1L;
        this.tonBalance = 0L;
        this.pendingBalance = 0L;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Any other notification id is ignored.
        if (id != NotificationCenter.STARS_BALANCE_UPDATED
                && id != NotificationCenter.TON_BALANCE_UPDATED) {
            return;
        }
        updateBalances(true);
    }

    public View getContent() {
        return this.contentLayout;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes before subscribing, so the rows are current even if no notification arrives.
        // These observers must be removed in onDetachedFromWindow to stay paired.
        updateBalances(false);
        NotificationCenter.forAccount(this.accountId).addObserver(this, NotificationCenter.STARS_BALANCE_UPDATED);
        NotificationCenter.forAccount(this.accountId).addObserver(this, NotificationCenter.TON_BALANCE_UPDATED);
        // Wallet state is requested only when support is on and no state is held yet.
        if (WalletSupport.isEnabled(this.accountId) && WalletManager.getInstance(this.accountId).getWalletState() == null) {
            WalletManager.getInstance(this.accountId).loadWalletState();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.forAccount(this.accountId).removeObserver(this, NotificationCenter.STARS_BALANCE_UPDATED);
        NotificationCenter.forAccount(this.accountId).removeObserver(this, NotificationCenter.TON_BALANCE_UPDATED);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Acceptor acceptor = this.widthChangeListener;
        // Height-only changes do not notify the listener.
        if (acceptor != null && w != oldw) {
            acceptor.accept(w);
        }
    }

    public void setOnWidthChanged(Acceptor acceptor) {
        this.widthChangeListener = acceptor;
    }

    public void setSearchCloseMorph(float progress) {
        // Content fades over the first half of the progress: 0.25 gives alpha 0.5, and 0.5 or more
        // gives 0.
        this.contentLayout.setAlpha(1.0f - Utilities.clamp01(progress * 2.0f));
        boolean active = progress > 0.0f;
        // The background alpha flips only on a state change. With no background, the flag is not
        // updated either.
        if (this.searchCloseActive != active && getBackground() != null) {
            this.searchCloseActive = active;
            getBackground().setAlpha(this.searchCloseActive ? 0 : 255);
            invalidate();
        }
    }
}
