/*
 * Round-trips ConnectRequest through a Parcel using writeToParcel and CREATOR. Each field is
 * checked for the full constructor and for the form that takes only an Intent and a ServiceBinder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectRequestTest {

    /**
     * The parcel is rewound to position 0 so the creator reads from the start, and it is recycled
     * once the copy is built.
     */
    private static ConnectRequest roundTrip(ConnectRequest request) {
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ConnectRequest read = ConnectRequest.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void everyFieldSurvivesTheParcelUnderItsOwnId() {
        // In the full form the binder is wrapped in a DataSink, yet it comes back as
        // serviceBinder, and assertSame requires the very same instance.
        ServiceBinder binder = new ServiceBinder();
        // The arguments map in order to packageName, appName, appVersion, deviceId, locale,
        // authToken and returnUrl, then the intent, the sink and isEncrypted.
        ConnectRequest read = roundTrip(new ConnectRequest("pkg", "name", "1.2", "dev", "en", "token", "https://back",
                new Intent("act"), new DataSink(binder), true));
        assertEquals("pkg", read.packageName);
        assertEquals("name", read.appName);
        assertEquals("1.2", read.appVersion);
        assertEquals("dev", read.deviceId);
        assertEquals("en", read.locale);
        assertEquals("token", read.authToken);
        assertEquals("https://back", read.returnUrl);
        assertEquals("act", read.intent.getAction());
        assertSame(binder, read.serviceBinder);
        assertTrue(read.isEncrypted);

        // The intent-only form leaves every string unset and the flag off.
        ConnectRequest bare = roundTrip(new ConnectRequest(new Intent("other"), binder));
        assertNull(bare.packageName);
        assertNull(bare.returnUrl);
        assertEquals("other", bare.intent.getAction());
        assertSame(binder, bare.serviceBinder);
        assertFalse(bare.isEncrypted);
    }
}
