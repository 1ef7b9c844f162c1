package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CredentialRequestTest {

    private static final class Plain extends CredentialOption {}

    private static final class Digital extends DigitalCredentialOption {}

    /** Options may be all digital or none digital, never mixed, and never empty. */
    @Test
    public void refusesEmptyAndMixedDigitalOptions() {
        assertEquals(2, new CredentialRequest("t", Arrays.asList(new Plain(), new Plain()), false).credentialOptions.size());
        assertEquals(2, new CredentialRequest("t", Arrays.asList(new Digital(), new Digital()), false).credentialOptions.size());
        assertEquals(1, new CredentialRequest("t", Collections.singletonList(new Digital()), true).credentialOptions.size());
        try {
            new CredentialRequest("t", Arrays.asList(new Plain(), new Digital(), new Plain()), false);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Digital Credential Option cannot be used with other credential option.", e.getMessage());
        }
        try {
            new CredentialRequest("t", Collections.emptyList(), false);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("credentialOptions should not be empty", e.getMessage());
        }
    }
}
