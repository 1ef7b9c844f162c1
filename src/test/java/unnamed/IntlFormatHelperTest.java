/*
 * Feeds IntlFormatHelper.formatIntlValue JSON requests and checks the en-US text it returns. Each
 * request names a kind (relative, number or compare), its values and a locale, with optional opts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntlFormatHelperTest {

    @Test
    public void widgetRelativeTimeRequestsAreFormattedInTheirLocale() {
        assertEquals("3 days ago", IntlFormatHelper.formatIntlValue("{\"kind\":\"relative\",\"value\":-3,\"unit\":\"days\",\"locale\":\"en-US\"}"));
        // Both the plural "days" and the singular "hour" work as units. The sign of value picks
        // past or future wording.
        assertEquals("in 2 hours", IntlFormatHelper.formatIntlValue("{\"kind\":\"relative\",\"value\":2,\"unit\":\"hour\",\"locale\":\"en-US\"}"));
        // numeric auto turns a -1 day offset into a word instead of a count.
        assertEquals("yesterday", IntlFormatHelper.formatIntlValue("{\"kind\":\"relative\",\"value\":-1,\"unit\":\"day\",\"locale\":\"en-US\",\"opts\":{\"numeric\":\"auto\"}}"));
    }

    @Test
    public void widgetNumbersFollowTheirOptionsAndAMalformedRequestGivesNothing() {
        assertEquals("1,234.50", IntlFormatHelper.formatIntlValue("{\"kind\":\"number\",\"value\":1234.5,\"locale\":\"en-US\",\"opts\":{\"minimumFractionDigits\":2}}"));
        assertEquals("1234.5", IntlFormatHelper.formatIntlValue("{\"kind\":\"number\",\"value\":1234.5,\"locale\":\"en-US\",\"opts\":{\"useGrouping\":false}}"));
        // Currency style takes the code from opts and gives the euro sign and two decimals.
        assertEquals("€3.00", IntlFormatHelper.formatIntlValue("{\"kind\":\"number\",\"value\":3,\"locale\":\"en-US\",\"opts\":{\"style\":\"currency\",\"currency\":\"EUR\"}}"));
        // compare returns its result as text. -1 for apple before Banana shows the order is not by
        // raw character codes, where uppercase B would come first.
        assertEquals("-1", IntlFormatHelper.formatIntlValue("{\"kind\":\"compare\",\"a\":\"apple\",\"b\":\"Banana\",\"locale\":\"en-US\"}"));
        // A request that is not valid JSON gives an empty string, not an exception.
        assertEquals("", IntlFormatHelper.formatIntlValue("{kind: number"));
    }
}
