package unnamed;

public final class ForwardingAdapter extends AccountRequestBase {
    public ForwardingAdapter(MessageSource source) {
        super(source);
    }
}
