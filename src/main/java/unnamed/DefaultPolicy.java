/*
 * Fixed policy that is always interactive and never dismissable.
 */
package unnamed;

public final class DefaultPolicy extends ImageLocationDelegate {
    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }
}
