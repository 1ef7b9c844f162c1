/*
 * Dismisses like its base dialog, then sets the owner's activeSheet to null so the owner no longer
 * points at the closed sheet.
 */
package unnamed;

public final class ClearingOwnedSheet extends BaseDialog2 {
    public final SheetOwner owner;

    public ClearingOwnedSheet(SheetOwner owner, SheetParams dialog) {
        super(dialog);
        this.owner = owner;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        this.owner.activeSheet = null;
    }
}
