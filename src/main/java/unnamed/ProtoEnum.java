package unnamed;

/**
 * The protocol-buffer runtime's enum value: its wire number.
 */
public interface ProtoEnum {
    int getNumber();
}
