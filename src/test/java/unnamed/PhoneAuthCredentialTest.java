/*
 * Checks PhoneAuthCredential's construction rule that either session info with an SMS code or a
 * temporary proof with a phone number must be given. It also checks that a credential survives a
 * Parcel round trip and a clone, and that its key type is "phone".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneAuthCredentialTest {

    /** Either session + code or proof + number is needed (empty counts as missing); the parcel keeps every field. */
    @Test
    public void needsOneCompletePairAndSurvivesParcelAndClone() {
        // Session is null and the code is empty, so this credential rests on the proof and number
        // pair.
        PhoneAuthCredential proof = new PhoneAuthCredential(null, "", "proof", "+100", true);
        Parcel parcel = Parcel.obtain();
        proof.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PhoneAuthCredential back = PhoneAuthCredential.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The null session stays null through the parcel.
        assertNull(back.sessionInfo);
        assertEquals("proof", back.temporaryProof);
        assertEquals("+100", back.phoneNumber);
        assertTrue(back.autoRetrieved);

        // The session and code pair is complete, so construction succeeds with both proof and
        // number null.
        PhoneAuthCredential code = (PhoneAuthCredential) new PhoneAuthCredential("sess", "123", null, null, false).clone();
        assertEquals("sess", code.sessionInfo);
        assertEquals("123", code.smsCode);
        assertEquals("phone", code.getKeyType());

        // The session has an empty code and the number has no proof, so neither pair is complete.
        assertThrows(IllegalArgumentException.class, () -> new PhoneAuthCredential("sess", "", null, "+100", false));
        // A code without a session and a proof without a number leave each pair half missing.
        assertThrows(IllegalArgumentException.class, () -> new PhoneAuthCredential(null, "123", "proof", null, false));
    }
}
