/*
 * Dialog that clears its owner's currentSheet reference after the base dismiss has run.
 */
package unnamed;

public final class SheetDialog
extends BaseDialog2 {
    public final SheetOwner host;

    public SheetDialog(SheetOwner owner, SheetBuilder builder) {
        super(builder);
        this.host = owner;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.host.currentSheet = null;
    }
}
