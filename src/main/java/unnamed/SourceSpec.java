package unnamed;

/** What a ReadableSource is opened with; its one caller hands it on and reads no member. */
public final class SourceSpec {
}
