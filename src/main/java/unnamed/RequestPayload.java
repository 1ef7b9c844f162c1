/*
 * The request that an ErrorWrapper keeps, whose members no file in the build uses (so it declares
 * none).
 */
package unnamed;

public interface RequestPayload {
}
