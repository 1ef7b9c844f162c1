/*
 * Supplies one value on request through get, typed only as Object.
 */
package unnamed;

public interface MapSource {

    Object get();
}
