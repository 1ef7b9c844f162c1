/*
 * Value object made of a backend name, optional extras bytes and a priority. equals and hashCode
 * use all three and compare extras by content. withPriority makes a copy with another priority
 * through a builder, and toString shows the extras in Base64.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static MultiRoleHelper newBuilder() {
        // The builder starts at DEFAULT priority, so a context built without setting one gets that
        // default.
        MultiRoleHelper multiRoleHelper = new MultiRoleHelper((byte) 3, false);
        multiRoleHelper.payload = Priority.DEFAULT;
        return multiRoleHelper;
    }

    public final TransportContext withPriority(Priority priority) {
        final MultiRoleHelper multiRoleHelper = newBuilder();
        multiRoleHelper.setBackendName(backendName);
        // A null priority is reported as "Null priority" and null is returned, so no context is
        // built.
        if (priority != null) {
            multiRoleHelper.payload = priority;
            multiRoleHelper.holder = extras;
            return multiRoleHelper.buildBackendConfig();
        }
        NullChecks.report("Null priority");
        return null;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (o != this) {
            if (!(o instanceof TransportContext)) {
                b = false;
            }
            else {
                final TransportContext transportContext = (TransportContext) o;
                // Arrays.equals counts two null extras as equal, but a null backendName or
                // priority here throws NullPointerException.
                if (!backendName.equals(transportContext.backendName) || !Arrays.equals(extras, transportContext.extras) || !priority.equals(transportContext.priority)) {
                    b = false;
                }
            }
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003 in hex, the same multiplier that mixes in each field; Arrays.hashCode
        // gives 0 for null extras, keeping this consistent with equals.
        return ((backendName.hashCode() ^ 0xF4243) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        String encodeToString;
        if (extras == null) {
            encodeToString = "";
        }
        else {
            // Flag 2 is Base64.NO_WRAP, so no line breaks are added; null extras print as an empty
            // field.
            encodeToString = Base64.encodeToString(extras, 2);
        }
        return AlertPresenter.build(new StringBuilder("TransportContext(").append(backendName).append(", ").append(priority).append(", "), encodeToString, ")");
    }
}
