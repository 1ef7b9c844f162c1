/*
 * Routes a click on a gift row of a ConfirmDialog's list to the flow that fits the clicked item. A
 * GiftEntry opens its own sheet. A star gift on the saved-gifts page opens its saved-gift sheet.
 * Otherwise a star gift is checked in a fixed order: resale offer, auction, sold out, per-user
 * limit reached, server-side lock, premium requirement. Only when none of these apply is it sent
 * directly. The dialog and the callback are handed to each follow-up sheet or action.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

public final class GiftClickHandler implements RecyclerListView.OnItemClickListener {
    /**
     * Dialog whose adapter, selected page, saved-gift list and resources provider are read on each
     * click; it is also passed to every sheet opened here.
     */
    public final ConfirmDialog host;
    public final Context context;
    public final int currentAccount;
    public final Callback10 callback;
    /**
     * Recipient id passed on to the saved-gift, resale and auction flows.
     */
    public final long peerId;

    public GiftClickHandler(ConfirmDialog confirmDialog, Context context, int currentAccount, Callback10 callback, long peerId) {
        this.host = confirmDialog;
        this.context = context;
        this.currentAccount = currentAccount;
        this.callback = callback;
        this.peerId = peerId;
    }

    @Override
    public final void onItemClick(int position, View view) {
        ConfirmDialog confirmDialog = this.host;
        TheImageView containerView = confirmDialog.containerView;
        // The list position is lowered by one before the adapter lookup; a null item, or one not
        // made by GiftItemFactory, makes the click do nothing.
        ListItem item = confirmDialog.listAdapter.getItem(position - 1);
        if (item != null && item.isInstanceOf(GiftItemFactory.class)) {
            Object obj = item.object;
            Context context = this.context;
            int currentAccount = this.currentAccount;
            Callback10 callback = this.callback;
            if (obj instanceof GiftEntry) {
                GiftEntry entry = (GiftEntry) obj;
                // The dismiss task wraps the callback, so the caller hears back when the entry
                // sheet finishes.
                new GiftEntrySheet(confirmDialog, context, currentAccount, entry, confirmDialog.sheetState, new DialogDismissTask3(confirmDialog, callback, (byte) 0)).show();
                return;
            }
            if (obj instanceof TL_stars.StarGift) {
                TL_stars.StarGift gift = (TL_stars.StarGift) obj;
                SavedStarGiftList savedStarGiftList = confirmDialog.savedGiftList;
                long j = this.peerId;
                // On the saved-gifts page the click ends in this block whether or not a match is
                // found, so none of the resale, auction or send branches below run there.
                if (savedStarGiftList != null && confirmDialog.selectedPage == confirmDialog.savedGiftsPage) {
                    ArrayList gifts = savedStarGiftList.gifts;
                    int size = gifts.size();
                    TL_stars.SavedStarGift savedGift = null;
                    int index = 0;
                    // Linear search by gift id; the first match wins and any later duplicates are
                    // ignored.
                    while (index < size) {
                        TL_stars.SavedStarGift candidate = (TL_stars.SavedStarGift) gifts.get(index);
                        index++;
                        if (candidate.gift.id == gift.id) {
                            savedGift = candidate;
                            break;
                        }
                    }
                    // A sheet opens only for a found gift without resell amounts; in every other
                    // case the click is dropped.
                    if (savedGift != null && !StarGiftUtils.hasResellAmounts(savedGift.gift)) {
                        GiftSheet giftSheet = new SavedGiftSheet(confirmDialog, confirmDialog.getContext(), currentAccount, UserConfig.getInstance(currentAccount).getClientUserId(), confirmDialog.resourcesProvider);
                        giftSheet.setSavedGift(savedGift, null);
                        long j2 = j;
                        giftSheet.setPeer(j2, new GiftSheetAction(confirmDialog, giftSheet, j2, callback, (byte) 5));
                        return;
                    }
                    return;
                }
                // Both the row's resale flag and a positive resale availability are needed; a
                // resale row with zero availability falls through to the auction and send checks
                // instead.
                if (item.resale && gift.availability_resale > 0L) {
                    org.telegram.ui.ActionBar.BaseFragment fragmentWindowFor = LaunchActivity.getLastFragment();
                    // Without a last fragment to host the sheet, nothing opens.
                    if (fragmentWindowFor != null) {
                        SheetParams sheetParams = new SheetParams();
                        sheetParams.expandable = true;
                        sheetParams.nestedScroll = true;
                        ViewTreeObserver viewTreeObserver = containerView.getViewTreeObserver();
                        PreDrawListener2 preDrawListener2 = new PreDrawListener2();
                        // The resale sheet gets the peer, the gift title and id, and a pre-draw
                        // listener tied to the container's ViewTreeObserver.
                        SheetFragment sheetFragment = new ObservedPreDrawSession(j, gift.title, gift.id, confirmDialog.resourcesProvider, viewTreeObserver, preDrawListener2);
                        // The result of the resale sheet reaches the caller's callback through
                        // this wrapper.
                        sheetFragment.onResult = new ResultCallback30(confirmDialog, callback, (byte) 22);
                        fragmentWindowFor.showAsSheet(sheetFragment, sheetParams);
                        return;
                    }
                } else {
                    // Auction is checked before sold-out, so a sold-out auction gift still opens
                    // the auction.
                    if (gift.auction) {
                        AuctionHelper.openAuction(context, confirmDialog.resourcesProvider, currentAccount, j, gift.id, new DialogDismissTask3(confirmDialog, callback, (byte) 1));
                        return;
                    }
                    if (gift.sold_out) {
                        RenderHost resourcesProvider = confirmDialog.resourcesProvider;
                        // With a null context no sold-out sheet is built and the click is dropped.
                        if (context != null) {
                            org.telegram.ui.ActionBar.BottomSheet alertDialogBuilder = StringBuilderUtils.createSheet(1, resourcesProvider, context, false);
                            LinearLayout linearLayout = StringBuilderUtils.createVerticalLayout(context, 1);
                            linearLayout.setPadding(AndroidUtilities.dp(16.0f), AndroidUtilities.dp(20.0f), AndroidUtilities.dp(16.0f), AndroidUtilities.dp(8.0f));
                            linearLayout.setClipChildren(false);
                            linearLayout.setClipToPadding(false);
                            BackupImageView avatarImageView = new BackupImageView(context);
                            TextFormatter.setGiftImage(avatarImageView.getImageReceiver(), gift, 160);
                            // A 160 dp gift image, centered (gravity 17), pulled up 8 dp with 10
                            // dp below it.
                            linearLayout.addView(avatarImageView, LayoutHelper.createLinear(160, 160, 17, 0, -8, 0, 10));
                            TextView titleView = new TextView(context);
                            TextViewStyles.applyStyle(titleView, Theme.keyDialogTitle, resourcesProvider, 1, 20.0f);
                            StringBuilderUtils.setTextWithGravity(titleView, 17, null, 2131749104);
                            TextView descriptionView = LayoutHelpers.addAndCreateTextView(linearLayout, titleView, LayoutHelper.createLinear(-1, -2, 17, 20, 0, 20, 4), context);
                            descriptionView.setTextSize(1, 14.0f);
                            descriptionView.setTypeface(AndroidUtilities.getMediumTypeface());
                            descriptionView.setGravity(17);
                            LayoutHelpers.applyColorAndText(descriptionView, Theme.keyDialogText, resourcesProvider, null, 2131749105);
                            linearLayout.addView(descriptionView, LayoutHelper.createLinear(-1, -2, 17, 20, 0, 20, 4));
                            GiftInfoTable giftInfoTable = new GiftInfoTable(context, resourcesProvider);
                            // Sale-date rows appear only for nonzero dates, first sale before last
                            // sale.
                            if (gift.first_sale_date != 0) {
                                String str = LocaleController.getString(2131749107, null);
                                giftInfoTable.addDateRow(gift.first_sale_date, str);
                            }
                            if (gift.last_sale_date != 0) {
                                String str2 = LocaleController.getString(2131749106, null);
                                giftInfoTable.addDateRow(gift.last_sale_date, str2);
                            }
                            // Price row: the star count, grouped with ',' and prefixed by a star
                            // emoji.
                            giftInfoTable.addRow(LocaleController.getString(2131749103, null), TextFormatter.formatStars(false, "⭐️ ".concat(LocaleController.formatNumber(gift.stars, ',')), 0.8f, null), null, null);
                            // The availability row is added only for limited gifts.
                            if (gift.limited) {
                                TextFormatter.addAvailabilityRow(giftInfoTable, currentAccount, gift, resourcesProvider);
                            }
                            linearLayout.addView(giftInfoTable, LayoutHelper.createLinear(0.0f, 17.0f, 0.0f, 12.0f, -1, -2));
                            LoadingButton loadingButton = new LoadingButton(resourcesProvider, context, true);
                            loadingButton.setButtonText(LocaleController.getString(2131746318, null), false, true);
                            linearLayout.addView(loadingButton, LayoutHelper.createLinear(-1, 48));
                            alertDialogBuilder.customView = linearLayout;
                            // The sheet is kept in a one-element array so the button's click
                            // action, built before the sheet is shown, can reach it.
                            org.telegram.ui.ActionBar.BottomSheet[] alertDialogBuilders = {alertDialogBuilder};
                            alertDialogBuilders[0].drawNavigationBar = false;
                            loadingButton.setOnClickListener(new SheetClickAction(alertDialogBuilders, (byte) 6));
                            alertDialogBuilders[0].prepare();
                            org.telegram.ui.ActionBar.BaseFragment fragmentWindowFor2 = LaunchActivity.getLastFragment();
                            // The sheet is attached to the last fragment only on non-tablets and
                            // when that fragment is not hidden; otherwise it is shown without
                            // attaching.
                            if (!AndroidUtilities.isTablet() && !AndroidUtilities.isFragmentHidden(fragmentWindowFor2)) {
                                alertDialogBuilders[0].attachTo(fragmentWindowFor2);
                            }
                            alertDialogBuilders[0].show();
                            return;
                        }
                    } else {
                        // A per-user limit with no remaining sends (zero or below) shows a notice
                        // with the total allowed, and no send happens.
                        if (gift.limited_per_user && gift.per_user_remains <= 0) {
                            RenderHost resourcesProvider = confirmDialog.resourcesProvider;
                            new ResultHelper(containerView, resourcesProvider)
                                    .createDocumentNotice(gift.getDocument(), AndroidUtilities.replaceTags(LocaleController.formatPluralString(',', "Gift2PerUserLimit", gift.per_user_total)))
                                    .show();
                            return;
                        }
                        // The send action is built before the remaining checks, so it can either
                        // run now or be handed to the server check's response handler.
                        SendGiftAction sendGiftAction = new SendGiftAction(confirmDialog, context, currentAccount, gift, callback, (byte) 16);
                        // The lock date is compared with the server time from ConnectionsManager.
                        // While checkCanSendGift is pending, a progress dialog is shown with a 500
                        // ms delay.
                        if (gift.locked_until_date > ConnectionsManager.getInstance(currentAccount).getCurrentTime()) {
                            AlertDialog dialog = new AlertDialog(3, null, confirmDialog.getContext());
                            dialog.showDelayed(500L);
                            TL_stars.checkCanSendGift checkCanSendGift = new TL_stars.checkCanSendGift();
                            checkCanSendGift.gift_id = gift.id;
                            // The response handler receives the progress dialog, the send action
                            // and the callback; whether to send is decided there.
                            ConnectionsManager.getInstance(currentAccount).sendRequest(checkCanSendGift, new UserFullCallback(confirmDialog, dialog, sendGiftAction, callback, (byte) 6));
                            return;
                        }
                        // Premium-only gifts for a non-premium user open a premium sheet with a
                        // 160 dp gift image as its header; without a last fragment nothing opens.
                        if (gift.require_premium && !UserConfig.getInstance(currentAccount).isPremium()) {
                            org.telegram.ui.ActionBar.BaseFragment fragmentWindowFor3 = LaunchActivity.getLastFragment();
                            if (fragmentWindowFor3 != null) {
                                PremiumFeatureSheet premiumFeatureSheet = new PremiumFeatureSheet(fragmentWindowFor3, currentAccount, null, null, gift, confirmDialog.resourcesProvider);
                                BackupImageView avatarImageView2 = new BackupImageView(confirmDialog.getContext());
                                ScalableDrawable drawable = new ScalableDrawable(AndroidUtilities.dp(160.0f), 4, avatarImageView2, false);
                                avatarImageView2.setImageDrawable(drawable);
                                avatarImageView2.addOnAttachStateChangeListener(new DrawableAttachListener(drawable, (byte) 1));
                                drawable.setDocumentDefault(gift.getDocument(), false);
                                premiumFeatureSheet.headerView = avatarImageView2;
                                premiumFeatureSheet.show();
                                drawable.releaseImageReceiver();
                                return;
                            }
                        } else {
                            // No restriction applies, so the gift is sent straight away.
                            sendGiftAction.run();
                        }
                    }
                }
            }
        }
    }
}
