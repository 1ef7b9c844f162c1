/*
 * Maps StateType positions to case numbers 1 to 5, and positions that are not listed stay 0. Each
 * store has its own try block, so one failure leaves the others set. The array needs at least six
 * StateType constants, or the static block throws.
 */
package unnamed;

public abstract class StateTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StateType = new int[StateType.values().length];

    static {
        try {
            $SwitchMap$unnamed$StateType[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$StateType[5] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$StateType[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$StateType[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$StateType[4] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
