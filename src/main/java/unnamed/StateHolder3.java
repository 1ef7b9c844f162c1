/*
 * Holds either a StateConfig or a CodedOutput; each constructor sets one and leaves the other
 * null.
 */
package unnamed;

public final class StateHolder3 extends RangeChecks {
   public final StateConfig config;

  public final CodedOutput output;

   public StateHolder3(StateConfig config) {
      int kind = StateSwitchMap.ordinalMap[CategoryInfo2.resolve(config.code)];
      this.config = config;
      this.output = null;
   }

  public StateHolder3(CodedOutput output) {
    this.output = output;
    this.config = null;
  }
}
