/*
 * Abstract base that passes 0 to BinderStubBase; DEFAULT_FLAGS is fixed at 0.
 */
package unnamed;

public abstract class AbstractFlagsBase extends BinderStubBase implements FlagsContract {

  protected AbstractFlagsBase() {
    super(0);
  }

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }
}
