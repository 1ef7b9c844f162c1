/*
 * Handles the response to one of two requests, chosen by the mode byte that each constructor sets.
 * In mode 0 the response is a match code string. It is written into the caller's params array and
 * sent in a check-match-code request for the same URL, with a delayed progress dialog handed to
 * the response callbacks. Any other mode treats the response as a Long and the request as the
 * offer transaction. It computes the refund left after a fine, fills an offer-cancel wallet action
 * into the submit request and shows a confirmation dialog. The fields payload, request, extra and
 * extraData hold different types in each mode, so onResponse casts them back according to mode.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;

public final class AuthOrOfferCallback implements Callback10 {
    /**
     * Only 0 selects URL authorization; onResponse sends every other value to the offer path, and
     * the second constructor sets 1.
     */
    public final byte mode;
    public final Context context;
    public final int accountId;
    /**
     * Holds the params array in mode 0 and the offer action in mode 1; its runtime type must match
     * the mode, or the casts in onResponse throw ClassCastException.
     */
    public final Object payload;
    public final TLObject request;
    /**
     * Auth delegate in mode 0, gift submit request in mode 1.
     */
    public final Object extra;
    public final RenderHost resourcesProvider;
    /**
     * URL string in mode 0, progress listener in mode 1.
     */
    public final Object extraData;

    // URL authorization: sends the chosen match code
    public AuthOrOfferCallback(
        Context context,
        String[] params,
        TLRPC.TL_messages_requestUrlAuth request,
        int accountId,
        UrlAuthDelegate authCallback,
        String url,
        RenderHost resourcesProvider
    ) {
        this.mode = 0;
        this.context = context;
        this.payload = params;
        this.request = request;
        this.accountId = accountId;
        this.extra = authCallback;
        this.extraData = url;
        this.resourcesProvider = resourcesProvider;
    }

    // On-chain gift offer: shows the cancel confirmation dialog
    public AuthOrOfferCallback(
        Context context,
        int accountId,
        TLRPC.TL_messageActionStarGiftOnchainOffer payload,
        TL_stars.TL_payments_starGiftOnchainOfferTx request,
        GiftActionRequest tonSubmitCallback,
        RenderHost resourcesProvider,
        ProgressListener tonProgressCallback
    ) {
        this.mode = 1;
        this.context = context;
        this.accountId = accountId;
        this.payload = payload;
        this.request = request;
        this.extra = tonSubmitCallback;
        this.resourcesProvider = resourcesProvider;
        this.extraData = tonProgressCallback;
    }

    @Override
    public final void onResponse(Object response) {
        byte modeValue = this.mode;
        Object storedExtraData = this.extraData;
        Object storedExtra = this.extra;
        TLObject requestObject = this.request;
        Object storedPayload = this.payload;

        switch (modeValue) {
            case 0:
                this.processAuthentication(
                    (String[]) storedPayload,
                    (TLRPC.TL_messages_requestUrlAuth) requestObject,
                    (UrlAuthDelegate) storedExtra,
                    accountId,
                    (String) storedExtraData,
                    resourcesProvider,
                    response
                );
                break;
            default:
                this.processOffer(
                    this.context,
                    accountId,
                    (TLRPC.TL_messageActionStarGiftOnchainOffer) storedPayload,
                    (TL_stars.TL_payments_starGiftOnchainOfferTx) requestObject,
                    (GiftActionRequest) storedExtra,
                    (ProgressListener) storedExtraData,
                    resourcesProvider,
                    response
                );
                break;
        }
    }

    /**
     * Parameter names do not follow their roles: resultCode carries the account id, currentAccount
     * the original URL-auth request, context the delegate, result the URL, and activityContext the
     * response, which must be a String.
     */
    private void processAuthentication(
        String[] params,
        TLRPC.TL_messages_requestUrlAuth currentAccount,
        UrlAuthDelegate context,
        int resultCode,
        String result,
        RenderHost data,
        Object activityContext
    ) {
        String authCallback = (String) activityContext;
        AlertDialog progressDialog = new AlertDialog(3, null, this.context);
        // The progress dialog appears only if the check takes longer than 200 ms; it is passed on
        // to ResponseCallbacks together with the delegate, URL and render host.
        progressDialog.showDelayed(200L);

        TLRPC.TL_messages_checkUrlAuthMatchCode request = new TLRPC.TL_messages_checkUrlAuthMatchCode();
        String resultCallback = authCallback;
        // Writes the chosen code into slot 0 of the caller's array, so that array needs at least
        // one element.
        params[0] = resultCallback;
        request.match_code = resultCallback;
        // The match code is checked against the same URL as the original authorization request.
        request.url = currentAccount.url;

        ConnectionsManager.getInstance(resultCode).sendRequestTyped(
            request,
            new RequestHandlers((byte) 0),
            new ResponseCallbacks(progressDialog, context, result, data, (byte) 13)
        );
    }

    /**
     * Here resourceProvider carries the account id, invoiceSlug the render host and
     * longClickListener the response, which must be a non-null Long or the unboxing throws.
     */
    private void processOffer(
        Context currentContext,
        int resourceProvider,
        TLRPC.TL_messageActionStarGiftOnchainOffer giftOffer,
        TL_stars.TL_payments_starGiftOnchainOfferTx actionOffer,
        GiftActionRequest offerCallback,
        ProgressListener extraProgress,
        RenderHost invoiceSlug,
        Object longClickListener
    ) {
        long resultData = (Long) longClickListener;
        // A fine of zero or less counts as no fee. Example: amount 1000 and fine 150 give
        // netAmount 850, while a fine of 1200 gives 0 because of the clamp.
        long serviceRate = actionOffer.fine > 0L ? actionOffer.fine : 0L;
        long netAmount = Math.max(0L, giftOffer.amount - serviceRate);

        SpannableStringBuilder breakdownText;
        // With a fee, the message names both the fee and the refund; without one, it names only
        // the refund.
        if (serviceRate > 0L) {
            breakdownText = SpanUtils.toStyledText(LocaleController.formatString(
                2131748696,
                null,
                null,
                StarGiftUtils.formatAmount(serviceRate),
                StarGiftUtils.formatAmount(netAmount)
            ));
        } else {
            breakdownText = SpanUtils.toStyledText(LocaleController.formatString(
                2131748694,
                null,
                null,
                StarGiftUtils.formatAmount(netAmount)
            ));
        }

        // The positive button label also depends on the fee and names it when there is one.
        String warnText = serviceRate > 0L
            ? LocaleController.formatString(
                2131748695,
                null,
                null,
                StarGiftUtils.formatAmount(serviceRate)
            )
            : LocaleController.getString(2131748698, null);

        TL_wallet.walletOnchainGiftActionOfferCancel walletInvoice = new TL_wallet.walletOnchainGiftActionOfferCancel();
        walletInvoice.offer_address = giftOffer.offer_address;
        // Bit 2 is always set alongside price; bit 4 is added below only when a positive fine is
        // copied.
        walletInvoice.flags |= 2;
        walletInvoice.price = giftOffer.amount;
        walletInvoice.refund_amount = netAmount;

        if (actionOffer.fine > 0L) {
            walletInvoice.flags |= 4;
            walletInvoice.fine = actionOffer.fine;
        }

        TL_stars.StarGift giftObject = giftOffer.gift;
        // The submit request is filled in before the dialog shows, so the click listener that
        // receives it sees the complete action and gift.
        offerCallback.action = walletInvoice;
        offerCallback.gift = giftObject;

        long inputId = giftOffer.offer_id;
        boolean[] shouldConfirm = new boolean[1];
        // The offer is marked pending with Long.MAX_VALUE before the dialog opens; the dismiss
        // task and the click listener get the same offer id and the same one-element flag array as
        // shared mutable state.
        OfferTracker.markPending(inputId, Long.MAX_VALUE);

        // Uses the field; in mode 1, onResponse passes that same object as invoiceSlug.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(0, resourcesProvider, currentContext);
        PurchaseOfferTask dismissTask = new PurchaseOfferTask(shouldConfirm, inputId, (byte) 0);
        alertDialog.dialog.setOnDismissListener(dismissTask);
        alertDialog.dialog.title = LocaleController.getString(2131748692, null);
        alertDialog.dialog.message = breakdownText;
        // The negative button has no listener, so closing the dialog this way runs only the
        // dismiss task.
        alertDialog.setNegativeButton(LocaleController.getString(2131752291, null), null);
        alertDialog.setPositiveButton(warnText, new CancelOfferClickListener(
            currentContext,
            resourceProvider,
            invoiceSlug,
            extraProgress,
            offerCallback,
            resultData,
            shouldConfirm,
            inputId,
            giftOffer
        ));
        alertDialog.show();
    }
}
