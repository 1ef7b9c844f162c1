/*
 * Bundles two objects and a long, then serves as a listener for many callback interfaces: each
 * interface method casts first and second to the types it needs and forwards them together with
 * value to the real handler. Only runTask branches on classId; every other method ignores it and
 * assumes the fields hold the matching types, so a wrong cast fails with ClassCastException. The
 * two constructors differ only in argument order and fill the same fields.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.TwoStepVerificationActivity;
import org.webrtc.AudioTrack;
import org.webrtc.MediaStream;
import org.webrtc.NativeLifecycleLock;

/**
 * Shared callback holding two objects and a long; the class id selects which bound action runs.
 */
public final class BoundCallback implements PasswordCheckListener, Continuation, TypeMapper, ChatListener,
        NativeLifecycleLock.NativePointerCallable, SwipeListener, AdminRightsCallback, ResultCallback, ValueSupplier {
    /**
     * Selects the branch taken in runTask; the other callbacks do not read it.
     */
    public final byte classId;
    public final Object first;
    public final long value;
    public final Object second;

    public BoundCallback(Object first, long value, Object second, byte classId) {
        this.classId = classId;
        this.first = first;
        this.value = value;
        this.second = second;
    }

    public BoundCallback(Object first, Object second, long value, byte classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public final void onAdminRightsChanged(boolean changed, TLRPC.TL_chatAdminRights adminRights, String rank) {
        // Work is posted to the UI thread so the listener can be invoked from any thread.
        AdminController adminController = (AdminController) this.first;
        AnimatedPanel actionHost2 = (AnimatedPanel) this.second;
        AndroidUtilities.runOnUIThread(new AdminRightsTask(adminController, this.value, adminRights, rank, changed, actionHost2));
    }

    @Override
    public final Object apply(Object input) {
        String logSource = (String) this.first;
        DroppedEvent droppedEvent = (DroppedEvent) this.second;
        SQLiteDatabase database = (SQLiteDatabase) input;
        byte reason = droppedEvent.reason;
        // The byte reason is bound as text, e.g. source "a" with reason 2 gives arguments {"a",
        // "2"}.
        String[] selectionArgs = {logSource, Integer.toString(reason)};
        Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", selectionArgs);
        boolean exists;
        // The cursor is closed in finally so it is released even if getCount throws.
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        long count = this.value;
        // An existing row has its events_dropped_count raised by value, with the statement built
        // by StringHelper.concat; a missing row is inserted with value as its starting count. Both
        // paths return null.
        if (exists) {
            database.execSQL(StringHelper.concat(count, "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ",
                    " WHERE log_source = ? AND reason = ?"), new String[]{logSource, Integer.toString(reason)});
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("log_source", logSource);
            contentValues.put("reason", Integer.valueOf(reason));
            contentValues.put("events_dropped_count", Long.valueOf(count));
            database.insert("log_event_dropped", null, contentValues);
            return null;
        }
        return null;
    }

    @Override
    public final void dispatch(ResponseData responseData) {
        String key = (String) this.first;
        EventPayload eventPayload = (EventPayload) this.second;
        ((ResponseHandler) responseData.get()).handle(key, this.value, eventPayload);
    }

    @Override
    public final Object call(long nativePointer) {
        // The native pointer supplied by the lifecycle lock is passed straight through with the
        // stream, value and audio track.
        return MediaStream.c((MediaStream) this.first, this.value, (AudioTrack) this.second, nativePointer);
    }

    @Override
    public final Object get() {
        CacheHolder cacheHolder = (CacheHolder) this.first;
        PrioritizedEvent prioritizedEvent = (PrioritizedEvent) this.second;
        CacheStore cacheStore = (CacheStore) cacheHolder.store;
        // The stored long acts as an offset from the holder's clock, e.g. current time 1000 ms and
        // value 500 give 1500.
        long time = ((TimeSource) cacheHolder.clock).getCurrentTimeMillis() + this.value;
        cacheStore.store(new DifferentDcPeerHelpAlert(time, prioritizedEvent, (byte) 12));
        return null;
    }

    @Override
    public final void onPasswordChecked(TLRPC.TL_inputCheckPasswordSRP passwordSrp) {
        SecurityController securityController = (SecurityController) this.first;
        TwoStepVerificationActivity twoStepVerificationActivity = (TwoStepVerificationActivity) this.second;
        securityController.checkPassword(true, this.value, passwordSrp, twoStepVerificationActivity);
    }

    @Override
    public final void onSwipe(float x, float y, int position, View view) {
        ((ProfileActivity) this.first).handleSwipe((Context) this.second, this.value, view, position, x, y);
    }

    @Override
    public final void onMove(View view, float x, float y) {
    }

    @Override
    public final boolean canDrag(View view) {
        return false;
    }

    @Override
    public final Object then(Task task) {
        // The task result, value and map go to the coordinator, whose return value becomes the
        // continuation result.
        return ((ReportCoordinator) this.first).process(task, this.value, (HashMap) this.second);
    }

    @Override
    public final void runTask(PopupDialog dialog, int which) {
        switch (this.classId) {
            // The loading flag is set before the revoke request is sent, so taps made while
            // cell.loading is true send nothing more.
            case 3: {
                RtmpStreamController controller = (RtmpStreamController) this.first;
                RtmpUrlCell cell = (RtmpUrlCell) this.second;
                if (!cell.loading) {
                    cell.setLoading(true);
                    TL_phone.getGroupCallStreamRtmpUrl request = new TL_phone.getGroupCallStreamRtmpUrl();
                    // Value is the peer id whose RTMP URL is revoked.
                    request.peer = PeerController.getInstance(controller.currentAccount).getInputPeer(this.value);
                    request.revoke = true;
                    ConnectionsManager.getInstance(controller.currentAccount)
                            .sendRequest(request, new RtmpUrlRevokeCallback(controller, cell, (byte) 0));
                }
                return;
            }
            case 4: {
                BaseFragment fragment = (BaseFragment) this.first;
                PasswordCheckHost host = (PasswordCheckHost) this.second;
                TwoStepVerificationActivity activity = new TwoStepVerificationActivity();
                // The delegate is attached before preload so the new activity can report the
                // verified password back with value and host.
                PasswordVerifiedCallback callback = new PasswordVerifiedCallback(fragment, this.value, activity, host, (byte) 3);
                activity.delegateType = 1;
                activity.delegate = callback;
                activity.preload(new FragmentOpenTask(fragment, activity, (byte) 0));
                return;
            }
            case 5: {
                UserActionsView actionsView = (UserActionsView) this.first;
                TLRPC.User user = (TLRPC.User) this.second;
                // The topmost fragment is the last entry of the parent layout's stack; an empty
                // stack makes the index -1 and throws.
                BaseFragment lastFragment = (BaseFragment) actionsView.parentFragment.getParentLayout().getFragmentStack()
                        .get(actionsView.parentFragment.getParentLayout().getFragmentStack().size() - 1);
                PeerController.getInstance(actionsView.accountInstance.currentAccount).handleUser(actionsView.getParentActivity(),
                        user, 0, null, lastFragment, new UserActionCallback(actionsView, this.value, (byte) 17));
                return;
            }
            case 10: {
                BaseGiftSheet sheet = (GiftSheet) this.first;
                TL_stars.InputSavedStarGift savedGift = (TL_stars.InputSavedStarGift) this.second;
                // The button shows its loading state while the delete request is in flight;
                // GiftDeleteCallback receives it along with value.
                DialogButton button = dialog.getButton(-1, true, true);
                button.showLoading();
                TL_stars.deleteStarGift request = new TL_stars.deleteStarGift();
                request.stargift = savedGift;
                ConnectionsManager.getInstance(sheet.currentAccount)
                        .sendRequest(request, new GiftDeleteCallback(sheet, button, this.value, (byte) 16));
                return;
            }
            default: {
                // The list is stored under value and every entry, which must be a Long, is marked
                // true in states before rows, counter and button are refreshed and the dialog
                // closes.
                PeerSelectionController controller = (PeerSelectionController) this.first;
                ArrayList list = (ArrayList) this.second;
                controller.selectedLists.put(this.value, list);
                int size = list.size();
                int index = 0;
                while (index < size) {
                    Object item = list.get(index);
                    index++;
                    long id = (Long) item;
                    controller.states.set(id, Boolean.TRUE);
                }
                controller.updateRows(true);
                controller.updateCounter(true);
                controller.updateButton(true);
                dialog.dismiss();
                // Setting changed marks the owning fragment as edited after the selection update.
                controller.fragment.changed = true;
                return;
            }
        }
    }
}
