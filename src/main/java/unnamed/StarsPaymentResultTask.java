/*
 * Handles the outcome of a stars subscription payment when run. It first picks a bulletin target:
 * the last fragment if that fragment is available, otherwise the global one. A payment result
 * posts follow-up work to the stage queue and finds a channel dialog id among the updates. It then
 * reports success to the callback and refreshes the launch helper and account state. A
 * BALANCE_TOO_LOW error either reports failure and shows an unavailability notice, or opens a
 * ConfirmDialog to buy stars, depending on whether purchases are available. Every other outcome
 * reports failure and shows an error bulletin.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

public final class StarsPaymentResultTask implements Runnable {
    public final long dialogId;
    public final Context context;
    public final TLRPC.TL_error error;
    public final AccountInstance fragment;
    public final RenderHost resourcesProvider;
    public final TLRPC.ChatInvite chatInvite;
    public final String slug;
    public final TLObject response;
    public final String username;
    public final BiConsumerCallback callback;

    public StarsPaymentResultTask(AccountInstance fragment, TLObject response, BiConsumerCallback callback, long dialogId, String username,
                           TLRPC.TL_error error, Context context, RenderHost resourcesProvider, TLRPC.ChatInvite chatInvite, String slug) {
        this.fragment = fragment;
        this.response = response;
        this.callback = callback;
        this.dialogId = dialogId;
        this.username = username;
        this.error = error;
        this.context = context;
        this.resourcesProvider = resourcesProvider;
        this.chatInvite = chatInvite;
        this.slug = slug;
    }

    @Override
    public final void run() {
        AccountInstance fragment = this.fragment;
        TLObject response = this.response;
        BiConsumerCallback callback = this.callback;
        long dialogId = this.dialogId;
        String username = this.username;
        TLRPC.TL_error error = this.error;
        Context context = this.context;
        RenderHost resourcesProvider = this.resourcesProvider;
        TLRPC.ChatInvite chatInvite = this.chatInvite;
        String slug = this.slug;
        // A boxed 0 is passed to the callback as the id in every failure path.
        Long zeroId = 0L;
        org.telegram.ui.ActionBar.BaseFragment lastFragment = LaunchActivity.getLastFragment();
        BulletinFactory builder;
        if (!UiUtils.isFragmentUnavailable(lastFragment)) {
            builder = BulletinFactory.of(lastFragment);
        } else {
            builder = BulletinFactory.global();
        }

        if (response instanceof TLRPC.TL_payments_paymentResult) {
            TLRPC.TL_payments_paymentResult result = (TLRPC.TL_payments_paymentResult) response;
            // Posts the follow-up processing of the result to the stage queue instead of running
            // it here.
            Utilities.stageQueue.postRunnable(new PaymentResultRunnable(fragment, result, (byte) 1));
            long channelDialogId = 0L;
            if (result.updates.update instanceof TL_update.TL_updateChannel) {
                // Channel ids are negated to form dialog ids; for example, channel_id 123 becomes
                // -123.
                channelDialogId = -((TL_update.TL_updateChannel) result.updates.update).channel_id;
            }

            if (result.updates.updates != null) {
                // Every channel update in the list overwrites the id, so the last one found wins
                // over the single update checked above.
                for (int i = 0; i < result.updates.updates.size(); ++i) {
                    if (result.updates.updates.get(i) instanceof TL_update.TL_updateChannel) {
                        channelDialogId = -((TL_update.TL_updateChannel) result.updates.updates.get(i)).channel_id;
                    }
                }
            }

            // Reports success even when no channel was found, in which case the id is 0.
            callback.accept(channelDialogId, true);
            // The completion bulletin is shown only when no channel dialog id was found.
            if (channelDialogId == 0L) {
                // dialogId is narrowed to int and used as the plural count for the text.
                builder.createTitled(2131820828, LocaleController.getString(2131742889, null), UiUtils.formatMarkup(LocaleController.formatPluralString((int) dialogId, "StarsSubscriptionCompletedText", username))).show();
            }

            LaunchActivity activity = LaunchActivity.instance;
            if (activity != null) {
                LaunchHelper helper = activity.N0;
                // The helper can be null, in which case the refresh is skipped.
                if (helper != null) {
                    helper.refresh(true);
                }
            }

            fragment.invalidate(true);
            fragment.reload();
        } else if (error != null && "BALANCE_TOO_LOW".equals(error.text)) {
            // Availability is read from the MessagesController of the same account.
            if (!MessagesController.getInstance(fragment.currentAccount).isPurchaseAvailable()) {
                callback.accept(zeroId, false);
                AccountInstance.showUnavailable(context, resourcesProvider);
            } else {
                // The one-element array is shared by the purchase task and the dismiss listener,
                // so both read and write the same flag.
                boolean[] handled = new boolean[]{false};
                // Reads chatInvite.title, so this branch needs a non-null chatInvite.
                ConfirmDialog dialog = new ConfirmDialog(context, resourcesProvider, dialogId, 1, chatInvite.title, new DialogUpdateTask(fragment, handled, slug, chatInvite, callback, (byte) 27), 0L);
                dialog.setOnDismissListener(new DismissResultListener((byte) 0, callback, handled));
                dialog.show();
            }
        } else {
            callback.accept(zeroId, false);
            // Shows the server's error text when there is one, otherwise the fixed code
            // FAILED_SEND_STARS.
            if (error != null) {
                builder.createSimple(2131820620, 36, LocaleController.formatString(2131741658, null, null, error.text)).show();
            } else {
                builder.createSimple(2131820620, 36, LocaleController.formatString(2131741658, null, null, "FAILED_SEND_STARS")).show();
            }
        }

    }
}
