package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiEditTextHelperTest {

    /** Enabled, the emoji filter is appended once and the transformation wrapped; disabled, every emoji filter and the wrapper go. */
    @Test
    public void enabledStateAddsAndRemovesFilterAndWrapper() {
        // EmojiTransformationMethod asks EmojiCompat, which throws until it is configured; nothing in the build configures it
        // (the manifest has no emoji2 start-up initializer), so the test does, with a font that never loads.
        EmojiCompat.reset(new EmojiCompat.Config(callback -> { }) { });
        try {
            check();
        } finally {
            EmojiCompat.reset((EmojiCompat) null);
        }
    }

    private static void check() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        InputFilter length = new InputFilter.LengthFilter(5);
        SingleLineTransformationMethod single = SingleLineTransformationMethod.getInstance();
        edit.setFilters(new InputFilter[]{length});
        edit.setTransformationMethod(single);
        EmojiEditTextHelper helper = new EmojiEditTextHelper(edit);
        helper.setEnabledState(true);
        helper.setEnabledState(true);
        assertArrayEquals(new InputFilter[]{length, helper.filter}, edit.getFilters());
        assertTrue(edit.getTransformationMethod() instanceof EmojiTransformationMethod);
        assertSame(single, ((EmojiTransformationMethod) edit.getTransformationMethod()).wrapped);

        edit.setFilters(new InputFilter[]{new MaxLengthInputFilter(edit), length, helper.filter});
        helper.setEnabledState(false);
        assertArrayEquals(new InputFilter[]{length}, edit.getFilters());
        assertSame(single, edit.getTransformationMethod());

        PasswordTransformationMethod password = PasswordTransformationMethod.getInstance();
        edit.setTransformationMethod(password);
        helper.setEnabledState(true);
        assertSame(password, edit.getTransformationMethod());
    }
}
