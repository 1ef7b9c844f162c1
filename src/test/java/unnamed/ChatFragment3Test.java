package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;

@RunWith(RobolectricTestRunner.class)
public class ChatFragment3Test {

    @Test
    public void presentingTheChatOfAUserShowsItsInputView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 777;
        user.first_name = "Ann";
        MessagesController.getInstance(0).putUser(user, false);

        ChatFragment3 chat = ChatFragment3.newInstance(777);
        assertTrue(layout.presentFragment(chat));
        assertSame(chat, layout.getLastFragment());
        assertEquals(777, chat.getDialogId());
        assertSame(user, chat.currentUser);
        assertNotNull(chat.chatEnterView);
        assertSame(chat.contentView, chat.chatEnterView.getParent());
        assertEquals("Ann", chat.actionBar.getTitleTextView().getText().toString());

        assertNull(chat.chatEnterView.getFieldText());
        chat.chatEnterView.setFieldText("hello ");
        assertEquals("hello ", chat.chatEnterView.getFieldText().toString());
    }

    @Test
    public void anUnknownDialogGivesNoScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        assertFalse(layout.presentFragment(ChatFragment3.newInstance(-424242)));
        assertNull(layout.getLastFragment());
    }
}
