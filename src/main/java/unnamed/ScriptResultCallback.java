/*
 * ValueCallback that casts each received value to String, throwing ClassCastException for any
 * other type.
 */
package unnamed;

import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        String value = (String) obj;
    }
}
