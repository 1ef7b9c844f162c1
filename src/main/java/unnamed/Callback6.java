/*
 * Callback contract that hands a single ScopedComponent to its implementer through dispatch.
 */
package unnamed;

public interface Callback6 {
   void dispatch(ScopedComponent component);
}
