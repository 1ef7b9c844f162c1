/*
 * Declares preparing on a looper for an owner, checking type support, creating periods and
 * sessions, surfacing errors and releasing.
 */
package unnamed;

import android.os.Looper;

public interface MediaSourceProvider {
    TypeCode PLACEHOLDER = new TypeCode((byte) 18);

    void maybeThrowError();

    BillingSession createPeriod(BillingListener billingListener, Flags2 flags2);

    void prepareSource(Looper looper, SessionOwner sessionOwner);

    int getSupportedType(Flags2 flags2);

    SessionHandle createSession(BillingListener billingListener, Flags2 flags2);

    void release();
}
