/*
 * Wraps any Throwable in a BaseWrapperException through the superclass constructor.
 */
package unnamed;

public final class ThrowableWrapper extends BaseWrapperException {
   public ThrowableWrapper(Throwable e) {
      super(e);
   }
}
