package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorActionListenerTest {

    /** On the start screen, Next on the first name moves to the last name with the cursor at its end; Done on the first name, or Next on the last name, closes nothing. */
    @Test
    public void nextMovesToTheLastNamesEndAndDoneOnTheFirstNameClosesNothing() {
        ShadowEnvironment.addExternalDir("external");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        EditNameFragment screen = (EditNameFragment) LaunchActivity.getLastFragment();
        List<BaseFragment> stack = activity.getActionBarLayout().getFragmentStack();
        screen.lastNameField.setText("Lee");
        // Laid out, as on screen: taking the focus then leaves the cursor where it was.
        ShadowLooper.idleMainLooper();

        // The keyboard's action key reaches the listener that createView set on each field.
        screen.firstNameField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        screen.lastNameField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(1, stack.size());

        screen.firstNameField.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(screen.lastNameField.isFocused());
        assertEquals(3, screen.lastNameField.getSelectionStart());
        assertEquals(1, stack.size());
    }
}
