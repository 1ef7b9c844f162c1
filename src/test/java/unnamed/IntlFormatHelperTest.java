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
        assertEquals("in 2 hours", IntlFormatHelper.formatIntlValue("{\"kind\":\"relative\",\"value\":2,\"unit\":\"hour\",\"locale\":\"en-US\"}"));
        assertEquals("yesterday", IntlFormatHelper.formatIntlValue("{\"kind\":\"relative\",\"value\":-1,\"unit\":\"day\",\"locale\":\"en-US\",\"opts\":{\"numeric\":\"auto\"}}"));
    }
}
