/*
 * Prints the stack trace of each failure it receives; the kind byte is stored but both switch
 * branches print the same way.
 */
package unnamed;

public final class ErrorPrinter implements FailureCallback {
    public final byte kind;

    public ErrorPrinter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch(kind) {
            case 0:
                exception.printStackTrace();
                return;
            default:
                exception.printStackTrace();
                return;
        }
    }
}
