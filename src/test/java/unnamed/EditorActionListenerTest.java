package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.ActionBar.ActionBarMenu;

@RunWith(RobolectricTestRunner.class)
public class EditorActionListenerTest {

    /** In the name editor, Next on the first name moves to the last name with the cursor at its end; Done on the last name presses done. */
    @Test
    public void nextMovesToLastNameAndDoneSaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditNameFragment fragment = new EditNameFragment(null);
        fragment.firstNameField = new ThemedEditText(fragment, activity, (byte) 0);
        fragment.lastNameField = new ThemedEditText(fragment, activity, (byte) 0);
        fragment.doneButton = new ActionBarMenu(activity, null);
        int[] clicks = {0};
        fragment.doneButton.setOnClickListener(v -> clicks[0]++);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(fragment.firstNameField);
        layout.addView(fragment.lastNameField);
        activity.setContentView(layout);
        fragment.lastNameField.setText("Lee");
        // Laid out, as on screen: taking the focus then leaves the cursor where it was.
        ShadowLooper.idleMainLooper();

        EditorActionListener onFirst = new EditorActionListener(fragment, (byte) 0);
        EditorActionListener onLast = new EditorActionListener(fragment, (byte) 1);
        assertFalse(onFirst.onEditorAction(fragment.firstNameField, EditorInfo.IME_ACTION_DONE, null));
        assertFalse(onLast.onEditorAction(fragment.lastNameField, EditorInfo.IME_ACTION_NEXT, null));
        assertEquals(0, clicks[0]);

        assertTrue(onFirst.onEditorAction(fragment.firstNameField, EditorInfo.IME_ACTION_NEXT, null));
        assertTrue(fragment.lastNameField.isFocused());
        assertEquals(3, fragment.lastNameField.getSelectionStart());
        assertEquals(0, clicks[0]);

        assertTrue(onLast.onEditorAction(fragment.lastNameField, EditorInfo.IME_ACTION_DONE, null));
        assertEquals(1, clicks[0]);
    }
}
