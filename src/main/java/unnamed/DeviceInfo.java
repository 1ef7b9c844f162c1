/*
 * Holds a device description as a value object: architecture, model, core count, RAM, disk space,
 * simulator flag, state, manufacturer and model class. equals and hashCode use the same nine
 * fields, so equal instances hash alike, and toString lists every field.
 */
package unnamed;

public final class DeviceInfo extends DeviceInfoBase {

    public final long diskSpace;
    public final int cores;
    public final long ram;
    public final int arch;
    public final int state;
    public final String model;
    public final boolean simulator;
    public final String manufacturer;
    public final String modelClass;

    public DeviceInfo(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceInfoBase)) {
            return false;
        }
        DeviceInfo other = (DeviceInfo) obj;
        // The string fields are dereferenced here and in hashCode, so model, manufacturer and
        // modelClass must be non-null.
        return arch == other.arch && model.equals(other.model) && cores == other.cores && ram == other.ram && diskSpace == other.diskSpace && simulator == other.simulator && state == other.state && manufacturer.equals(other.manufacturer) && modelClass.equals(other.modelClass);
    }

    @Override
    public final int hashCode() {
        int result = arch;
        // Each step multiplies by 1000003 and XORs in the next field. Longs are folded to an int
        // by XORing their high and low halves, and booleans map to 1231 or 1237 as in
        // Boolean.hashCode.
        return ((((((((result ^ 1000003) * 1000003 ^ model.hashCode()) * 1000003 ^ cores) * 1000003 ^ (int) (ram >>> 32 ^ ram)) * 1000003 ^ (int) (diskSpace >>> 32 ^ diskSpace)) * 1000003 ^ (simulator ? 1231 : 1237)) * 1000003 ^ state) * 1000003 ^ manufacturer.hashCode()) * 1000003 ^ modelClass.hashCode();
    }

    @Override
    public final String toString() {
        return MathUtils2.appendTwo(new StringBuilder("Device{arch=").append(arch).append(", model=").append(model).append(", cores=").append(cores).append(", ram=").append(ram).append(", diskSpace=").append(diskSpace).append(", simulator=").append(simulator).append(", state=").append(state).append(", manufacturer=").append(manufacturer).append(", modelClass="), modelClass, "}");
    }
}
