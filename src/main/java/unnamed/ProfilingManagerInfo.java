/*
 * Value wrapper around one EncodedValue; its equality, hash and string form all come from the
 * single profilingTrigger field.
 */
package unnamed;

public final class ProfilingManagerInfo extends ProfilingInfo {

    public final EncodedValue profilingTrigger;

    public ProfilingManagerInfo(EncodedValue value){
        this.profilingTrigger = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }

        if(!(obj instanceof ProfilingManagerInfo)) {
            return false;
        }

        if(this.profilingTrigger.equals(((ProfilingManagerInfo)obj).profilingTrigger)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Equal instances have equal triggers, and XOR with the same constant keeps their hashes
        // equal.
        return this.profilingTrigger.hashCode()^0xF4243;
    }

    @Override
    public final String toString() {
        return "ProfilingManagerInfo{profilingTrigger=" +
                this.profilingTrigger +
                "}";
    }




}
