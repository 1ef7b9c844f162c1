/*
 * Checks that DialogButton, built from JSON with an id, a type and an optional text, takes its
 * label from the app's Cancel and OK strings for those two types and from the JSON text for any
 * other type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class DialogButtonTest {

    /** A popup's cancel and ok buttons show the app's "Cancel" and "OK" texts; other types show their own text. */
    @Test
    public void cancelAndOkButtonsShowTheAppsTexts() throws Exception {
        // The given text "x" is ignored in favour of the app's Cancel string.
        DialogButton cancel = new DialogButton(new JSONObject("{\"id\":\"c\",\"type\":\"cancel\",\"text\":\"x\"}"));
        // No "text" key is needed for an ok button.
        DialogButton ok = new DialogButton(new JSONObject("{\"id\":\"o\",\"type\":\"ok\"}"));
        DialogButton other = new DialogButton(new JSONObject("{\"id\":\"d\",\"type\":\"destructive\",\"text\":\"Drop\"}"));
        // The expected strings come from the same app resources at run time, so the check holds
        // whatever the strings read.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Cancel), cancel.buttonText);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.OK), ok.buttonText);
        assertEquals("Drop", other.buttonText);
    }
}
