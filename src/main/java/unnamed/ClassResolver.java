/*
 * Looks up a MessageInfo factory for a class and separately reports whether a class is supported.
 */
package unnamed;

public interface ClassResolver {
   MessageInfo getFactory(Class type);

   boolean isSupported(Class type);
}
