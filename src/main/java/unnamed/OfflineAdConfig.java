/*
 * Immutable value holding two integer prerequisites and a boolean flag, with equality, hashing and
 * text form all based on those three fields.
 */
package unnamed;

public final class OfflineAdConfig {
  public final int impressionPrerequisite;
  public final int clickPrerequisite;
  public final boolean notificationFlowEnabled;

  public OfflineAdConfig(
      int n1,
      int n2,
      boolean bl) {
    this.impressionPrerequisite = n1;
    this.clickPrerequisite = n2;
    this.notificationFlowEnabled = bl;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof OfflineAdConfig) {
      OfflineAdConfig offlineAdConfig = (OfflineAdConfig) object;
      return this.impressionPrerequisite == offlineAdConfig.impressionPrerequisite && this.clickPrerequisite == offlineAdConfig.clickPrerequisite && this.notificationFlowEnabled == offlineAdConfig.notificationFlowEnabled;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    int n = this.notificationFlowEnabled ? 1231 : 1237;
    // Each field is folded in by XOR with a multiply by 1000003 between steps, so two configs
    // equal under equals, which compares all three fields, always hash alike.
    return ((this.impressionPrerequisite ^ 1000003) * 1000003 ^ this.clickPrerequisite) * 1000003 ^ n;
  }

  @Override
  public final String toString() {
    // The flag is handed to ActionNames.appendClosing together with the closing brace to finish
    // the text.
    return ActionNames.appendClosing(new StringBuilder("OfflineAdConfig{impressionPrerequisite=").append(this.impressionPrerequisite).append(", clickPrerequisite=").append(this.clickPrerequisite).append(", notificationFlowEnabled="), "}", this.notificationFlowEnabled);
  }
}
