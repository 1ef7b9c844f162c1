/*
 * Builds text with a FormattedDateSpan over "tomorrow" and checks replaceDates. With true, the
 * span's text becomes the formatted date and the span is resized to fit it; with false, the
 * original text comes back. A span whose entity has flags 0 leaves the builder untouched.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class FormattedDateSpanTest {

    /**
     * Seconds since the epoch. The test multiplies it by 1000 as a long when building the expected
     * Date, because the int product would overflow.
     */
    private static final int DATE = 1700000000;

    private static TLRPC.TL_messageEntityFormattedDate entity(int flags) {
        TLRPC.TL_messageEntityFormattedDate entity = new TLRPC.TL_messageEntityFormattedDate();
        entity.date = DATE;
        entity.flags = flags;
        entity.applyFlags();
        return entity;
    }

    private static SpannableStringBuilder text(TLRPC.TL_messageEntityFormattedDate entity) {
        SpannableStringBuilder sb = new SpannableStringBuilder("On tomorrow!");
        // Offsets 3 to 11 cover exactly "tomorrow" in "On tomorrow!".
        sb.setSpan(new FormattedDateSpan("tomorrow", null, entity), 3, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    @Test
    public void replaceDatesShowsTheFormattedDateAndSwitchesBackToTheOriginalText() {
        // flags 16: the long date alone
        CharSequence shown = FormattedDateSpan.replaceDates(text(entity(16)), true);
        String date = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(new Date(DATE * 1000L));
        assertEquals("On " + date + "!", shown.toString());
        Spanned spanned = (Spanned) shown;
        FormattedDateSpan span = spanned.getSpans(0, shown.length(), FormattedDateSpan.class)[0];
        // The span now ends right after the date: 3 for "On " plus the date's length, so it covers
        // only the replaced part.
        assertEquals(3 + date.length(), spanned.getSpanEnd(span));

        // Passing false on the shown text swaps the date back for the "tomorrow" the span was
        // built with.
        assertEquals("On tomorrow!", FormattedDateSpan.replaceDates(shown, false).toString());
    }

    @Test
    public void aSpanWithoutFlagsIsLeftAsItIs() {
        SpannableStringBuilder sb = text(entity(0));
        // The very same builder object is returned, not a copy.
        assertSame(sb, FormattedDateSpan.replaceDates(sb, true));
    }
}
