/*
 * The request type that FrameSink.submit takes, whose members no file in the tree uses (so it declares none).
 */
package unnamed;

public interface WriteRequest {
}
