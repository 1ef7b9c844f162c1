package unnamed;

/** The abstract type of a device description record (arch, model, cores, memory, disk); the record holds the values. */
public abstract class DeviceInfoBase {
}
