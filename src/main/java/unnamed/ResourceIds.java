/*
 * Returns one fixed integer resource identifier.
 */
package unnamed;

public abstract class ResourceIds {
    public static int getResourceId() {
        return 2130968849;
    }
}
