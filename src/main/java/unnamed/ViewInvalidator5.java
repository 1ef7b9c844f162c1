/*
 * SpinnerDrawable whose invalidateSelf invalidates the given OffsetView instead of calling super,
 * so redraw requests repaint that view; both type branches do the same.
 */
package unnamed;

public final class ViewInvalidator5 extends SpinnerDrawable {

    public final byte type;
    public final OffsetView view;

    public ViewInvalidator5(final OffsetView view, final byte type) {
        super(false, false, false);
        this.type = type;
        this.view = view;
    }

    @Override
    public final void invalidateSelf() {
        switch (type) {
            case 0:
                view.invalidate();
                break;
            default:
                view.invalidate();
                break;
        }
    }
}
