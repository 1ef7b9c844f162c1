/*
 * Handles the reply to a request that edits a chat participant's rank. On success it applies the
 * new rank locally, processes the returned updates, closes the sheet and may show a confirmation.
 * On error it shows the error in the sheet and turns off the button's loading state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.LaunchActivity;

public final class RankEditCallback implements RequestCallback2 {
    public final MessagesController controller;
    public final long chatId;
    public final TLRPC.User user;
    public final TLRPC.TL_messages_editChatParticipantRank request;
    public final BottomSheet sheet;
    /**
     * Chooses which of two confirmation strings the snackbar shows.
     */
    public final boolean isSelf;
    public final RenderHost resourcesProvider;
    public final ActionButton2 button;

    public RankEditCallback(MessagesController aMessageWrapper, long j, TLRPC.User user, TLRPC.TL_messages_editChatParticipantRank tL_messages_editChatParticipantRank, BottomSheet bottomSheet, boolean z, RenderHost resourceProvider2, ActionButton2 actionButton2) {
        this.controller = aMessageWrapper;
        this.chatId = j;
        this.user = user;
        this.request = tL_messages_editChatParticipantRank;
        this.sheet = bottomSheet;
        this.isSelf = z;
        this.resourcesProvider = resourceProvider2;
        this.button = actionButton2;
    }

    @Override
    public final void onEditRankResult(Object obj, Object obj2) {
        TLRPC.Updates updates = (TLRPC.Updates) obj;
        TLRPC.TL_error tL_error = (TLRPC.TL_error) obj2;
        if (updates != null) {
            // The chat is addressed by its negated id, so chatId 123 gives -123.
            long j = -this.chatId;
            long j2 = this.user.id;
            TLRPC.TL_messages_editChatParticipantRank request = this.request;
            String str = request.rank;
            MessagesController aMessageWrapper = this.controller;
            aMessageWrapper.updateParticipantRank(j, j2, str);
            aMessageWrapper.processUpdates(updates, false);
            this.sheet.dismiss();
            BaseFragment lifecycleOwner = LaunchActivity.getLastFragment();
            // A confirmation appears only for a non-empty rank and only when a fragment is
            // available to host it.
            if (!TextUtils.isEmpty(request.rank) && lifecycleOwner != null) {
                Snackbar snackbar = SnackbarBuilder.of(lifecycleOwner).create(2131820598, LocaleController.getString(this.isSelf ? 2131742061 : 2131742060, null), request.rank);
                View view = snackbar.layout;
                // When the snackbar sits in a FrameLayout, it is narrowed to wrap its content and
                // centered horizontally (gravity bit 1).
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) view.getLayoutParams()).width = -2;
                    ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity |= 1;
                }
                snackbar.show();
                return;
            }
            return;
        }
        // When both arguments are null, nothing happens.
        if (tL_error != null) {
            MethodType.showError(this.sheet.container, this.resourcesProvider, tL_error, false);
            this.button.setLoading(false);
        }
    }
}
