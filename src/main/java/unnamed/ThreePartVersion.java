/*
 * Reads a version as three integer parts: major, minor and patch.
 */
package unnamed;

public interface ThreePartVersion {
    int getMajor();

    int getMinor();

    int getPatch();
}
