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
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class FormattedDateSpanTest {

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
        assertEquals(3 + date.length(), spanned.getSpanEnd(span));

        assertEquals("On tomorrow!", FormattedDateSpan.replaceDates(shown, false).toString());
    }

    @Test
    public void aSpanWithoutFlagsIsLeftAsItIs() {
        SpannableStringBuilder sb = text(entity(0));
        assertSame(sb, FormattedDateSpan.replaceDates(sb, true));
    }

    @Test
    public void formatDateEntityGivesARelativeDistanceTheNamedPartsInOrderOrDateAndTime() {
        long now = (DATE - 2 * 3600) * 1000L;
        assertEquals("In 2 hours", LocaleController.formatDateEntity(entity(1), now, Locale.US, false));
        String both = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.US).format(new Date(DATE * 1000L));
        TLRPC.TL_messageEntityFormattedDate none = entity(0);
        assertEquals(both, LocaleController.formatDateEntity(none, now, Locale.US, false));
        // day of week, short date and short time, in that order
        Date date = new Date(DATE * 1000L);
        String parts = new java.text.SimpleDateFormat("EEEE", Locale.US).format(date) + ", "
                + DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(date) + ", "
                + DateFormat.getTimeInstance(DateFormat.SHORT, Locale.US).format(date);
        assertEquals(parts, LocaleController.formatDateEntity(entity(32 | 8 | 2), now, Locale.US, false));
    }
}
