package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class EditNameFragmentTest {

    @Test
    public void nameFieldsKeepTheThemedCursorColourAfterSizing() {
        ShadowEnvironment.addExternalDir("external");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper();
        EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
        // createView colours the cursors with the text colour, then sets their size and width.
        int themed = Theme.getColor(Theme.c7, null);
        assertEquals(themed, ((GradientDrawable) screen.firstNameField.getTextCursorDrawable()).getColor().getDefaultColor());
        assertEquals(themed, ((GradientDrawable) screen.lastNameField.getTextCursorDrawable()).getColor().getDefaultColor());
    }

    /** The screen edits the name of the account in use, not always the first account's. */
    @Test
    public void editsTheSelectedAccountsName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        int saved = UserConfig.selectedAccount;
        UserConfig.selectedAccount = 1;
        try {
            TLRPC.User user = new TLRPC.TL_user();
            user.id = 5501;
            user.first_name = "Ann";
            user.last_name = "Lee";
            UserConfig.getInstance(1).setCurrentUser(user);

            EditNameFragment fragment = new EditNameFragment(null);
            assertTrue(layout.presentFragment(fragment));
            assertEquals("Ann", fragment.firstNameField.getText().toString());
            assertEquals("Lee", fragment.lastNameField.getText().toString());
        } finally {
            UserConfig.selectedAccount = saved;
        }
    }
}
