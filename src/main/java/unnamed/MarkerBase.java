/*
 * Declares no members, so implementing it adds only a shared type.
 */
package unnamed;

public interface MarkerBase {
}
