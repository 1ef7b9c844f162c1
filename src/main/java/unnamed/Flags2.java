package unnamed;

/**
 * The format of a media track (the bundled player library's format type). The callers in the
 * build only hand it on.
 */
public final class Flags2 {
}
