/*
 * Immutable value object for seven application fields, compared, hashed and printed field by
 * field. equals and hashCode treat the same fields alike, allowing null for every object field
 * except execution, while uiOrientation is a primitive. toBuilder copies every field into a
 * SessionApplicationBuilder, leaving this object unchanged.
 */
package unnamed;

import java.util.List;

/**
 * The Class SessionApplication.
 */
public final class SessionApplication extends ApplicationBase {

    /** The app process details. */
    public final List appProcessDetails;
    
    /** The background. */
    public final Boolean background;
    
    /** The current process details. */
    public final ProcessDetails currentProcessDetails;
    
    /** The custom attributes. */
    public final List customAttributes;
    
    /** The execution. */
    public final SessionExecution execution;
    
    /** The internal keys. */
    public final List internalKeys;
    
    /** The ui orientation. */
    public final int uiOrientation;

    /**
     * Instantiates a new session application.
     *
     * @param execution the execution
     * @param customAttributes the custom attributes
     * @param internalKeys the internal keys
     * @param background the background
     * @param currentProcessDetails the current process details
     * @param appProcessDetails the app process details
     * @param uiOrientation the ui orientation
     */
    public SessionApplication(
        SessionExecution execution,
        List customAttributes,
        List internalKeys,
        Boolean background,
        ProcessDetails currentProcessDetails,
        List appProcessDetails,
        int uiOrientation) {
        super();
        // The lists are stored by reference, so later changes the caller makes to them show
        // through in this object.
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
        this.uiOrientation = uiOrientation;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ApplicationBase) {
            SessionApplication object1 = (SessionApplication) object;
            object = object1.execution;
            // execution is compared with equals directly and must be non-null; every other object
            // field counts as equal when both sides are null, and uiOrientation compares by value.
            if (execution.equals(object) && ((customAttributes == null) ? (object1.customAttributes == null) : customAttributes.equals(object1.customAttributes)) && ((internalKeys == null) ? (object1.internalKeys == null) : internalKeys.equals(object1.internalKeys)) && ((background == null) ? (object1.background == null) : background.equals(object1.background)) && ((currentProcessDetails == null) ? (object1.currentProcessDetails == null) : currentProcessDetails.equals(object1.currentProcessDetails)) && ((appProcessDetails == null) ? (object1.appProcessDetails == null) : appProcessDetails.equals(object1.appProcessDetails)) && uiOrientation == object1.uiOrientation) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // execution is hashed without a null check, matching equals.
        int executionHash = execution.hashCode();
        int customAttributesHash;
        int internalKeysHash;
        int backgroundHash;
        int currentProcessDetailsHash;
        int appProcessDetailsHash;
        // Each null field contributes 0 to the hash.
        if (customAttributes == null) {
            customAttributesHash = 0;
        } else {
            customAttributesHash = customAttributes.hashCode();
        }
        if (internalKeys == null) {
            internalKeysHash = 0;
        } else {
            internalKeysHash = internalKeys.hashCode();
        }
        if (background == null) {
            backgroundHash = 0;
        } else {
            backgroundHash = background.hashCode();
        }
        if (currentProcessDetails == null) {
            currentProcessDetailsHash = 0;
        } else {
            currentProcessDetailsHash = currentProcessDetails.hashCode();
        }
        if (appProcessDetails == null) {
            appProcessDetailsHash = 0;
        } else {
            appProcessDetailsHash = appProcessDetails.hashCode();
        }
        // Starting from execution's hash XOR a fixed constant, each step multiplies by that
        // constant and XORs in the next field's hash in declaration order, ending with
        // uiOrientation XORed in unmultiplied, so objects equal under equals get equal hashes.
        return (appProcessDetailsHash ^ (currentProcessDetailsHash ^ (backgroundHash ^ (internalKeysHash ^ (customAttributesHash ^ (executionHash ^ 0xf4243) * 0xf4243) * 0xf4243) * 0xf4243) * 0xf4243) * 0xf4243) * 0xf4243 ^ uiOrientation;
    }

    /**
     * Creates a builder holding this application's values.
     *
     * @return the builder
     */
    public final SessionApplicationBuilder toBuilder() {
        // The builder receives the same references this object holds.
        SessionApplicationBuilder builder = new SessionApplicationBuilder();
        builder.execution = execution;
        builder.customAttributes = customAttributes;
        builder.internalKeys = internalKeys;
        builder.background = background;
        builder.currentProcessDetails = currentProcessDetails;
        builder.appProcessDetails = appProcessDetails;
        builder.uiOrientation = uiOrientation;
        builder.bits = (byte) 1;
        return builder;
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        // Output has the form Application{execution=..., customAttributes=..., ...,
        // uiOrientation=...}, with null fields printed as "null".
        stringbuilder.append("Application{execution=");
        stringbuilder.append(execution);
        stringbuilder.append(", customAttributes=");
        stringbuilder.append(customAttributes);
        stringbuilder.append(", internalKeys=");
        stringbuilder.append(internalKeys);
        stringbuilder.append(", background=");
        stringbuilder.append(background);
        stringbuilder.append(", currentProcessDetails=");
        stringbuilder.append(currentProcessDetails);
        stringbuilder.append(", appProcessDetails=");
        stringbuilder.append(appProcessDetails);
        stringbuilder.append(", uiOrientation=");
        stringbuilder.append(uiOrientation);
        stringbuilder.append("}");
        return stringbuilder.toString();
    }
}
