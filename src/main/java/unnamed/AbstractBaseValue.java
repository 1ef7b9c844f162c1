/*
 * Abstract base that joins CallbackStub with BinderInterface and builds its parent with a zero
 * byte; DEFAULT_CODE is the constant zero.
 */
package unnamed;

public abstract class AbstractBaseValue extends CallbackStub implements BinderInterface {
   public static final int DEFAULT_CODE;

   static {
      DEFAULT_CODE = 0;
   }

   protected AbstractBaseValue() {
      super((byte) 0);
   }
}
