/*
 * Declares no members, so implementing it adds no behaviour and only tags a type.
 */
package unnamed;

public interface Marker3 {
}
