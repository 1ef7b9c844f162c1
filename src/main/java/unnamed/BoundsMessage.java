/*
 * Message type with four double and two int fields, whose single default instance is built and
 * registered with GeneratedMessageBase once, when the class loads.
 */
package unnamed;

public final class BoundsMessage extends GeneratedMessageBase {

  private static final BoundsMessage DEFAULT_INSTANCE;
  private double north_;

  private double south_;

  private double east_;

  private double west_;

  private int count_;

  private int flags_;

  static {
    BoundsMessage instance = new BoundsMessage();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageBase.registerDefaultInstance(
        BoundsMessage.class, instance);
  }

  // Dispatches on the runtime's method index.
  @Override
  public final Object dynamicMethod(
      int methodToInvoke, GeneratedMessageBase other) {
    // Subtracting one maps index 1 to case 0, which returns byte 1; index 2 matches no case, so it
    // and any out-of-range index return null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2: {
          return new FieldInfo(
              DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", ""});
      }
      case 3: {
        return new BoundsMessage();
      }
      case 4: {
        return new DefaultInstanceFactory(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
    }
    return null;
  }
}
