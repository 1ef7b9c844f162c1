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

    /** CREATOR reads back the scopes, name, flag and account that writeToParcel writes. */
    @Test
    public void comesBackThroughItsCreator() {
        AccountAuthRequest request = new AccountAuthRequest(new Scope[]{new Scope("email"), new Scope("profile")},
                "com.example", true, new Account("user@example.com", "com.example"));
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object back = AccountAuthRequest.CREATOR.createFromParcel(parcel);
        assertEquals(request, back);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals(AccountAuthRequest.class, AccountAuthRequest.CREATOR.newArray(1).getClass().getComponentType());
        parcel.recycle();
    }
}
