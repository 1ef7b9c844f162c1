/*
 * Runs GiftInvoiceCallback twice for a gifted Stars invoice: once with an error, and once with a
 * response that is not a payment form. Each time, false reaches the BiConsumerCallback only after
 * the main looper runs, and a Bulletin shows the error text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class GiftInvoiceCallbackTest {

    /**
     * Reads the last child of the current Bulletin's layout as a TextView, which is where the
     * message text is found.
     */
    private static String bulletinText() {
        LinearLayout layout = (LinearLayout) Bulletin.current.layout;
        return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
    }

    /** A gifted Stars invoice whose payment form does not come back shows the error (NO_PAYMENT_FORM without one) and completes the gift with false, on the UI thread. */
    @Test
    public void aMissingPaymentFormFailsTheGift() {
        ShadowEnvironment.addExternalDir("external");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        List<Object> results = new ArrayList<>();
        // Records only the first argument, which is checked as the result flag.
        BiConsumerCallback done = (first, second) -> results.add(first);
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.text = "STARS_INVOICE_INVALID";

        // Cleared so that bulletinText reads the bulletin from this run and not an earlier one.
        Bulletin.current = null;
        new GiftInvoiceCallback(AccountInstance.getInstance(0), done, new TLRPC.TL_inputInvoicePremiumGiftStars(), activity, null, "gift", 7, null, null).run(null, error);
        // Nothing has arrived yet, because the completion is posted to the main thread and runs
        // only once the looper is idled.
        assertTrue(results.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
        assertTrue(bulletinText().contains("STARS_INVOICE_INVALID"));

        Bulletin.current = null;
        // No error is passed and TL_updates is not a payment form, so the shown message falls back
        // to NO_PAYMENT_FORM.
        new GiftInvoiceCallback(AccountInstance.getInstance(0), done, new TLRPC.TL_inputInvoicePremiumGiftStars(), activity, null, "gift", 7, null, null).run(new TLRPC.TL_updates(), null);
        ShadowLooper.idleMainLooper();
        // Results build up across both runs, so the second outcome sits at index 1.
        assertEquals(Boolean.FALSE, results.get(1));
        assertTrue(bulletinText().contains("NO_PAYMENT_FORM"));
    }
}
