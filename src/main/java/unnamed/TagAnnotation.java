package unnamed;

/** The protobuf field annotation: a field's tag and how its integers are written. */
public @interface TagAnnotation {
    int tag();

    IntegerEncoding intEncoding() default IntegerEncoding.DEFAULT;
}
