/*
 * Declares a lookup that returns a Service implementation by its class, plus a check for whether
 * one is available.
 */
package unnamed;

public interface ComponentLookup {
  <T extends Service> T getService(Class<T> cls);

  boolean hasService(Class<? extends Service> cls);
}
