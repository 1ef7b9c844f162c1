/*
 * Holds a single static MODE value, which the static initializer sets to 0 after comparing the
 * device manufacturer and model.
 */
package unnamed;

import androidx.media3.common.util.Util;

public abstract class DeviceTypes
{
    public static final int MODE;
    
    static {
        boolean equals = "Amazon".equals(Util.MANUFACTURER);
        if (equals) {
            final String d = Util.MODEL;
            equals = "AFTM".equals(d);
            if (!equals) {
                "AFTB".equals(d);
            }
        }
        MODE = 0;
    }
}
