/*
 * Binder interface that reports a failure as an int code plus a message text.
 */
package unnamed;

import android.os.IInterface;

public interface ErrorInfo2 extends IInterface
{
    public abstract int getErrorCode();
    public abstract String getErrorMessage();
}
