package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class MessageCellTest {

    @Test
    public void cellLaysOutAndDrawsTheMessageText() {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.message = "Hello from the cell";
        MessageObject messageObject = new MessageObject(0, message, true, false);

        MessageCell cell = new MessageCell(RuntimeEnvironment.getApplication(), 0);
        cell.setMessageObject(messageObject, null, false, false, false, false);
        cell.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertNotNull(cell.textLayout);
        assertEquals("Hello from the cell", cell.textLayout.getText().toString());
        assertTrue(cell.getMeasuredHeight() > cell.textLayout.getHeight());
        cell.layout(0, 0, cell.getMeasuredWidth(), cell.getMeasuredHeight());
        cell.draw(new Canvas(Bitmap.createBitmap(cell.getMeasuredWidth(), cell.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
    }
}
