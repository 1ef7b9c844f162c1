package unnamed;

/**
 * Turns an enum value that the messages hold as an int (its position counted from 1, as
 * GeneratedConfigMessage.setKind reads it too) into the number that the message stores.
 */
public abstract class EnumMapper {

    public static int toNumber(int value) {
        return value - 1;
    }
}
