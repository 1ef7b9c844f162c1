/*
 * Base for named flags that add themselves to a static set when constructed and decide whether
 * they are enabled from a shared set of allowed keys.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag
{
    public static final HashSet registry;
    public final String name;
    public final String debugKey;
    
    static {
        registry = new HashSet();
    }
    
    public FeatureFlag(final String name, final String debugKey) {
        this.name = name;
        this.debugKey = debugKey;
        FeatureFlag.registry.add(this);
    }
    
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }
    
    public boolean isEnabled() {
        final HashSet allowed_KEYS = ConstantSets.ALLOWED_KEYS;
        final String s = this.debugKey;
        // Example with debugKey "x": the flag is enabled if "x" is allowed, or, on eng or
        // userdebug builds, if "x:dev" is allowed.
        if (allowed_KEYS.contains(s)) {
            return true;
        }
        final String type = Build.TYPE;
        return ("eng".equals(type) || "userdebug".equals(type)) && allowed_KEYS.contains(s.concat(":dev"));
    }
}
