package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BottomSheet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoPopupClickListenerTest {

    @Test
    public void theTooltipAboutAnotherUserNamesThatUser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 5151;
        user.first_name = "Roberta";
        MessagesController.getInstance(UserConfig.selectedAccount).putUser(user, false);

        BaseBubbleDrawable[] popupHolder = new BaseBubbleDrawable[1];
        PromoPopupClickListener listener = new PromoPopupClickListener(new boolean[]{false},
                new DrawableView2(0, 10, 10), popupHolder, 5151, activity, 1, null, new BottomSheet(activity, false));
        listener.onClick(null);

        java.lang.reflect.Field text = BaseBubbleDrawable.class.getDeclaredField("text");
        text.setAccessible(true);
        assertTrue(String.valueOf(text.get(popupHolder[0])).contains("Roberta"));

        // Clicked again, the setting turns back and the other tooltip names the user too.
        listener.onClick(null);
        assertTrue(String.valueOf(text.get(popupHolder[0])).contains("Roberta"));
    }

    /** The listener places the tooltip's arrow 62 dp left of the right edge (under a menu); at density 3 that is 186 px. */
    @Test
    public void theTooltipArrowOffsetIsInDp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidUtilities.dp(1);
        float density = AndroidUtilities.density;
        AndroidUtilities.density = 3;
        try {
            BaseBubbleDrawable[] popupHolder = new BaseBubbleDrawable[1];
            new PromoPopupClickListener(new boolean[]{false}, new DrawableView2(0, 10, 10), popupHolder, 5152, activity, 1,
                    new ActionBarMenu(activity, new ActionBar(activity)), new BottomSheet(activity, false)).onClick(null);
            BaseBubbleDrawable popup = popupHolder[0];
            popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            popup.layout(0, 0, 1080, 600);
            Bitmap bitmap = Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888);
            popup.draw(new Canvas(bitmap));

            // The arrow's tip points down at the bottom edge: the solid pixels of the row just above it.
            int sum = 0;
            int count = 0;
            for (int x = 0; x < 1080; x++) {
                if (Color.alpha(bitmap.getPixel(x, 597)) > 150) {
                    sum += x;
                    count++;
                }
            }
            assertTrue(count > 0);
            assertEquals(1080 - 62 * 3, sum / (float) count, 3);
        } finally {
            AndroidUtilities.density = density;
        }
    }
}
