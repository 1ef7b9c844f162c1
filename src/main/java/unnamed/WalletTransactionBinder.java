/*
 * Binds one value into a prepared set of views, in one of two behaviors chosen by the constructor
 * used. Type 0 takes an Integer selection: it updates a button label, stores the value in a draft
 * snapshot, and refreshes three stat cells and an activity card from ActivityMetrics. Type 1 takes
 * a wallet transaction and fills a details layout with the amount title and colors, a subtitle
 * carrying the converted value and status, the sheet title, peer, gift, address, fee and date
 * rows. Each constructor stores its arguments in generic Object fields, and bind casts them back
 * according to type.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.Theme;

public final class WalletTransactionBinder implements Acceptor {

    // The fields are shared by two binder kinds; what each holds depends on type.
    public final byte type;
    /**
     * For type 0 this is the one-element long array holding the last selected value; for type 1 it
     * is the layout whose parent chain decides whether the sheet title is updated.
     */
    public final Object container;
    public final View mainView;
    public final Object resourcesProvider;
    public final int account;
    public final Object subtitle;
    /**
     * For type 1 this is a one-element array holding the sheet, read on every bind, so a sheet
     * stored into it after construction is still found.
     */
    public final Object sheetRef;
    public final ViewGroup rows;
    public final Object delegate;
    public final Object context;
    /**
     * For type 1 this one-element array receives the fee TextView newly created by each bind that
     * shows a fee text row.
     */
    public final Object feeViewRef;
    /**
     * For type 0 this is the one-element first-update flag; for type 1 it caches the preview
     * placeholder text across binds.
     */
    public final Object previewTextRef;

    public WalletTransactionBinder(long[] selectedValue, ActionButton button, IconSpan[] spans, DraftSnapshot snapshot,
            SnapshotHolder snapshotHolder, int account, StatCell firstCell, StatCell secondCell, StatCell thirdCell,
            NetworkActivityCardView cardView, boolean[] firstUpdate) {
        type = 0;
        container = selectedValue;
        mainView = button;
        resourcesProvider = spans;
        subtitle = snapshot;
        sheetRef = snapshotHolder;
        this.account = account;
        rows = firstCell;
        delegate = secondCell;
        context = thirdCell;
        feeViewRef = cardView;
        previewTextRef = firstUpdate;
    }

    public WalletTransactionBinder(LinearLayout layout, NonScrollingTextView amountView, RenderHost resourcesProvider, int account,
            TextView subtitleView, ShadowBottomSheet[] sheetRef, InfoTableLayout table, Delegate delegate, Context context,
            TextView[] feeViewRef, SpannableString[] previewTextRef) {
        type = 1;
        this.container = layout;
        this.mainView = amountView;
        this.resourcesProvider = resourcesProvider;
        this.account = account;
        this.subtitle = subtitleView;
        this.sheetRef = sheetRef;
        this.rows = table;
        this.delegate = delegate;
        this.context = context;
        this.feeViewRef = feeViewRef;
        this.previewTextRef = previewTextRef;
    }

    /**
     * obj must be an Integer for type 0 and a walletTransaction for type 1; the casts below fail
     * for anything else.
     */
    @Override
    public final void bind(Object obj) {
        switch (type) {
            case 0: {
                long[] selectedValue = (long[]) container;
                ActionButton button = (ActionButton) mainView;
                IconSpan[] spans = (IconSpan[]) resourcesProvider;
                DraftSnapshot snapshot = (DraftSnapshot) subtitle;
                SnapshotHolder snapshotHolder = (SnapshotHolder) sheetRef;
                StatCell firstCell = (StatCell) rows;
                StatCell secondCell = (StatCell) delegate;
                StatCell thirdCell = (StatCell) context;
                ActivityBarsView cardView = (NetworkActivityCardView) feeViewRef;
                boolean[] firstUpdate = (boolean[]) previewTextRef;
                Integer value = (Integer) obj;
                // The assignment inside the argument list stores the new value in selectedValue[0]
                // before it is formatted with ',' grouping into the label.
                button.setText(SpanText.withDrawables(false, LocaleController.formatString(2131743051, null, null,
                        LocaleController.formatNumber(selectedValue[0] = value.intValue(), ',')), spans), true, true);
                // The snapshot is changed first and then handed to the holder, so the holder
                // receives the updated value.
                snapshot.selectedValue = selectedValue[0];
                snapshotHolder.set(snapshot);
                int intValue = value;
                int account = this.account;
                int firstValue = ActivityMetrics.valueAt(account, intValue, 0);
                int secondValue = ActivityMetrics.valueAt(account, value, 1);
                int thirdValue = ActivityMetrics.valueAt(account, value, 2);
                // Values of 60 or more are shown divided by 60 with a different string resource,
                // and integer division drops the rest: 150 gives 2, and 45 stays 45.
                String firstText = firstValue >= 60
                        ? LocaleController.formatString(2131743288, null, null, Integer.valueOf(firstValue / 60))
                        : LocaleController.formatString(2131743286, null, null, Integer.valueOf(firstValue));
                ((RollingTextView) firstCell.valueView).setValue(firstText, true, true);
                String secondText = LocaleController.formatNumber(secondValue, ',');
                ((RollingTextView) secondCell.valueView).setValue(secondText, true, true);
                String thirdText = LocaleController.formatNumber(thirdValue, ',');
                ((RollingTextView) thirdCell.valueView).setValue(thirdText, true, true);
                // The third argument is false on the first bind and true afterward, because the
                // flag is cleared just below.
                cardView.setRange(ActivityMetrics.valueAt(account, value, 3), ActivityMetrics.valueAt(account, value, 4),
                        !firstUpdate[0]);
                firstUpdate[0] = false;
                return;
            }
            default: {
                View layout = (LinearLayout) container;
                TextView amountView = (NonScrollingTextView) mainView;
                RenderHost resourcesProvider = (RenderHost) this.resourcesProvider;
                TextView subtitleView = (TextView) subtitle;
                ShadowBottomSheet[] sheetRef = (ShadowBottomSheet[]) this.sheetRef;
                InfoTableLayout table = (InfoTableLayout) rows;
                Delegate delegate = (Delegate) this.delegate;
                Context context = (Context) this.context;
                TextView[] feeViewRef = (TextView[]) this.feeViewRef;
                SpannableString[] previewTextRef = (SpannableString[]) this.previewTextRef;
                TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) obj;
                // Amount and fee are taken as absolute values; the direction comes only from
                // incoming, which picks the sign inserted below.
                long amount = Math.abs(transaction.amount);
                boolean incoming = transaction.incoming;
                long fee = Math.abs(transaction.fee);
                boolean pendingOrFailed;
                if (!transaction.pending && !transaction.failed) {
                    pendingOrFailed = false;
                } else {
                    pendingOrFailed = true;
                }
                // only the first page of a pager updates the sheet title
                boolean updateTitle;
                // The title is skipped only when the layout's grandparent is a PagerController and
                // the layout's parent is not its first page. A layout with no View parent always
                // updates the title.
                if (layout.getParent() instanceof View && layout.getParent().getParent() instanceof PagerController
                        && ((PagerController) layout.getParent().getParent()).getViewPages()[0] != layout.getParent()) {
                    updateTitle = false;
                } else {
                    updateTitle = true;
                }
                int account = this.account;

                // There are three cases. A key change sets only the sheet title, built from the
                // amount. An NFT sets the title from its name. Any other transaction fills the
                // amount view and subtitle and also sets the title.
                if (!transaction.key_change) {
                    TL_wallet.nftItem nft = transaction.nft;
                    if (nft == null) {
                        ViewTheming.setTextColorKey(amountView, pendingOrFailed ? Theme.colorMutedText : Theme.colorHeaderText,
                                resourcesProvider);
                        SpannableStringBuilder amountText = org.telegram.ui.Wallet.WalletFormat.shrinkFraction(
                                org.telegram.ui.Wallet.WalletFormat.formatAmount(amount, false), 0.75F);
                        // Incoming amounts get "+" and outgoing ones an en dash, placed before the
                        // colored span is applied so the sign takes the same color.
                        amountText.insert(0, incoming ? "+" : "\u2013");
                        if (!pendingOrFailed) {
                            int color = Theme.getColor(incoming ? Theme.colorPositiveText : Theme.colorPrimaryText,
                                    resourcesProvider);
                            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at
                            // either edge does not take this color.
                            amountText.setSpan(new ForegroundColorSpan(color), 0, amountText.length(), 33);
                        }
                        SpannableStringBuilder titleText = new SpannableStringBuilder();
                        titleText.append(org.telegram.ui.Wallet.WalletFormat.formatWithCurrency("Grams", amountText, 2131748439));
                        // Text before and after the amount is shrunk to 0.75. Example: a
                        // 10-character title with the amount at 3 and 4 characters long gives
                        // start 3 and end 7, so 0..3 and 7..10 are shrunk. If the amount is not
                        // found, start is -1 and neither span is set.
                        int start = TextUtils.indexOf(titleText, amountText);
                        int end = amountText.length() + start;
                        if (start > 0) {
                            titleText.setSpan(new RelativeSizeSpan(0.75F), 0, start, 33);
                        }
                        if (start >= 0 && end < titleText.length()) {
                            titleText.setSpan(new RelativeSizeSpan(0.75F), end, titleText.length(), 33);
                        }
                        amountView.setText(titleText);

                        CharSequence converted = org.telegram.ui.Wallet.WalletFormat.getInstance(account)
                                .formatConverted(amount, false);
                        if (pendingOrFailed) {
                            // Failed takes precedence over pending, and only the pending text is
                            // passed through DotsText together with the subtitle view.
                            CharSequence status = transaction.failed ? LocaleController.getString(2131740731, null)
                                    : DotsText.withDots(subtitleView, LocaleController.getString(2131740557, null));
                            SpannableStringBuilder statusText = new SpannableStringBuilder(status);
                            int color = Theme.getColor(transaction.failed ? Theme.colorErrorText : Theme.colorPendingText,
                                    resourcesProvider);
                            statusText.setSpan(new ForegroundColorSpan(color), 0, statusText.length(), 33);
                            subtitleView.setText(LocaleController.formatString(2131740492, null, null, converted, statusText));
                        } else {
                            subtitleView.setText(converted);
                        }

                        if (updateTitle) {
                            BottomSheetBase sheet = sheetRef[0];
                            if (sheet != null) {
                                org.telegram.ui.ActionBar.ActionBar actionBar = sheet.actionBar;
                                if (actionBar != null) {
                                    // The title is formatted again from amountText, so it does not
                                    // carry the RelativeSizeSpans set on titleText.
                                    actionBar.setTitle(org.telegram.ui.Wallet.WalletFormat.formatWithCurrency("Grams",
                                            amountText, 2131748439));
                                }
                            }
                        }
                    } else if (updateTitle) {
                        BottomSheetBase sheet = sheetRef[0];
                        if (sheet != null) {
                            org.telegram.ui.ActionBar.ActionBar actionBar = sheet.actionBar;
                            if (actionBar != null) {
                                // An empty or null NFT name falls back to a fixed string resource.
                                actionBar.setTitle(TextUtils.isEmpty(nft.name) ? LocaleController.getString(2131740808, null)
                                        : transaction.nft.name);
                            }
                        }
                    }
                } else if (updateTitle) {
                    BottomSheetBase sheet = sheetRef[0];
                    if (sheet != null) {
                        org.telegram.ui.ActionBar.ActionBar actionBar = sheet.actionBar;
                        if (actionBar != null) {
                            actionBar.setTitle(org.telegram.ui.Wallet.WalletFormat.formatWithCurrency("Grams",
                                    org.telegram.ui.Wallet.WalletFormat.shrinkFraction(
                                            org.telegram.ui.Wallet.WalletFormat.formatAmount(amount, false), 0.75F),
                                    2131748439));
                        }
                    }
                }

                // Rows are cleared first so that binding again replaces the table contents instead
                // of appending to them.
                table.removeAllViews();
                TL_wallet.WalletTransactionPeer walletTransactionPeer = transaction.peer;
                // A user peer gets an action row only when the user is loaded and isServiceId
                // rejects it, and gets a link row only when both domain and address are set; the
                // link action receives user even when it is null.
                if (walletTransactionPeer instanceof TL_wallet.walletTransactionPeerUser) {
                    TL_wallet.WalletTransactionPeer userPeer = (TL_wallet.walletTransactionPeerUser) walletTransactionPeer;
                    TLRPC.User user = MessagesController.forAccount(account).getUser(userPeer.user_id);
                    if (user != null && !UserUtils.isServiceId(user.id)) {
                        table.addActionRow(incoming ? LocaleController.getString(2131740558, null)
                                : LocaleController.getString(2131740610, null), account, userPeer.user_id,
                                new DeferredAction(delegate, sheetRef, userPeer, (byte) 3),
                                LocaleController.getString(2131740576, null),
                                delegate != null ? null : new TaskRunnable3(sheetRef, user, (byte) 20));
                    }
                    if (!TextUtils.isEmpty(userPeer.domain) && !TextUtils.isEmpty(userPeer.address)) {
                        table.addLinkRow(LocaleController.getString(2131740744, null), userPeer.domain,
                                new DeferredAction(sheetRef, user, userPeer, (byte) 4));
                    }
                } else if (walletTransactionPeer instanceof TL_wallet.walletTransactionPeerChannel) {
                    // The channel row is added only for a channel already loaded for this account,
                    // and it receives the negated channel id.
                    if (MessagesController.forAccount(account).getChat(walletTransactionPeer.channel_id) != null) {
                        table.addChannelRow(incoming ? LocaleController.getString(2131740558, null)
                                : LocaleController.getString(2131740610, null), account, -walletTransactionPeer.channel_id,
                                new DeferredAction(delegate, sheetRef, walletTransactionPeer, (byte) 5));
                    }
                    if (!TextUtils.isEmpty(walletTransactionPeer.domain) && !TextUtils.isEmpty(walletTransactionPeer.address)) {
                        table.addLinkRow(LocaleController.getString(2131740744, null), walletTransactionPeer.domain,
                                new PeerClickAction(sheetRef, walletTransactionPeer, (byte) 1));
                    }
                } else if (walletTransactionPeer instanceof TL_wallet.walletTransactionPeerAddress) {
                    TL_wallet.walletTransactionPeerAddress addressPeer = (TL_wallet.walletTransactionPeerAddress) walletTransactionPeer;
                    // An address peer without a domain adds no row here. With both domain and
                    // address it gets an address row with actions, and with a domain only it gets
                    // a plain link row.
                    if (!TextUtils.isEmpty(addressPeer.domain)) {
                        if (!TextUtils.isEmpty(addressPeer.address)) {
                            table.addAddressRow(incoming ? LocaleController.getString(2131740558, null)
                                    : LocaleController.getString(2131740610, null), addressPeer.domain,
                                    new AddressClickAction(sheetRef, addressPeer, (byte) 0),
                                    LocaleController.getString(2131740576, null),
                                    delegate != null ? null : new AddressClickAction(sheetRef, addressPeer, (byte) 1));
                        } else {
                            table.addLinkRow(incoming ? LocaleController.getString(2131740558, null)
                                    : LocaleController.getString(2131740610, null), addressPeer.domain,
                                    new AdPositionChangedEvent((byte) 12));
                        }
                    }
                }

                if (transaction.peer instanceof TL_wallet.walletTransactionPeerOnchainGift) {
                    // GiftInfo.from can return null, in which case no gift rows are added.
                    GiftInfo gift = GiftInfo.from(transaction);
                    if (gift != null) {
                        String giftAddress = gift.address;
                        int date = gift.date;
                        long price = gift.price;
                        table.addDetailRow(LocaleController.getString(2131740650, null), gift.getTitle(), null, null);
                        boolean showsOldPrice;
                        // Only gift.type 9 switches the price label resource and allows the
                        // old-price row.
                        if (gift.type == 9) {
                            showsOldPrice = true;
                        } else {
                            showsOldPrice = false;
                        }
                        // Each following detail row is added only when its value is present: a
                        // positive price or old price, a positive date, the extra-price flag, or a
                        // non-null address.
                        if (price > 0L) {
                            table.addDetailRow(LocaleController.getString(showsOldPrice ? 2131748683 : 2131748681, null),
                                    StarGiftUtils.formatTonStars(price), null, null);
                        }
                        if (showsOldPrice && gift.oldPrice > 0L) {
                            table.addDetailRow(LocaleController.getString(2131748682, null),
                                    StarGiftUtils.formatStrikethroughPrice(gift.oldPrice), null, null);
                        }
                        if (date > 0) {
                            table.addDetailRow(LocaleController.getString(2131748685, null),
                                    LocaleController.formatDateTime(date), null, null);
                        }
                        if (gift.hasExtraPrice) {
                            table.addDetailRow(LocaleController.getString(2131748687, null),
                                    StarGiftUtils.formatTonStars(gift.extraPrice), null, null);
                        }
                        if (giftAddress != null) {
                            table.addSpanRowWithLink(LocaleController.getString(gift.addressLabel, null),
                                    WalletFragment.formatAddressSpan(giftAddress,
                                            new ActionClickListener10(sheetRef, resourcesProvider, (byte) 0)),
                                    14, null, null, null);
                        }
                    }
                }

                TL_wallet.WalletTransactionPeer currentPeer = transaction.peer;
                boolean isUser = currentPeer instanceof TL_wallet.walletTransactionPeerUser;
                if (isUser || currentPeer instanceof TL_wallet.walletTransactionPeerChannel
                        || currentPeer instanceof TL_wallet.walletTransactionPeerAddress) {
                    // knownUser is true only for a user peer whose user is loaded and not a
                    // service id, so channel and address peers always count as not known.
                    boolean knownUser = isUser
                            && MessagesController.forAccount(account).getUser(Long.valueOf(currentPeer.user_id)) != null
                            && !UserUtils.isServiceId(currentPeer.user_id);
                    // Example: with no delegate, an unknown user, an empty domain and a non-empty
                    // address, the row shows the extra action text; if any of these conditions
                    // fails, null is passed instead.
                    boolean canWrite = delegate == null && !knownUser && TextUtils.isEmpty(currentPeer.domain)
                            && !TextUtils.isEmpty(currentPeer.address);
                    table.addSpanRowWithLink(LocaleController.getString(2131740846, null),
                            WalletFragment.formatAddressSpan(currentPeer.address,
                                    new ActionClickListener10(sheetRef, resourcesProvider, (byte) 1)),
                            14, null, canWrite ? LocaleController.getString(2131740576, null) : null,
                            new PeerClickAction(sheetRef, currentPeer, (byte) 0));
                }

                // fee row: gasless fees get an icon row, other fees, NFTs and previews a text row
                feeRows: {
                    // A positive gasless fee gets the icon row and leaves the block. Any other
                    // positive fee gets the text row. A zero fee gets the text row only for an NFT
                    // or a preview; otherwise the block ends with no fee row.
                    if (fee > 0L) {
                        if (transaction.gasless) {
                            // The 'x' only holds a place: the icon span set over index 0..1 is
                            // drawn in its place.
                            SpannableStringBuilder feeText = new SpannableStringBuilder("x ");
                            IconSpan icon = new IconSpan(2131233283, 2);
                            icon.recolor = false;
                            icon.setSize(AndroidUtilities.dp(16.0F));
                            float offset = AndroidUtilities.dp(1.0F);
                            icon.translateX = 0.0F;
                            icon.translateY = offset;
                            feeText.setSpan(icon, 0, 1, 33);
                            feeText.append(LocaleController.getString(2131740726, null));
                            table.addAmountRow(LocaleController.getString(2131740729, null), feeText, "?",
                                    new FeeInfoAction(context, resourcesProvider, account, fee, (byte) 21), null);
                            break feeRows;
                        }
                    } else if (transaction.nft == null && !transaction.preview) {
                        break feeRows;
                    }
                    (feeViewRef[0] = new TextView(context)).setGravity(16);
                    feeViewRef[0].setIncludeFontPadding(false);
                    feeViewRef[0].setTextSize(1, 14.0F);
                    ViewTheming.setTextColorKey(feeViewRef[0], pendingOrFailed ? Theme.colorMutedText : Theme.colorPrimaryText,
                            resourcesProvider);
                    // A preview without a fee shows a loading placeholder. Its text is built once
                    // and cached in previewTextRef[0]; its span is replaced on each bind so it is
                    // tied to the current fee view.
                    if (transaction.preview && fee <= 0L) {
                        if (previewTextRef[0] == null) {
                            String text = LocaleController.getString(2131747506, null);
                            previewTextRef[0] = new SpannableString(text);
                        }
                        SpannableString string = previewTextRef[0];
                        // Old LoadingSpans are removed before the new one is set, so the cached
                        // text carries only the span tied to the current fee view.
                        for (LoadingSpan oldSpan : string.getSpans(0, string.length(), LoadingSpan.class)) {
                            string.removeSpan(oldSpan);
                        }
                        TextView feeView = feeViewRef[0];
                        int width = AndroidUtilities.dp(150.0F);
                        string.setSpan(new LoadingSpan(width, feeView), 0, previewTextRef[0].length(), 33);
                        feeViewRef[0].setText(previewTextRef[0]);
                    } else {
                        // This also covers an NFT with a zero fee, which formats a fee of 0.
                        feeViewRef[0].setText(WalletFragment.formatFee(account, fee, resourcesProvider));
                    }
                    String label = LocaleController.getString(2131740729, null);
                    table.addViewRow(feeViewRef[0], label);
                }
                // A date of 0 means no date row is added.
                if (transaction.date != 0) {
                    table.addDetailRow(LocaleController.getString(2131740761, null),
                            LocaleController.formatDateTime(transaction.date), null, null);
                }
                return;
            }
        }
    }
}
