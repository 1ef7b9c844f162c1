/*
 * Shared single instance of DefaultPolicies adding no behaviour.
 */
package unnamed;

public final class EmptyFilter extends DefaultPolicies {
   public static final EmptyFilter INSTANCE = new EmptyFilter();
}
