package unnamed;

/**
 * A result that ResultListener and StatusCallback hand on to their implementors; no file uses a
 * member of it.
 */
public interface ResultData {
}
