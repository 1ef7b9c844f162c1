/*
 * Result callback for UserInfoActivity that, depending on type, stores either the loaded birthday
 * or the personal channel and then refreshes the screen.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.UserInfoActivity;

public final class UserInfoCallback implements Callback10 {

    public final byte type;

    public final UserInfoActivity activity;

    public UserInfoCallback(UserInfoActivity userInfoActivity, byte b) {
        this.type = b;
        this.activity = userInfoActivity;
    }

    @Override
    public final void onResult(Object value) {
        byte b = this.type;
        UserInfoActivity userInfoActivity = this.activity;
        switch (b) {
            case 0:
                // Birthday results always refresh the done state, and the list adapter too when
                // the list view exists.
                userInfoActivity.birthday = (TL_account.TL_birthday) value;
                ChatRecyclerView recyclerView = userInfoActivity.listView;
                if (recyclerView != null) {
                    recyclerView.adapter.update(true);
                }
                userInfoActivity.updateDone(true);
                return;
            default:
                TLRPC.Chat chat = (TLRPC.Chat) value;
                // Compares by reference; when the same chat object comes back, nothing is stored,
                // shown or refreshed.
                if (userInfoActivity.personalChannel != chat) {
                    userInfoActivity.personalChannel = chat;
                    // A toast is shown only when a channel is set, not when it is cleared to null.
                    if (chat != null) {
                        ViewUtils2.showToast(null, 2131750587, BulletinFactory.from(userInfoActivity), 2131820598, 36);
                    }
                    userInfoActivity.updateDone(true);
                    ChatRecyclerView recyclerView2 = userInfoActivity.listView;
                    if (recyclerView2 != null) {
                        recyclerView2.adapter.update(true);
                    }
                }
                return;
        }
    }
}
