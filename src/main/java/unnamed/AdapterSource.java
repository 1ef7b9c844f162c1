package unnamed;

/**
 * The source a ParentAdapter reads.
 */
public interface AdapterSource {
}
