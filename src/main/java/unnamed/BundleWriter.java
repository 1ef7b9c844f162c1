/*
 * Copies a captured value into the bundles of a BundlePair when a ValueListener result arrives,
 * with the kind byte choosing which keys are written. On success only kind 1 acts, storing the
 * string under "gct" in the extras bundle; other kinds write nothing. On failure the state bundle
 * receives the value instead: kind 0 writes it into a "pii" child bundle with its flag, kind 1
 * writes "gct" and optionally "de", and any other kind writes an app-switch flag and an "avo"
 * code.
 */
package unnamed;

import android.os.BaseBundle;

public final class BundleWriter implements ValueListener {
    public final byte kind;

    public final Object value;
    public final boolean flag;

    public BundleWriter(Object value, boolean flag, byte kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }

    private final void ignore(Object object) {

    }

    private final void skip(Object object) {

    }

    @Override
    public final void onSuccess(Object object) {
        switch (kind) {
            case 1: {
                final BundlePair pair = (BundlePair) object;
                pair.extrasBundle.putString("gct", (String) value);
                break;
            }
        }
    }

    @Override
    public final void onFailure(Object object) {
        switch (kind) {
            case 0: {
                final BundlePair pair = (BundlePair) object;
                final String txt = (String) value;
                // A null string writes nothing here, and getOrCreateChild is not reached, so the
                // "pii" child is only requested when there is a value.
                if (txt != null) {
                    final BaseBundle stateBundle = BundleUtils.getOrCreateChild("pii", pair.stateBundle);
                    stateBundle.putString("afai", txt);
                    stateBundle.putBoolean("is_afai_lat", flag);
                }
                break;
            }
            case 1: {
                final BundlePair pair = (BundlePair) object;
                final BaseBundle stateBundle = pair.stateBundle;
                stateBundle.putString("gct", (String) value);
                // The "de" marker is written only when the flag is true; a false flag leaves any
                // existing entry untouched.
                if (flag) {
                    stateBundle.putString("de", "1");
                }
                break;
            }
            default: {
                final BundlePair pair = (BundlePair) object;
                final BaseBundle stateBundle = pair.stateBundle;
                // The app_switched entry depends on the reportAppSwitched config flag; the cast
                // assumes the config store returns a Boolean for that key.
                if ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.reportAppSwitched)) {
                    stateBundle.putBoolean("app_switched", flag);
                }

                final ParcelableInt2 bundle = (ParcelableInt2) value;
                if (bundle != null) {
                    final int value2 = bundle.value;
                    // Only codes 1 and 2 map to an "avo" value ("p" and "l"); any other code, or a
                    // null wrapper, leaves "avo" unset.
                    if (value2 == 1) {
                        stateBundle.putString("avo", "p");
                    } else if (value2 == 2) {
                        stateBundle.putString("avo", "l");
                    }
                }
            }
        }
    }
}
