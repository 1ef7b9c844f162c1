/*
 * Keeps one accessibility property of a view in step with a value, where kind picks a primary
 * flag, a title or a secondary flag. At or above minSdk, apply hands the value to the platform
 * setter and stops. Below it, the value lives in the view tag under tagKey, and a real change
 * installs an accessibility delegate wrapper, stores the new value and raises an accessibility
 * event of eventType.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class AccessibilityTagSetter {
    public final byte kind;
    public final int tagKey;
    public final Class valueType;
    public final byte eventType;
    public final byte minSdk;

    /**
     * eventType and minSdk are narrowed to a byte, which keeps the low eight bits, so an argument
     * of 200 would be stored as -56.
     */
    public AccessibilityTagSetter(
            int tagKey, Class valueType, int eventType, int minSdk, byte kind) {
        this.kind = kind;
        this.tagKey = tagKey;
        this.valueType = valueType;
        this.eventType = (byte) eventType;
        this.minSdk = (byte) minSdk;
    }

    public final void apply(View view, Object value) {
        byte kind = this.kind;
        byte minSdk = this.minSdk;
        if (Build.VERSION.SDK_INT >= minSdk) {
            switch (kind) {
                case 0:
                    AccessibilityCompat.setPrimaryFlag(view, (Boolean) value);
                    break;
                case 1:
                    AccessibilityCompat.setTitle(view, (CharSequence) value);
                    break;
                default:
                    AccessibilityCompat.setSecondaryFlag(view, (Boolean) value);
                    break;
            }
            return;
        }
        AccessibilityDelegateWrapper wrapper = null;
        int tagKey = this.tagKey;
        Object current;
        if (Build.VERSION.SDK_INT >= minSdk) {
            switch (kind) {
                case 0:
                    current = AccessibilityCompat.getPrimaryFlag(view);
                    break;
                case 1:
                    current = AccessibilityCompat.getTitle(view);
                    break;
                default:
                    current = AccessibilityCompat.getSecondaryFlag(view);
                    break;
            }
        } else {
            // Older platforms keep the value in a view tag.
            current = view.getTag(tagKey);
            // A missing tag or a tag of another type counts as null, so the first call compares
            // the new value against nothing stored.
            if (!this.valueType.isInstance(current)) {
                current = null;
            }
        }
        boolean changed;
        switch (kind) {
            case 0: {
                Boolean oldValue = (Boolean) current;
                Boolean newValue = (Boolean) value;
                // A null Boolean counts as false, so going from no tag to Boolean.FALSE gives
                // false != false: no change, and nothing is stored or announced.
                boolean oldFlag = oldValue != null && oldValue.booleanValue();
                boolean newFlag = newValue != null && newValue.booleanValue();
                changed = oldFlag != newFlag;
                break;
            }
            case 1:
                changed = !TextUtils.equals((CharSequence) current, (CharSequence) value);
                break;
            default: {
                Boolean oldValue = (Boolean) current;
                Boolean newValue = (Boolean) value;
                boolean oldFlag = oldValue != null && oldValue.booleanValue();
                boolean newFlag = newValue != null && newValue.booleanValue();
                changed = oldFlag != newFlag;
                break;
            }
        }
        if (changed) {
            // An existing DelegateAdapter hands back its wrapper so it is reused rather than
            // nested, any other delegate gets wrapped, and a view with no delegate gets a fresh
            // wrapper.
            View.AccessibilityDelegate delegate = ViewAccessibility.getDelegate(view);
            if (delegate != null) {
                if (delegate instanceof DelegateAdapter) {
                    wrapper = ((DelegateAdapter) delegate).wrapper;
                } else {
                    wrapper = new AccessibilityDelegateWrapper(delegate);
                }
            }
            ViewAccessibility.setDelegate(view, wrapper == null ? new AccessibilityDelegateWrapper() : wrapper);
            view.setTag(tagKey, value);
            ViewAccessibility.notifyStateChanged(eventType, view);
        }
    }
}
