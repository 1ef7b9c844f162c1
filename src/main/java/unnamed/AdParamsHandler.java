/*
 * Reads the "gad_idless" entry from a parameter map, stores its parsed boolean in the settings
 * object fetched once at construction, and calls IdlessModeHelper.enable with the held context
 * when it is true.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class AdParamsHandler implements AdParamsListener {
    public final Buildable settings = n4l.A.g.getSettings();
    public final Context context;

    public AdParamsHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(HashMap hashMap) {
        if (!hashMap.isEmpty()) {
            String str = (String) hashMap.get("gad_idless");
            if (str != null) {
                // Boolean.parseBoolean gives true only for "true" in any case, so "1" or "yes"
                // store false.
                boolean parseBoolean = Boolean.parseBoolean(str);
                this.settings.setIdlessEnabled(parseBoolean);
                if (parseBoolean) {
                    IdlessModeHelper.enable(this.context);
                }
            }
        }
    }
}
