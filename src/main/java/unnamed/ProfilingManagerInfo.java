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

        if(!(obj instanceof ProfilingInfo)) {
            return false;
        }

        EncodedValue otherTrigger = ((ProfilingManagerInfo)(((ProfilingInfo)obj))).profilingTrigger;
        if(this.profilingTrigger.equals(otherTrigger)) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int fixedKey = (this.profilingTrigger.hashCode()^0xF4243);
        return fixedKey;
    }

    @Override
    public final String toString() {
        return "ProfilingManagerInfo{profilingTrigger=" +
                this.profilingTrigger +
                "}";
    }




}
