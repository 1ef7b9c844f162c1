package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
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
}
