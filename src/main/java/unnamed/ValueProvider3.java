/*
 * Supplies a ValueSnapshot each time get is called.
 */
package unnamed;

public interface ValueProvider3 {
   ValueSnapshot get();
}
