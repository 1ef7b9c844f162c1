package unnamed;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthRequestTest {

    /** Its creator shares the tag of AppVersion's; the request must come back equal to the one written. */
    @Test
    public void comesBackEqualFromTheParcel() {
        AccountAuthRequest request = new AccountAuthRequest(new Scope[]{new Scope("email")}, "com.example",
                true, new Account("user", "com.example"));
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        assertEquals(request, AccountAuthRequest.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
