package unnamed;

/**
 * A named enum value of a protocol-buffer message kept as an object: its name and its wire number.
 */
public abstract class EnumLiteBase {
    public final String name;
    public final int number;

    public EnumLiteBase(String name, int number) {
        this.name = name;
        this.number = number;
    }
}
