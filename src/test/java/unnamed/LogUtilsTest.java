package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.UnknownHostException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    /** No throwable keeps the message; an UnknownHostException anywhere in the cause chain gives a short note, others an indented stack. */
    @Test
    public void appendStackTraceShortensOfflineErrorsAndIndentsStacks() {
        assertEquals("msg", LogUtils.appendStackTrace("msg", null));
        Throwable offline = new RuntimeException("wrap", new IllegalStateException(new UnknownHostException("h")));
        assertEquals("msg\n  UnknownHostException (no network)\n", LogUtils.appendStackTrace("msg", offline));

        String out = LogUtils.appendStackTrace("msg", new IllegalStateException("boom"));
        assertTrue(out, out.startsWith("msg\n  java.lang.IllegalStateException: boom\n      at "));
        assertTrue(out.endsWith("\n"));
    }

    /** A phone number picks the proof form; without one the session and SMS code form is built. */
    @Test
    public void toRequestPicksTheFormByPhoneNumber() {
        PhoneAuthCredential withPhone = new PhoneAuthCredential(null, null, "proof", "+100", true);
        PhoneAuthRequest a = LogUtils.toRequest(withPhone);
        assertEquals("+100", a.phoneNumber);
        assertEquals("proof", a.temporaryProof);
        assertNull(a.smsCode);
        assertTrue(a.autoRetrieved);

        PhoneAuthCredential withCode = new PhoneAuthCredential("sess", "123456", null, "", false);
        PhoneAuthRequest b = LogUtils.toRequest(withCode);
        assertEquals("sess", b.sessionInfo);
        assertEquals("123456", b.smsCode);
        assertNull(b.phoneNumber);
    }
}
