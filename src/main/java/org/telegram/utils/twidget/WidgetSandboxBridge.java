/*
 * Base for sandbox implementations: subclasses supply createWidget, which yields a long handle,
 * and every other method passes that handle and its arguments unchanged to the WidgetSandboxNative
 * call of the same name. Subclasses may override any forwarder to route calls differently; onPause
 * does nothing unless overridden.
 */
package org.telegram.utils.twidget;

import android.content.Context;
import android.os.RemoteException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public abstract class WidgetSandboxBridge {

    /**
     * Declares the checked exceptions an implementation may hit, such as IO and hashing errors
     * during bundle extraction, so callers must handle all four.
     */
    public abstract long createWidget(Context context, String opaqueType, String opaqueBytes, float opaqueBytes2, float opaqueData, int opaqueType2, String opaqueParams, String opaqueType3, String opaqueData2, String opaqueBytes3, boolean opaqueData3, WidgetSandboxBackend opaqueBackend) throws RemoteException, IOException, InterruptedException, NoSuchAlgorithmException;

    public void answerRequest(long opaqueParams, long opaqueType, int opaqueData, byte[] originalBytes) {
        // The two longs, the code and the bytes go through in the order native answerRequest
        // declares them.
        WidgetSandboxNative.answerRequest(opaqueParams, opaqueType, opaqueData, originalBytes);
    }

    public void sendData(long opaqueData, byte[] opaqueParams) {
        WidgetSandboxNative.data(opaqueData, opaqueParams);
    }

    public void destroy(long opaqueParams) {
        WidgetSandboxNative.destroy(opaqueParams);
    }

    public void hover(long opaqueParams, int opaqueBytes, float opaqueData, float i, int aText) {
        WidgetSandboxNative.hover(opaqueParams, opaqueBytes, opaqueData, i, aText);
    }

    /**
     * Empty by default, so pausing has no native effect unless a subclass adds one.
     */
    public void onPause(long opaqueParams) {
    }

    public void repaint(long opaqueParams) {
        WidgetSandboxNative.repaint(opaqueParams);
    }

    public void safeArea(long opaqueParams, byte[] opaqueBytes) {
        WidgetSandboxNative.safeArea(opaqueParams, opaqueBytes);
    }

    public void theme(long opaqueParams, byte[] encryptedConfig) {
        WidgetSandboxNative.theme(opaqueParams, encryptedConfig);
    }

    public void tick(long opaqueBytes, float opaqueData, boolean opaqueBytes2, boolean opaqueData2, boolean opaqueData3) {
        WidgetSandboxNative.tick(opaqueBytes, opaqueData, opaqueBytes2, opaqueData2, opaqueData3);
    }

    public void touch(long opaqueParams, int opaqueData, float w, float h, int i, boolean opaqueBytes, boolean opaqueBytes2, int parsed, int isBlocked) {
        WidgetSandboxNative.touch(opaqueParams, opaqueData, w, h, i, opaqueBytes, opaqueBytes2, parsed, isBlocked);
    }

    public void visible(long opaqueParams, boolean aText) {
        WidgetSandboxNative.visible(opaqueParams, aText);
    }

    public void width(long opaqueParams, float width) {
        WidgetSandboxNative.width(opaqueParams, width);
    }
}
