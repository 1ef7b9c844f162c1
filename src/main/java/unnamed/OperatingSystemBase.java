package unnamed;

/** The operating system a crash report was taken on. */
public abstract class OperatingSystemBase {
}
