/*
 * Empty interface; it only serves as a shared type for implementers.
 */
package unnamed;

public interface FeatureBase {
}
