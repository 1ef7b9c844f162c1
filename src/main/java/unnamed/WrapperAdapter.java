/*
 * A BaseWrapper built around a GeneratedMessageBase2, adding nothing to the base.
 */
package unnamed;

public final class WrapperAdapter extends BaseWrapper {
  public WrapperAdapter(
      GeneratedMessageBase2 generatedMessageBase2) {
    super(generatedMessageBase2);
  }
}
