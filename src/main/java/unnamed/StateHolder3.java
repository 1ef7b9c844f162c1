package unnamed;

public final class StateHolder3 extends RangeChecks {
   public final StateConfig config;

   public StateHolder3(StateConfig config) {
      int kind = StateSwitchMap.ordinalMap[CategoryInfo2.resolve(config.code)];
      this.config = config;
   }
}
