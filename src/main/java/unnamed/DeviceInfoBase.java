package unnamed;

/** The device a crash report was taken on. */
public abstract class DeviceInfoBase {
}
