package unnamed;

/**
 * Says what a StreamFactory opens for writing.
 */
public interface OutputSpec {
}
