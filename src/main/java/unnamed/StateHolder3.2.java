package unnamed;

/**
 * Holds one CodedOutput, fixed when the object is constructed.
 */
public final class StateHolder3 {

  public final CodedOutput output;

  public StateHolder3(CodedOutput output) {
    this.output = output;
  }
}
