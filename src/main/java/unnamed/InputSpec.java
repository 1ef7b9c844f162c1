package unnamed;

/**
 * Says what a StreamFactory opens for reading.
 */
public interface InputSpec {
}
