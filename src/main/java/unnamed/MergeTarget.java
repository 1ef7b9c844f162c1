package unnamed;

/** The encoder-side type that the unsupported mergers cast their second argument to before refusing to merge. */
public interface MergeTarget {
}
