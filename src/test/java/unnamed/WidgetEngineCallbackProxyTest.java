/*
 * Puts a Binder that records what it receives behind a WidgetEngineCallbackProxy, then calls the
 * proxy through the EngineClient interface. Each call must write the interface descriptor, its
 * transaction code and its arguments in order, and a value in the reply must come back as the
 * call's result.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetEngineCallbackProxyTest {

    @Test
    public void engineCallsReachTheWidgetClientBinder() throws Exception {
        ArrayList<Object> seen = new ArrayList<>();
        Binder client = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // This throws unless the data starts with this descriptor, so the test also checks
                // that the proxy writes it.
                data.enforceInterface("org.telegram.utils.twidget.IWidgetEngineCallback");
                seen.add(code);
                // Code 2 is textWidth: an int and a byte array go in, and a no-exception header
                // and a float come back, which the proxy must return as 42.5.
                if (code == 2) {
                    seen.add(data.readInt());
                    seen.add(new String(data.createByteArray()));
                    reply.writeNoException();
                    reply.writeFloat(42.5f);
                } else if (code == 11) {
                    seen.add(data.readInt());
                    seen.add(data.readInt());
                    seen.add(data.readInt());
                    seen.add(data.createIntArray());
                    reply.writeNoException();
                }
                return true;
            }
        };
        WidgetEngineCallbackProxy proxy = new WidgetEngineCallbackProxy();
        proxy.remote = client;
        EngineClient engineSide = proxy;

        assertEquals(42.5f, engineSide.textWidth(7, "Widget".getBytes()), 0f);
        engineSide.canvasRun(1, 2, 3, new int[] {4, 5});

        assertEquals(2, seen.get(0));
        assertEquals(7, seen.get(1));
        assertEquals("Widget", seen.get(2));
        assertEquals(11, seen.get(3));
        assertEquals(1, seen.get(4));
        assertEquals(3, seen.get(6));
        assertArrayEquals(new int[] {4, 5}, (int[]) seen.get(7));
    }
}
