package unnamed;

/** The abstract type of a native library's build-id record (arch, library name, build id); the record holds the values. */
public abstract class AutoValueBase {
}
