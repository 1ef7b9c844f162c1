/*
 * Stateless value type: any two instances are equal, hashCode is one constant, and toString prints
 * a fixed settings string, so instances are interchangeable.
 */
package unnamed;

public final class MlKitLoggingOptions {
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MlKitLoggingOptions) {
            return true;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return -535171828;
    }
    
    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=subject-segmentation, enableFirelog=true, firelogEventType=1}";
    }
}
