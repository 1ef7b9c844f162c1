package unnamed;

public final class ViewWrapper extends MessageBuilder4 {
    /**
     * Adds no behaviour; the source passes straight to the superclass.
     */
    public ViewWrapper(MessageSource messageSource) {
        super(messageSource);
    }
}
