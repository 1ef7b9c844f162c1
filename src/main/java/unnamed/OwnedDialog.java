/*
 * Dialog that, after the base dismissal, clears the owner's currentDialog so the owner no longer
 * refers to it.
 */
package unnamed;

public final class OwnedDialog extends BaseDialog2 {
    public final HostDialog owner;

    public OwnedDialog(HostDialog owner, DialogParams params) {
        super(params);
        this.owner = owner;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        owner.currentDialog = null;
    }
}
