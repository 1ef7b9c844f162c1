/*
 * Abstract base that constructs CallbackStub with a zero byte argument.
 */
package unnamed;

public abstract class AbstractBaseOptions extends CallbackStub implements RemoteInterface {
   public static final int DEFAULT_FLAGS = 0;

   protected AbstractBaseOptions() {
      super((byte) 0);
   }
}
