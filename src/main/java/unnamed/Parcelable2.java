package unnamed;

/**
 * A parcelable metadata entry. An entry that carries media details copies them into the builder;
 * by default it adds nothing.
 */
public interface Parcelable2 extends android.os.Parcelable {
    default void populateMetadata(MessageBuilder8 builder) {
    }
}
