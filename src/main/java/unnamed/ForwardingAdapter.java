/*
 * Adds nothing to its base class beyond passing the source message to it.
 */
package unnamed;

public final class ForwardingAdapter extends AccountRequestBase {
    public ForwardingAdapter(GeneratedMessage source) {
        super(source);
    }
}
