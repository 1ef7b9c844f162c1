package unnamed;

/**
 * A web page that an instant view is made from: its address.
 */
public final class HtmlUtils {
    public String url;
}
