package org.telegram.utils.twidget;

import android.app.ZygotePreload;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Preloads the widget bundles and engine classes in the app zygote.
 */
public final class WidgetEnginePreload implements ZygotePreload {
    @Override
    public void doPreload(ApplicationInfo info) {
        // Any failure is only logged and never leaves doPreload; onBind still registers the
        // bundles while resourceKey is null.
        try {
            WidgetEngineService.loadEngine(info.sourceDir);
        } catch (Throwable e) {
            Log.e("WidgetEngine", "app zygote preload failed", e);
        }
    }
}
