/*
 * Applies three IntSetting values through FileUtils.applySettings, in first, second, third order,
 * but only when the listener reports index 0 and the flag given at construction is true; any other
 * index or a false flag does nothing.
 */
package unnamed;

public final class ConditionalTripleRunner implements IndexListener {
  public final byte kind;
  public final boolean enabled;
  public final IntSetting first;
  public final IntSetting second;
  public final IntSetting third;

  public ConditionalTripleRunner(boolean enabled, IntSetting first, IntSetting second, IntSetting third, byte kind) {
    this.kind = kind;
    this.enabled = enabled;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void onIndexChanged(int index) {
    byte kind = this.kind;
    IntSetting intSetting = this.third;
    IntSetting intSetting2 = this.second;
    IntSetting intSetting3 = this.first;
    boolean enabled = this.enabled;
    // Every kind branch makes the same check and the same call, so the result of a call does not
    // depend on kind.
    switch (kind) {
      case 0:
        if (enabled && index == 0) {
          FileUtils.applySettings(intSetting3, intSetting2, intSetting);
          return;
        }
        return;
      case 1:
        if (enabled && index == 0) {
          FileUtils.applySettings(intSetting3, intSetting2, intSetting);
          return;
        }
        return;
      default:
        if (enabled && index == 0) {
          FileUtils.applySettings(intSetting3, intSetting2, intSetting);
          return;
        }
        return;
    }
  }
}
