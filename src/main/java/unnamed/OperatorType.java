/*
 * Enum of logical operators with their wire numbers; UNRECOGNIZED holds -1, but getNumber reports
 * an error and returns 0 for it.
 */
package unnamed;

public enum OperatorType implements com.google.protobuf.Internal.EnumLite {
    OPERATOR_UNSPECIFIED(0),
    AND(1),
    OR(2),
    UNRECOGNIZED(-1);

    public final int number;

    OperatorType(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        Logger5.reportError("Can't get the number of an unknown enum value.");
        return 0;
    }
}
