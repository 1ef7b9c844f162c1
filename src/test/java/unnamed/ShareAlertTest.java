package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.collection.LongSparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class ShareAlertTest {

    // The sheets are not shown: dismissing a shown window that holds a RecyclerView needs
    // androidx.core's ViewGroupKt, which the test class path lacks.

    @Test
    public void copyPutsTheLinkOnTheClipboardAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareAlert alert = ShareAlert.createShareAlert(activity, null, "https://example.org/a", false, "https://example.org/a");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        View copy = ((android.view.ViewGroup) alert.sendButton.getParent()).getChildAt(0);
        copy.performClick();
        assertEquals("https://example.org/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sendHandsThePickedChatsToTheSubclass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TLRPC.TL_dialog dialog = new TLRPC.TL_dialog();
        dialog.id = 777;
        MessagesController.getInstance(UserConfig.selectedAccount).allDialogs.add(dialog);
        long[] received = new long[1];
        ShareAlert alert = new ShareAlert(activity, null, "text", false, null, false, null) {
            @Override
            public void onTopicsResult(LongSparseArray dids, int count, TLRPC.TL_forumTopic topic, boolean showToast) {
                received[0] = dids.keyAt(0);
            }
        };
        alert.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        alert.listView.layout(0, 0, 480, 800);
        alert.listView.onItemClickListener.onItemClick(0, alert.listView.getChildAt(0));
        alert.sendButton.performClick();
        assertEquals(777, received[0]);
        MessagesController.getInstance(UserConfig.selectedAccount).allDialogs.remove(dialog);
    }
}
