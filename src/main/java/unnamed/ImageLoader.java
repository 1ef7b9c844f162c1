package unnamed;

/**
 * The primitive type of NullImageLoader, which the left-out key registry (KeyTemplateRegistry2)
 * hands back for one key kind; it declares no members. Not the app's image loader
 * (org.telegram.messenger.ImageLoader), which the files of this package import by name.
 */
public interface ImageLoader {
}
