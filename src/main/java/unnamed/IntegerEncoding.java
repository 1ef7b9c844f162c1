package unnamed;

/** How a protobuf field's integers are written: plain varint, zigzag varint, or fixed width. */
public enum IntegerEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
