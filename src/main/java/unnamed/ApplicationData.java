/*
 * Immutable value holding an application snapshot: an execution part, custom attribute and
 * internal key lists, a background flag, current and per-process details, and a UI orientation.
 * Equality, hashing and toString cover all seven fields, and toBuilder copies them into an mg0 so
 * modified copies can be made.
 */
package unnamed;

import java.util.List;

public final class ApplicationData extends ki3 {

    public final og0 execution;

    public final Boolean background;
    public final List appProcessDetails;
    public final ji3 currentProcessDetails;
    public final List customAttributes;
    public final List internalKeys;
    /**
     * Compared and hashed as a plain int. All other fields except execution may be null.
     */
    public final int uiOrientation;

    public ApplicationData(og0 execution, List customAttributes, List internalKeys, Boolean background, ji3 currentProcessDetails, List appProcessDetails, int uiOrientation) {
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
        this.uiOrientation = uiOrientation;
    }

    /**
     * Copies each field into the builder's a to g slots and also sets h to 1.
     */
    public final mg0 toBuilder() {
        mg0 builder = new mg0();
        builder.a = this.execution;
        builder.b = this.customAttributes;
        builder.c = this.internalKeys;
        builder.d = this.background;
        builder.e = this.currentProcessDetails;
        builder.f = this.appProcessDetails;
        builder.g = this.uiOrientation;
        builder.h = 1;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ki3)) {
            return false;
        }
        ApplicationData applicationData = (ApplicationData) ((ki3) obj);
        // execution is compared directly and so must not be null. Every other reference field
        // counts as equal when both sides are null or when equals says so, and uiOrientation must
        // match exactly.
        return this.execution.equals(applicationData.execution) && (this.customAttributes != null ? this.customAttributes.equals(applicationData.customAttributes) : applicationData.customAttributes == null) && (this.internalKeys != null ? this.internalKeys.equals(applicationData.internalKeys) : applicationData.internalKeys == null) && (this.background != null ? this.background.equals(applicationData.background) : applicationData.background == null) && (this.currentProcessDetails != null ? this.currentProcessDetails.equals(applicationData.currentProcessDetails) : applicationData.currentProcessDetails == null) && (this.appProcessDetails != null ? this.appProcessDetails.equals(applicationData.appProcessDetails) : applicationData.appProcessDetails == null) && this.uiOrientation == applicationData.uiOrientation;
    }

    @Override
    public final int hashCode() {
        // Each field's hash, 0 for null, is xor-ed into the running value, which is then
        // multiplied by 1000003. uiOrientation is xor-ed last with no final multiply. Equal fields
        // give equal hashes, so this agrees with equals.
        int hashCode = (1000003 ^ this.execution.hashCode()) * 1000003;
        List list = this.customAttributes;
        int i = 0;
        int hashCode2 = (hashCode ^ (list == null ? 0 : list.hashCode())) * 1000003;
        List list2 = this.internalKeys;
        int hashCode3 = (hashCode2 ^ (list2 == null ? 0 : list2.hashCode())) * 1000003;
        Boolean bool = this.background;
        int hashCode4 = (hashCode3 ^ (bool == null ? 0 : bool.hashCode())) * 1000003;
        ji3 processDetails = this.currentProcessDetails;
        int hashCode5 = (hashCode4 ^ (processDetails == null ? 0 : processDetails.hashCode())) * 1000003;
        List list3 = this.appProcessDetails;
        if (list3 != null) {
            i = list3.hashCode();
        }
        return ((hashCode5 ^ i) * 1000003) ^ this.uiOrientation;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Application{execution=");
        sb.append(this.execution);
        sb.append(", customAttributes=");
        sb.append(this.customAttributes);
        sb.append(", internalKeys=");
        sb.append(this.internalKeys);
        sb.append(", background=");
        sb.append(this.background);
        sb.append(", currentProcessDetails=");
        sb.append(this.currentProcessDetails);
        sb.append(", appProcessDetails=");
        sb.append(this.appProcessDetails);
        sb.append(", uiOrientation=");
        // The orientation and closing brace are passed with the builder to CameraUtils.m to form
        // the returned string.
        return CameraUtils.m(this.uiOrientation, "}", sb);
    }
}
